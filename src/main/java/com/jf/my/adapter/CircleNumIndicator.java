/*
 * Shows the current banner page as a 1-based "current/total" label and serves as the banner
 * library's indicator view. Page callbacks write the count and position into the shared
 * IndicatorConfig and then redraw the text. onPageSelected gets only a position and reuses the
 * count stored by onPageChanged, so onPageChanged must run first for the total to be right.
 */
package com.jf.my.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.jf.my.R;
import com.jf.my.utils.DisplayUtils;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.Indicator;

/**
 * 自定义数字指示器
 **/
public class CircleNumIndicator extends AppCompatTextView implements Indicator {
    /**
     * Holds gravity, margins, page count and current position; initView creates it, so every
     * constructor path has it before any callback arrives.
     */
    protected IndicatorConfig config;

    public CircleNumIndicator(Context context) {
        super(context);
        initView(context);
    }

    public CircleNumIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleNumIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        config = new IndicatorConfig();
        // Zero margins on all four sides, so the layout params built in getIndicatorView add no
        // offset unless the banner changes the margins.
        config.setMargins(new IndicatorConfig.Margins(0));
        setTextColor(ContextCompat.getColor(context, R.color.white));
        // The one-argument setTextSize takes scaled pixels, so this is 11sp; the 7dp horizontal
        // padding below keeps the text off the background's edges.
        setTextSize(11);
        int dp7 = DisplayUtils.dpToPx(context, 7);
        setPadding(dp7, 0, dp7, 0);
        setBackgroundResource(R.drawable.bg_item_viewpage_goods_indicator);
    }

    @NonNull
    @Override
    public View getIndicatorView() {
        // Layout params are only built when the banner will add this view to its own frame;
        // otherwise the view is returned with whatever params it already has.
        if (config.isAttachToBanner()) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 0: 左, 1: 中, 2: 右
            switch (config.getGravity()) {
                case 0:
                    lp.gravity = Gravity.START | Gravity.BOTTOM;
                    break;
                case 1:
                    lp.gravity = Gravity.CENTER | Gravity.BOTTOM;
                    break;
                case 2:
                    lp.gravity = Gravity.END | Gravity.BOTTOM;
                    break;
            }
            // A gravity outside 0 to 2 matches no case above, so lp keeps its default gravity; the
            // margins are copied either way.
            lp.leftMargin = config.getMargins().leftMargin;
            lp.rightMargin = config.getMargins().rightMargin;
            lp.topMargin = config.getMargins().topMargin;
            lp.bottomMargin = config.getMargins().bottomMargin;
            setLayoutParams(lp);
        }
        return this;
    }

    @Override
    public IndicatorConfig getIndicatorConfig() {
        return config;
    }

    @Override
    public void onPageChanged(int count, int currentPosition) {
        // Stores the total so that later onPageSelected calls, which receive only a position, can
        // rebuild the label.
        config.setIndicatorSize(count);
        config.setCurrentPosition(currentPosition);
        updateIndicatorText(count, currentPosition);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        config.setCurrentPosition(position);
        updateIndicatorText(config.getIndicatorSize(), position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void updateIndicatorText(int count, int currentPosition) {
        // Positions are zero-based, so position 0 of 5 reads "1/5". With one page or none the
        // label becomes INVISIBLE, which keeps its space in the layout, unlike GONE.
        setText(String.format("%d/%d", currentPosition + 1, count));
        setVisibility(count > 1 ? View.VISIBLE : View.INVISIBLE);
    }

}
