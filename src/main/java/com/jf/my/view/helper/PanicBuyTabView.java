/*
 * Holds the panic-buy tab strip built from an inflated layout, with fields for the tab layout and
 * the flash-sale title and time views.
 */
package com.jf.my.view.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.jf.my.R;

/**
 * Tab strip of the panic-buy (flash sale) list with its flash-sale title and countdown row.
 */
public class PanicBuyTabView extends FrameLayout {

    TabLayout mTabLayout;
    TextView tv_time;
    TextView tv_flash_sale;
    LinearLayout ll_time;
    RelativeLayout rl_flash_sale;

    public PanicBuyTabView(Context context) {
        this(context, null);
    }

    public PanicBuyTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating before the binding is constructed means the layout's children already exist
        // when PanicBuyTabView_ViewBinding receives this view.
        LayoutInflater.from(context).inflate(R.layout.widget_panic_buy_tab, this, true);
        new PanicBuyTabView_ViewBinding(this);
    }
}
