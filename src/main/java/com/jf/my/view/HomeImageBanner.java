/*
 * An auto-turning image carousel for ImageInfo lists that opens an image's target on click and
 * reports clicks and one-time exposures to analytics. setData stores the list alongside the pages
 * so click and page indices map to the same ImageInfo. setBigDataConfig supplies the page id,
 * model and a caller-owned map of already-exposed positions. exposureView runs on each page change
 * and only reports once that config is set. An optional LifecycleOwner starts and stops
 * auto-turning through an adapter that is removed on detach.
 */
package com.jf.my.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.jf.my.pojo.ImageInfo;
import com.jf.my.utils.LoadImgUtils;
import com.jf.my.utils.SensorsDataUtil;
import com.jf.my.utils.ViewUtils;
import com.jf.my.utils.activity.ActivityStack;
import com.jf.my.utils.navigation.ImageJumpUtils;
import com.to.aboomy.banner.Banner;
import com.to.aboomy.banner.HolderCreator;
import com.to.aboomy.banner.IndicatorView;
import com.to.aboomy.banner.OnPageItemClickListener;
import com.youth.banner.util.BannerLifecycleObserver;
import com.youth.banner.util.BannerLifecycleObserverAdapter;

import java.util.List;

public class HomeImageBanner extends Banner implements BannerLifecycleObserver {
    private HomeImageBanner.ImageHolderCreator holderCreator;
    private IndicatorView indicatorView;
    private List<ImageInfo> imageInfos;
    private LifecycleOwner lifecycleOwner;
    private BannerLifecycleObserverAdapter lifecycleObserverAdapter;
    /**
     * 大数据
     */
    private SparseArray<Boolean> exposedMap;
    private String pageId;
    private String model;

    public HomeImageBanner(Context context) {
        this(context, null);
    }

    public HomeImageBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeImageBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        indicatorView = new IndicatorView(context)
                .setIndicatorStyle(0)
                .setIndicatorSpacing(3)
                .setIndicatorRadius(2)
                .setIndicatorSelectedRadius(2)
                .setIndicatorRatio(3.4f)
                .setIndicatorSelectedRatio(3.4f)
                .setIndicatorColor(0x4dffffff)
                .setIndicatorSelectorColor(0xffffd800);
        // The indicator is 4 dp tall; the IndicatorView style setters above use library units as
        // given.
        indicatorView.getParams().height = dpToPx(4);
        holderCreator = new ImageHolderCreator();
        setIndicator(indicatorView)
                .setHolderCreator(holderCreator)
                .setAutoTurningTime(4000);
        setOnPageClickListener(new OnPageItemClickListener() {
            @Override
            public void onPageItemClick(View view, int i) {
                // Guards against clicks arriving before setData or after the list shrinks, since
                // the index comes from the banner pages.
                if (null != imageInfos && i >= 0 && i < imageInfos.size()) {
                    ImageInfo imageInfo = imageInfos.get(i);

                    ImageJumpUtils.jumpToImage(ActivityStack.getInstance().getTopActivity(), imageInfo);
                    SensorsDataUtil.getInstance()
                            .reportViewClick(new SensorsDataUtil
                                    .BigData()
                                    .setImageInfo(imageInfo)
                                    .setPageId(pageId)
                                    .setModel(model)
                                    .setPosition(String.valueOf(i + 1))
                                    .setElement_name(imageInfo.getTitle()), HomeImageBanner.this);
                }
            }
        });

        setOuterPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each selected page is a candidate for one exposure report.
                exposureView();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 曝光
     */
    public void exposureView() {
        int pager = getCurrentPager();
        if (null != imageInfos
                && pager >= 0
                && pager < imageInfos.size()) {
            ImageInfo imageInfo = imageInfos.get(pager);
            // Reports nothing until setBigDataConfig supplies a map. A position counts as exposed
            // once true is stored, and only while the banner is visible on screen; a hidden banner
            // leaves the page unmarked so a later call can report it.
            if (exposedMap != null && (exposedMap.get(pager) == null || !exposedMap.get(pager))
                    && ViewUtils.isVisibleOnScreen(this)) {
                SensorsDataUtil.getInstance()
                        .reportExposure(SensorsDataUtil.newBigData()
                                .setPageId(pageId)
                                .setImageInfo(imageInfo)
                                .setModel(model)
                                .setPosition(String.valueOf(pager + 1))
                                .setElement_name(imageInfo.getTitle()));
                exposedMap.put(pager, true);
            }
        }
    }

    public IndicatorView getIndicatorView() {
        return indicatorView;
    }


    public void setData(List<ImageInfo> imageInfos) {
        // The list is kept before setting pages so clicks and exposures index the same data the
        // banner shows.
        this.imageInfos = imageInfos;
        setPages(imageInfos);
    }

    public void setData(List<ImageInfo> imageInfos, int position) {
        this.imageInfos = imageInfos;
        setPages(imageInfos, position);
    }

    /**
     * Calling these directly does not update imageInfos, so clicks and exposures would read a
     * stale list; setData should be used instead.
     */
    @Deprecated
    @Override
    public void setPages(List<?> datas, int startPosition) {
        super.setPages(datas, startPosition);
    }

    @Deprecated
    @Override
    public void setPages(List<?> mBannerDatas) {
        super.setPages(mBannerDatas);
    }

    public void setBigDataConfig(SparseArray<Boolean> exposedMap, String pageId, String model) {
        this.exposedMap = exposedMap;
        this.pageId = pageId;
        this.model = model;
    }

    /**
     * Truncates rather than rounds: 4 dp at density 2.75 gives 11 px.
     */
    private int dpToPx(float dp) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale);
    }

    /**
     * Each call replaces the observer adapter that an earlier call added.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if (this.lifecycleOwner != null) {
            this.lifecycleOwner.getLifecycle().removeObserver(lifecycleObserverAdapter);
        }
        this.lifecycleOwner = lifecycleOwner;
        if (this.lifecycleOwner != null) {
            // The adapter is built with this banner as its target, and it is this adapter, not the
            // banner, that is registered with the owner.
            lifecycleObserverAdapter = new BannerLifecycleObserverAdapter(lifecycleOwner, this);
            lifecycleOwner.getLifecycle().addObserver(lifecycleObserverAdapter);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (lifecycleOwner != null) {
            // Removes the adapter that wraps this banner, which is the observer that was added.
            lifecycleOwner.getLifecycle().removeObserver(lifecycleObserverAdapter);
            lifecycleObserverAdapter = null;
            // Clearing both fields lets a later setLifecycleOwner call skip removal, since nothing
            // is registered any more.
            lifecycleOwner = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        // Lifecycle events only start or stop turning when auto-play is enabled, so a manual
        // banner is unaffected.
        if (isAutoPlay()) {
            startTurning();
        }
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        if (isAutoPlay()) {
            stopTurning();
        }
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        if (owner != null) {
            owner.getLifecycle().removeObserver(this);
        }
        // Drops the owner reference so onDetachedFromWindow and setLifecycleOwner do not act on a
        // destroyed owner.
        lifecycleOwner = null;
    }

    private static class ImageHolderCreator implements HolderCreator {

        @Override
        public View createView(Context context, int position, Object data) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each page's data is cast to ImageInfo, so the pages list must hold only ImageInfo
            // items.
            LoadImgUtils.loadBannerImage(context, imageView, ((ImageInfo) data).getPicture());
            return imageView;
        }
    }
}
