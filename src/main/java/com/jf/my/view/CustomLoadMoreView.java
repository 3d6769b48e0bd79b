/*
 * Points the adapter library's LoadMoreView at the app's footer layout. getLayoutId gives the row
 * layout, and the three id methods name the views inside it that the base class switches between
 * for the loading, failed and ended states.
 */
package com.jf.my.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.jf.my.R;

/**
 * The app's list footer: "loading", "load failed, tap to retry" and "no more" rows.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.widget_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.widget_load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.widget_load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.widget_load_more_end;
    }
}
