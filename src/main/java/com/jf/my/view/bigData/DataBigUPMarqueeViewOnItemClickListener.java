/*
 * Adds exposure and click tracking to an UPMarqueeView item listener. The constructor registers an
 * empty SparseArray in BigDataCache under the key and this object's hashCode. onItemExposed looks
 * that array up by hashCode and marks an index true after sending, so each index is reported once,
 * while every click is reported. Subclasses supply the module id, the page id and the list that
 * positions index into.
 */
package com.jf.my.view.bigData;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import com.jf.my.pojo.ImageInfo;
import com.jf.my.utils.LogUtil;
import com.jf.my.utils.SensorsDataUtil;
import com.jf.my.utils.ViewUtils;
import com.jf.my.utils.cache.BigDataCache;
import com.jf.my.view.UPMarqueeView;

import java.util.List;

public abstract class DataBigUPMarqueeViewOnItemClickListener<T> implements UPMarqueeView.OnItemClickListener {

    public DataBigUPMarqueeViewOnItemClickListener(int key) {
        BigDataCache.getInstance().addGraphic(key, hashCode(), new SparseArray<>());
    }

    @Override
    public void onItemClick(int position, View view) {
        if (getData() == null || getData().size() == 0) {
            return;
        }

        // The tracking call is the only thing this method does.
        sendBigDataClick(getData().get(position), position);
    }

    @Override
    public void onItemExposed(Object position, View view) {
        // A view that is off screen is skipped without marking, so the same index is tried again
        // on its next exposure.
        if (!ViewUtils.isVisibleOnScreen(view)) {
            LogUtil.print("滚动监听  " + position);
            return;
        }
        // The position arrives as an Object and is unboxed here. A non-Integer value throws
        // ClassCastException, which this method does not catch.
        int i = (Integer) position;
        SparseArray<Boolean> graphicList = BigDataCache.getInstance().getGraphicList(hashCode());
        if (graphicList == null) {
            return;
        }
        if (getData() == null || getData().size() == 0) {
            return;
        }

        // The index is marked even when sendBigData returns early because an id is empty.
        if (graphicList.get(i) == null || !graphicList.get(i)) {
            sendBigData(getData().get(i), i);
            graphicList.put(i, true);
        }

    }

    /**
     * 发送大数据曝光。
     *
     * @param o        数据数据。
     * @param position position。
     */
    protected void sendBigData(T o, int position) {
        if (TextUtils.isEmpty(getModelId()) || TextUtils.isEmpty(getPageId())) {
            return;
        }

        // Only ImageInfo items are tracked, and the position is sent 1-based, so index 0 goes out
        // as "1".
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
     * 外部设置列表数据。
     *
     * @return 列表数据。
     */
    protected abstract List<T> getData();
}
