/*
 * Empty-state frame that inflates fans_list_empty, adds it as its only child, and forces its
 * content visible. setOnClickListener is overridden to store the listener instead of attaching it
 * to the frame, so a caller's listener fires only for taps on the invite button.
 */
package com.jf.my.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jf.my.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class FansListEmptyView extends FrameLayout {


    private TextView inviteBtn;
    private LinearLayout contentLayout;
    private View.OnClickListener clickListener;
    public FansListEmptyView(Context context) {
        this(context, null);
    }

    public FansListEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FansListEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    void init (Context context){
        // With a null root, the layout params of the XML root are not applied; addView then gives
        // the child FrameLayout's default params, which match the parent in both directions.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.fans_list_empty,null);
        inviteBtn = (TextView) emptyView.findViewById(R.id.btn_invite);
        contentLayout = (LinearLayout) emptyView.findViewById(R.id.ll_content_root);
        // The content is forced visible regardless of its visibility in the XML.
        contentLayout.setVisibility(VISIBLE);
        inviteBtn.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The listener is looked up at tap time, so it may be set after construction;
                // while it is null, a tap is only tracked.
                if (clickListener != null){
                    clickListener.onClick(v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        addView(emptyView);



    }

    /**
     * super is not called, so the frame itself gets no click listener and is not made clickable by
     * this call.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        this.clickListener = l;
    }
}
