/*
 * Wraps a ViewPager inflated from share_poster_viewpage inside this RelativeLayout and shows a
 * list of images as an endless carousel. initViewpager gives the pager an adapter with far more
 * pages than images, starts it far from page 0 so both directions can be swiped, and installs a
 * zoom transformer. Raw page positions are turned into image indexes with modulo imageList.size(),
 * and both adapter clicks and page selections reach the listeners as image indexes. Call
 * initViewpager first, then optionally addPageMargin, then finishConfig.
 */
package com.jf.my.view.viewpagegallery;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ScreenUtils;
import com.jf.my.R;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.utils.LogUtil;
import com.jf.my.view.viewpagegallery.adapter.GalleryAdapter;
import com.jf.my.view.viewpagegallery.transformer.ZoomPageTransformer;

import java.util.ArrayList;

/**
 * describe:分享好友界面 viewpageGallery 相关
 */
public class ViewPagerGallery extends RelativeLayout implements ViewPager.OnPageChangeListener {

    private View posterView;

    private GalleryAdapter adapter;
    private ArrayList<ImageInfo> imageList;
    private OnBannerPageChangeListener pageChangeListener;
    private OnClickBannerListener bannerClickListener;

    private Activity activity;

    private ViewPager viewPager;

    /**
     * Raw pager position to start at, far enough from 0 that the user can swipe left many times
     * before reaching the first page.
     */
    private int startPosition = 2000; //初始始的位置设置为2000(这里是为了默认能够左右滑动)
    /**
     * Image index, not raw pager position, of the selected page.
     */
    private int currentIndex = 0;


    public ViewPagerGallery(Context context) {
        super(context);
    }

    /**
     * Only constructor that sets activity, which initViewpager and dip2px read, so the view must
     * be built through this one (e.g. from XML).
     */
    public ViewPagerGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (Activity) context;
    }

    public ViewPagerGallery addBannerListener(OnClickBannerListener listener) {
        this.bannerClickListener = listener;
        return this;
    }

    public ViewPagerGallery(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnBannerPageChangeListener(OnBannerPageChangeListener listener) {
        this.pageChangeListener = listener;
    }


    /**
     * imageList must be non-empty, since its size is a modulo divisor; with 3 images, 2000 % 3 =
     * 2, so the first visible page shows image 2.
     */
    public ViewPagerGallery initViewpager(ArrayList<ImageInfo> imageList, GalleryAdapter adapter) {
        this.imageList = imageList;
        posterView = LayoutInflater.from(activity).inflate(R.layout.share_poster_viewpage, null);
        viewPager = posterView.findViewById(R.id.viewPager);
        currentIndex = startPosition % this.imageList.size();
        this.adapter = adapter;
        this.adapter.setOnClickImagesListener(new GalleryAdapter.OnClickImagesListener() {
            @Override
            public void onImageClick(int position) {
                if (ViewPagerGallery.this.bannerClickListener != null) {
                    bannerClickListener.onBannerClick(position);
                }
            }
        });
        viewPager.setAdapter(this.adapter);
        viewPager.setPageTransformer(true, new ZoomPageTransformer());
        viewPager.setCurrentItem(startPosition);
        // Keeps two pages on each side attached, so neighbouring items are already laid out while
        // swiping.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(this);
        return this;
    }

    public ViewPagerGallery initViewpager(ArrayList<ImageInfo> imageList, GalleryAdapter adapter, float alpha) {
        this.imageList = imageList;
        posterView = LayoutInflater.from(activity).inflate(R.layout.share_poster_viewpage, null);
        viewPager = posterView.findViewById(R.id.viewPager);
        RelativeLayout.LayoutParams pageparams = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        pageparams.setMargins(dip2px(40), 0, dip2px(40), 0);
        viewPager.setLayoutParams(pageparams);
        currentIndex = startPosition % this.imageList.size();
        LogUtil.log("test", "currentIndex: " + currentIndex);
        // 起始位置对齐到第一张图片
        int start = startPosition + this.imageList.size() - currentIndex;
        currentIndex = start % this.imageList.size();
        LogUtil.log("test", "currentIndex1: " + currentIndex);
        LogUtil.log("test", "start: " + start);
        this.adapter = adapter;
        this.adapter.setOnClickImagesListener(new GalleryAdapter.OnClickImagesListener() {
            @Override
            public void onImageClick(int position) {
                if (ViewPagerGallery.this.bannerClickListener != null) {
                    bannerClickListener.onBannerClick(position);
                }
            }
        });
        viewPager.setAdapter(this.adapter);
        viewPager.setPageTransformer(true, new ZoomPageTransformer(alpha));
        viewPager.setCurrentItem(start);
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(this);
        return this;
    }


    /**
     * Replaces the pager's layout params, dropping margins set earlier, so call it after
     * initViewpager. The height is 46 / (screenWidth / screenHeight × 100) × 350 px: on 1080×1920
     * that is 46 / 56.25 × 350 ≈ 286. Left and right margins both come from maginTop in dp.
     */
    public ViewPagerGallery addPageMargin(int margin, int maginTop) {
        int width1 = ScreenUtils.getScreenWidth();
        int height1 = ScreenUtils.getScreenHeight();
        double v = width1 / (double) height1 * 100;
        double width2 = 46 / v * 350;
        RelativeLayout.LayoutParams pageparams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) width2);
        pageparams.setMargins(dip2px(maginTop), 0, dip2px(maginTop), 0);
        viewPager.setLayoutParams(pageparams);
        return this;
    }

    /**
     * Must follow initViewpager, as posterView is null until it runs.
     */
    public ViewPagerGallery finishConfig() {
        addView(posterView);
        return this;
    }


    /**
     * Rounds to the nearest pixel: at density 2.0, 40dp gives 80.5, cast to 80.
     */
    public int dip2px(float dipValue) {
        float m = this.activity.getResources().getDisplayMetrics().density;
        return (int) (dipValue * m + 0.5f);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {


    }

    @Override
    public void onPageSelected(int position) {
        // Raw position 2001 with 3 images maps to index 0.
        currentIndex = (position) % imageList.size();
        if (pageChangeListener != null) {
            pageChangeListener.onPageIndexChanged(currentIndex);
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public interface OnBannerPageChangeListener {
        void onPageIndexChanged(int index);
    }

    public interface OnClickBannerListener {
        void onBannerClick(int index);
    }
}
