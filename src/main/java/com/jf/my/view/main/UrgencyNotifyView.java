/*
 * Inflates one notice bar into the container and wires its two taps. The bar body follows the
 * notice's link when it has a URL and reports RESULT_OPENED. The close button removes exactly this
 * bar and reports RESULT_CLOSED. Each call adds a new bar, and nothing here removes an earlier
 * one.
 */
package com.jf.my.view.main;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jf.my.R;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.utils.action.MyAction;
import com.jf.my.utils.navigation.ImageJumpUtils;

/**
 * Urgent system notice bar: shows the notice's title (or description) in the given container. A
 * tap on the bar opens the notice's link and the close button removes the bar; the action then
 * gets RESULT_OPENED or RESULT_CLOSED.
 */
public class UrgencyNotifyView {

    public static final int RESULT_CLOSED = 0;
    public static final int RESULT_OPENED = 1;

    public void show(final Activity activity, final RelativeLayout container, final ImageInfo imageInfo,
                     final MyAction.One<Integer> action) {
        if (activity == null || container == null || imageInfo == null) {
            return;
        }
        // Inflated with the container as parent but not attached, so the container's layout params
        // apply; addView at the end attaches it.
        final View bar = LayoutInflater.from(activity).inflate(R.layout.widget_urgency_notify, container, false);
        TextView textView = bar.findViewById(R.id.widget_urgency_notify_text);
        // A null or empty title falls back to the description.
        String text = TextUtils.isEmpty(imageInfo.getTitle()) ? imageInfo.getDesc() : imageInfo.getTitle();
        textView.setText(text);
        // A selected TextView runs its marquee when the layout sets marquee ellipsizing.
        textView.setSelected(true);
        bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a URL the tap still reports RESULT_OPENED; it just opens nothing.
                if (!TextUtils.isEmpty(imageInfo.getUrl())) {
                    ImageJumpUtils.jump(activity, imageInfo);
                }
                if (action != null) {
                    action.onResult(RESULT_OPENED);
                }
            }
        });
        bar.findViewById(R.id.widget_urgency_notify_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                container.removeView(bar);
                if (action != null) {
                    action.onResult(RESULT_CLOSED);
                }
            }
        });
        container.addView(bar);
    }
}
