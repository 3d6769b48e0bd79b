/*
 * Inflates widget_shopping_tab into this frame, then constructs ShoppingTabView_ViewBinding on it;
 * onViewClicked flips the switch icon's selected state each time it runs.
 */
package com.jf.my.view.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.material.tabs.TabLayout;
import com.jf.my.R;

/**
 * Tab strip of the shopping list with a switch button at its end; each tap on the switch flips the
 * button between its two states (selected or not).
 */
public class ShoppingTabView extends FrameLayout {

    TabLayout tl_tab;
    ImageView mIvSwitch;
    RelativeLayout rl_switch;

    public ShoppingTabView(Context context) {
        this(context, null);
    }

    public ShoppingTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the layout's views become children of this frame before the
        // binding object is built on it.
        LayoutInflater.from(context).inflate(R.layout.widget_shopping_tab, this, true);
        new ShoppingTabView_ViewBinding(this);
    }

    void onViewClicked() {
        mIvSwitch.setSelected(!mIvSwitch.isSelected());
    }
}
