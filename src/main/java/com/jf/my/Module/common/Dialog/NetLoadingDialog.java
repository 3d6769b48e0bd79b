/*
 * Shows a translucent loading box with a progress bar and an optional message. onCreate sets up
 * the window before the content view is added, then applies partial transparency to the layout's
 * background. Outside touches do not dismiss it.
 */
package com.jf.my.Module.common.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jf.my.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class NetLoadingDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private ProgressBar progressBar;
    private TextView messageView;
    private String message;

    public NetLoadingDialog(Context context) {
        super(context);
        this.context = context;
    }

    public NetLoadingDialog(Context context, int theme,String message) {
        super(context, theme);
        this.context = context;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCanceledOnTouchOutside(false);
        // requestWindowFeature must come before setContentView; Android rejects window features
        // requested after content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window background is made transparent, so only the layout's own container is drawn
        // over the screen.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.setContentView(R.layout.dialog_netloading);
        LinearLayout mLinearLayout = (LinearLayout) findViewById(R.id.LinearLayout);
        // Alpha 210 of 255 leaves the container background about 82% opaque.
        mLinearLayout.getBackground().setAlpha(210);
        initView();
    }

    private void initView() {
        progressBar = (ProgressBar) this.findViewById(R.id.progressBar1);
        messageView = (TextView) this.findViewById(R.id.tv);
        // With a null or empty message the TextView keeps its layout text.
        if (messageView != null && !TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // No ids are handled; a click only reaches the analytics call.
        switch (v.getId()) {

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
