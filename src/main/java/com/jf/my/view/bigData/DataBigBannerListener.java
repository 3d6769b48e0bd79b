/*
 * Wires a Banner so that each page's item is reported once as an exposure, and each click is
 * reported and then passed to the subclass. The constructor registers an empty SparseArray in
 * BigDataCache under the given key and this object's hashCode. exposeItem reads that array back by
 * hashCode and sets a position to true after sending, so a position is reported only once while
 * the cached array lives. Exposure fires for page 0 at bind time and for each selected page while
 * the banner is on screen. Subclasses supply the module id, the page id and the list that
 * positions index into.
 */
package com.jf.my.view.bigData;

import android.text.TextUtils;
import android.util.SparseArray;

import com.jf.my.pojo.ImageInfo;
import com.jf.my.utils.SensorsDataUtil;
import com.jf.my.utils.ViewUtils;
import com.jf.my.utils.cache.BigDataCache;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.List;

public abstract class DataBigBannerListener<T> {

    /**
     * Holds hashCode(), so exposeItem looks up the same SparseArray that the constructor
     * registered under that value.
     */
    private int cacheKey;

    public DataBigBannerListener(int key) {
        cacheKey = hashCode();
        BigDataCache.getInstance().addGraphic(key, hashCode(), new SparseArray<>());
    }

    public Banner bindBanner(Banner banner) {
        try {
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    // Clicks are dropped while the list is null or empty. Otherwise the banner
                    // position indexes getData() directly, so the subclass's list must line up
                    // with the banner's pages.
                    if (getData() == null || getData().size() == 0) {
                        return;
                    }
                    sendBigDataClick(getData().get(position), position);
                    // The tracking call runs before the subclass's own click handling.
                    setBannerListener(data, position);
                }
            }).addOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Pages selected while the banner is off screen are neither sent nor marked,
                    // so a later selection of the same page can still report it.
                    if (ViewUtils.isVisibleOnScreen(banner)) {
                        exposeItem(position);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // Reports the first page once at bind time, without the on-screen check used for later
            // pages.
            exposeItem(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return banner;
    }

    private void exposeItem(int position) {
        SparseArray<Boolean> graphicList = BigDataCache.getInstance().getGraphicList(cacheKey);
        if (graphicList == null) {
            return;
        }
        if (getData() == null || getData().size() == 0) {
            return;
        }

        // A missing entry and false both mean not yet sent. After sending, the position is set to
        // true, so selecting page 2 again later sends nothing.
        if (graphicList.get(position) == null || !graphicList.get(position)) {
            sendBigDataExposureView(getData().get(position), position);
            graphicList.put(position, true);
        }
    }

    /**
     * 发送大数据曝光。
     *
     * @param o        数据数据。
     * @param position position。
     */
    protected void sendBigDataExposureView(T o, int position) {
        // With either id empty nothing is tracked, but exposeItem still marks the position as sent
        // afterwards.
        if (TextUtils.isEmpty(getModelId()) || TextUtils.isEmpty(getPageId())) {
            return;
        }

        // Only ImageInfo items are tracked. The position goes out 1-based, so index 0 is sent as
        // "1".
        if (o instanceof ImageInfo) {
            SensorsDataUtil.getInstance().trackExposure(new SensorsDataUtil.BigData()
                    .setModel(getModelId())
                    .setImageInfo(((ImageInfo) o))
                    .setPosition(String.valueOf(position + 1))
                    .setPageId(getPageId())
                    .setElement_name(((ImageInfo) o).getTitle()));
        }
    }

    /**
     * 发送大数据点击。
     *
     * @param o        数据数据。
     * @param position position。
     */
    protected void sendBigDataClick(T o, int position) {
        if (TextUtils.isEmpty(getModelId()) || TextUtils.isEmpty(getPageId())) {
            return;
        }

        // Clicks are not deduplicated: every click on an ImageInfo item is sent, with the same
        // 1-based position as exposures.
        if (o instanceof ImageInfo) {
            SensorsDataUtil.getInstance().trackClick(new SensorsDataUtil.BigData()
                    .setImageInfo(((ImageInfo) o))
                    .setModel(getModelId())
                    .setPosition(String.valueOf(position + 1))
                    .setPageId(getPageId())
                    .setElement_name(((ImageInfo) o).getTitle()));
        }
    }

    /**
     * 外部设置点击事件。
     *
     * @param data     OnBannerListener#OnBannerClick(Object,int)position。
     * @param position position。
     */
    protected abstract void setBannerListener(Object data, int position);

    /**
     * 外部设置模块ID。
     *
     * @return 模块ID。
     */
    protected abstract String getModelId();

    /**
     * 外部设置模块页面ID。
     *
     * @return 模块页面ID。
     */
    protected abstract String getPageId();

    /**
     * 外部设置图片列表数据。
     *
     * @return 图片列表数据。
     */
    protected abstract List<T> getData();
}
