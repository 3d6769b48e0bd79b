/*
 * Reports an exposure for every item in the subclass's list, once each, as soon as a given view is
 * on screen. The constructor registers an empty SparseArray in BigDataCache under the key and this
 * object's hashCode. exposeVisibleItems fetches that array by hashCode and marks each index true
 * after sending, so a repeated call only reports indices not yet marked, such as items appended
 * since. It checks only the one view passed in, not which individual items are visible.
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

import java.util.List;

public abstract class DataBigCommmonExposure<T> {

    public DataBigCommmonExposure(int key) {
        BigDataCache.getInstance().addGraphic(key, hashCode(), new SparseArray<>());

    }

    /**
     * 发送所有可见列表数据曝光。
     *
     * @param visibleView 列表可见View。
     */
    public void exposeVisibleItems(View visibleView) {
        try {
            // The ids are checked before anything is marked, so with an empty id every index stays
            // reportable for a later call.
            if (TextUtils.isEmpty(getModelId()) || TextUtils.isEmpty(getPageId())) {
                return;
            }

            // This returns when the view is null or not visible on screen, so nothing is exposed
            // for a view that is off screen or hidden.
            if (visibleView == null || !ViewUtils.isVisibleOnScreen(visibleView)) {
                return;
            }

            SparseArray<Boolean> graphicList = BigDataCache.getInstance().getGraphicList(hashCode());
            if (graphicList == null) {
                return;
            }

            if (getData() == null || getData().size() == 0) {
                return;
            }

            // Every index from 0 to size-1 is considered, and a null or false entry means it has
            // not been sent yet.
            for (int i = 0; i < getData().size(); i++) {
                if (graphicList.get(i) == null || !graphicList.get(i)) {
                    if (getData() != null && getData().size() > i) {
                        sendBigData(getData().get(i), i);
                        graphicList.put(i, true);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送大数据。
     *
     * @param data     数据数据。
     * @param position 数据位置。
     */
    protected void sendBigData(T data, int position) {

        // Only ImageInfo items are tracked, and the position is sent 1-based, e.g. index 2 as "3".
        if (data instanceof ImageInfo) {

            LogUtil.print("开始埋点 " + ((ImageInfo) data).getTitle() + "  ModelId " + getModelId());

            SensorsDataUtil.getInstance().trackExposure(new SensorsDataUtil.BigData()
                    .setImageInfo(((ImageInfo) data))
                    .setModel(getModelId())
                    .setElement_name(((ImageInfo) data).getTitle())
                    .setPosition(position + 1 + "")
                    .setPageId(getPageId()));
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
