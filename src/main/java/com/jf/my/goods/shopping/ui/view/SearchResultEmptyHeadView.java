/*
 * Header that inflates widget_search_result_empty_head into itself as a vertical LinearLayout; it
 * has no state or behaviour.
 */
package com.jf.my.goods.shopping.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.jf.my.R;

/**
 * Header over the recommendations shown when a search finds nothing: says no goods matched and
 * that the goods below are recommendations.
 */
public class SearchResultEmptyHeadView extends LinearLayout {

    public SearchResultEmptyHeadView(Context context) {
        super(context);
        // Vertical, so the inflated children stack top to bottom.
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_search_result_empty_head, this, true);
    }
}
