/*
 * A RecyclerView scroll listener that reports exposures for list rows, once per adapter position.
 * The constructor registers an empty SparseArray in BigDataCache under the key and this object's
 * hashCode, and exposeListItems marks sent positions in it. The first onScrolled call reports the
 * whole visible range without per-view checks. Every scroll state change afterwards reports only
 * rows whose child view is on screen. The subclass supplies the page id, the list indexed by
 * adapter position, and a module id that may vary by position.
 */
package com.jf.my.view.bigData;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jf.my.interfaces.BigDataGraphicCallback;
import com.jf.my.pojo.Article;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.utils.LogUtil;
import com.jf.my.utils.SensorsDataUtil;
import com.jf.my.utils.ViewUtils;
import com.jf.my.utils.cache.BigDataCache;

import java.util.List;

public abstract class DataBigRecyclerViewScrollListener<T> extends RecyclerView.OnScrollListener implements BigDataGraphicCallback {

    /**
     * Set after the first onScrolled, so later scroll callbacks skip the unchecked full-range
     * pass.
     */
    boolean firstScrollDone = false;

    public DataBigRecyclerViewScrollListener(int key) {
        BigDataCache.getInstance().addGraphic(key, hashCode(), new SparseArray<>());
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LogUtil.log("setBigData", "onScrolled");
        try {
            if (!firstScrollDone) {
                exposeListItems(recyclerView, true);
                firstScrollDone = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        LogUtil.log("setBigData", "onScrollStateChanged");
        try {
            // Runs on every scroll state change, relying on the marks in the cached array to avoid
            // sending a row twice.
            exposeListItems(recyclerView, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 发送列表数据曝光。
     *
     * @param recyclerView RecyclerView。
     * @param isAllList    是否所有列表。
     */
    public void exposeListItems(RecyclerView recyclerView, boolean isAllList) {
        // Only the module id for position 0 is checked here, while sendBigData asks for the module
        // id of each position it sends.
        if (TextUtils.isEmpty(getModelId(0)) || TextUtils.isEmpty(getPageId())) {
            return;
        }
        // The cast needs a LinearLayoutManager or a subclass such as GridLayoutManager. Any other
        // manager throws ClassCastException, which both scroll callbacks catch and print.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

        // For a grid whose first visible position is 2, the range is widened to start at 0. With 2
        // to 5 visible, positions 0 to 5 are considered.
        if (layoutManager instanceof GridLayoutManager && firstVisibleItemPosition == 2) {
            firstVisibleItemPosition = 0;
        }
        SparseArray<Boolean> graphicList = BigDataCache.getInstance().getGraphicList(hashCode());
        if (graphicList == null) {
            return;
        }
        // The upper bound is inclusive, so the last visible row is reported as well; with
        // 3 to 7 visible, rows 3 to 7 are sent.
        for (int currPosition = firstVisibleItemPosition; currPosition <= lastVisibleItemPosition; currPosition++) {
            // i is the offset from the first visible position, and it is used as the child index
            // passed to getChildAt.
            int i = currPosition - firstVisibleItemPosition;
            if (i >= 0) {
                if (!isAllList) {
                    // This check runs only on the non-all-list pass. A row whose child view is
                    // missing or off screen is skipped without marking, so it can be sent on a
                    // later pass.
                    View view = layoutManager.getChildAt(i);
                    if (view == null || !ViewUtils.isVisibleOnScreen(view)) {
                        LogUtil.print("滚动监听  " + i);
                        continue;
                    }
                }

            }
            if (graphicList.get(currPosition) == null || !graphicList.get(currPosition)) {
                // Negative positions, such as the -1 that findFirstVisibleItemPosition returns
                // when nothing is laid out, and positions past the end of getData() are skipped
                // without marking.
                if (getData() != null && currPosition >= 0 && getData().size() > currPosition) {
                    sendBigData(getData().get(currPosition), currPosition);
                    graphicList.put(currPosition, true);
                }
            }
        }
    }

    /**
     * 发送大数据。
     *
     * @param data     数据数据。
     * @param position 数据位置。
     */
    protected void sendBigData(T data, int position) {
        // Three item kinds are tracked and others are ignored. An Article sends only its title,
        // with no item object attached. The position is sent 1-based.
        if (data instanceof ShopGoodInfo) {
            SensorsDataUtil.getInstance().trackExposure(new SensorsDataUtil.BigData()
                    .setShopGoodInfo((ShopGoodInfo) data)
                    .setModel(getModelId(position))
                    .setElement_name(((ShopGoodInfo) data).getTitle())
                    .setPosition(position + 1 + "")
                    .setPageId(getPageId()));
        } else if (data instanceof Article) {
            SensorsDataUtil.getInstance().trackExposure(new SensorsDataUtil.BigData()
                    .setModel(getModelId(position))
                    .setElement_name(((Article) data).getTitle())
                    .setPosition(position + 1 + "")
                    .setPageId(getPageId()));
        } else if (data instanceof ImageInfo) {
            SensorsDataUtil.getInstance().trackExposure(new SensorsDataUtil.BigData()
                    .setImageInfo(((ImageInfo) data))
                    .setModel(getModelId(position))
                    .setElement_name(((ImageInfo) data).getTitle())
                    .setPosition(position + 1 + "")
                    .setPageId(getPageId()));
        }
    }

    /**
     * 外部设置模块ID。
     *
     * @param position 数据position。
     * @return 模块ID。
     */
    protected abstract String getModelId(int position);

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

    /**
     * The BigDataGraphicCallback hook does nothing in this class.
     */
    @Override
    public void onBigDataGraphic() {

    }
}
