// Stand-in for the zguop "banner" library (com.to.aboomy.banner, not served here): only the members this app calls.
package com.to.aboomy.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager of pages built by a HolderCreator, with an optional indicator. While auto play is
 * on and there is more than one page it turns to the next page every auto-turning interval,
 * wrapping to the first; a touch pauses the turning until it ends.
 */
public class Banner extends RelativeLayout {

    private final ViewPager pager;
    private final List<Object> pages = new ArrayList<>();
    private IndicatorView indicatorView;
    private HolderCreator holderCreator;
    private OnPageItemClickListener onPageItemClickListener;
    private ViewPager.OnPageChangeListener outerPageChangeListener;
    private long autoTurningTime = 3000;
    private boolean autoPlay = true;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (pages.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % pages.size(), true);
                postDelayed(this, autoTurningTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pager = new ViewPager(context);
        pager.setAdapter(new PagesAdapter());
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (outerPageChangeListener != null) {
                    outerPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (indicatorView != null) {
                    indicatorView.setPages(pages.size(), position);
                }
                if (outerPageChangeListener != null) {
                    outerPageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (outerPageChangeListener != null) {
                    outerPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public Banner setIndicator(IndicatorView indicator) {
        if (indicatorView != null) {
            removeView(indicatorView);
        }
        indicatorView = indicator;
        if (indicator != null) {
            addView(indicator, indicator.getParams());
            indicator.setPages(pages.size(), getCurrentPager());
        }
        return this;
    }

    public Banner setHolderCreator(HolderCreator holderCreator) {
        this.holderCreator = holderCreator;
        return this;
    }

    public Banner setAutoTurningTime(long autoTurningTime) {
        this.autoTurningTime = autoTurningTime;
        return this;
    }

    public Banner setOnPageClickListener(OnPageItemClickListener listener) {
        onPageItemClickListener = listener;
        return this;
    }

    public Banner setOuterPageChangeListener(ViewPager.OnPageChangeListener listener) {
        outerPageChangeListener = listener;
        return this;
    }

    /**
     * Pages are inset by tlWidth + pageMargin on the left and brWidth + pageMargin on the right,
     * with pageMargin between neighbouring pages.
     */
    public Banner setPageMargin(int tlWidth, int brWidth, int pageMargin) {
        pager.setPageMargin(pageMargin);
        pager.setClipToPadding(false);
        pager.setPadding(tlWidth + pageMargin, 0, brWidth + pageMargin, 0);
        return this;
    }

    public void setPages(List<?> items) {
        setPages(items, 0);
    }

    public void setPages(List<?> items, int startPosition) {
        stopTurning();
        pages.clear();
        if (items != null) {
            pages.addAll(items);
        }
        pager.getAdapter().notifyDataSetChanged();
        int start = pages.isEmpty() ? 0 : Math.max(0, Math.min(startPosition, pages.size() - 1));
        pager.setCurrentItem(start, false);
        if (indicatorView != null) {
            indicatorView.setPages(pages.size(), start);
        }
        startTurning();
    }

    public int getCurrentPager() {
        return pager.getCurrentItem();
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void startTurning() {
        removeCallbacks(turnTask);
        if (autoPlay && pages.size() > 1) {
            postDelayed(turnTask, autoTurningTime);
        }
    }

    public void stopTurning() {
        removeCallbacks(turnTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopTurning();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startTurning();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTurning();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopTurning();
        super.onDetachedFromWindow();
    }

    private class PagesAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            View view = holderCreator != null
                    ? holderCreator.createView(container.getContext(), position, pages.get(position))
                    : new View(container.getContext());
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onPageItemClickListener != null) {
                        onPageItemClickListener.onPageItemClick(v, position);
                    }
                }
            });
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
