/*
 * Inflates the switch-template row and counts taps on its button. Each tap increments switchCount
 * and sends the new total to the action, if one is set.
 */
package com.jf.my.view.goods;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.jf.my.R;
import com.jf.my.utils.action.MyAction;

/**
 * "Share copy template" row of the share page: its switch button asks for another template; the
 * action gets the number of switches so far, and the page then reloads the copy.
 */
public class ShareMoneySwitchTemplateView extends LinearLayout {

    private MyAction.One<Integer> action;
    /**
     * Starts at 0 and is never reset, so the first tap sends 1. Taps made before setAction still
     * count, so the first value the action sees can be higher than 1.
     */
    private int switchCount;

    public ShareMoneySwitchTemplateView(Context context) {
        this(context, null);
    }

    public ShareMoneySwitchTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true places the inflated views inside this layout, so findViewById can find
        // the button.
        LayoutInflater.from(context).inflate(R.layout.widget_share_switch_template, this, true);
        findViewById(R.id.widget_share_switch_template_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchCount++;
                if (action != null) {
                    action.onResult(switchCount);
                }
            }
        });
    }

    public void setAction(MyAction.One<Integer> action) {
        this.action = action;
    }
}
