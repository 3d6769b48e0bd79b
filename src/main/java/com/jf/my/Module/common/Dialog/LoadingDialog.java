/*
 * Shows a LoadingView in a dialog that cannot be closed by an outside touch. It optionally
 * replaces the view's text with a caller-supplied string. The one-argument constructor leaves the
 * text null, so the LoadingView keeps whatever text it shows by default.
 */
package com.jf.my.Module.common.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.jf.my.Module.common.View.LoadingView;
import com.jf.my.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class LoadingDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private LoadingView loadingView;
    private String loadingText;

    public LoadingDialog(Context context) {
        super(context);
        this.context = context;
    }

    public LoadingDialog(Context context, int theme,String content) {
        super(context, theme);
        this.context = context;
        this.loadingText = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_loading);
        this.setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        loadingView = (LoadingView) this.findViewById(R.id.loadView);
        // Null or empty text is skipped, so the LoadingView's own label remains.
        if (null!=loadingText&&!"".equals(loadingText)){
            loadingView.setLoadingText(loadingText);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // No view id is handled here; a click only reaches the analytics call.
        switch (v.getId()) {

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
