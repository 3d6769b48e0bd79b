/*
 * Shows a full-screen, transparent loading dialog with a skip button, and reports back through one
 * callback with an empty string. onCreate starts a five-second timer; both that timer and the skip
 * button call the callback, and dismiss() cancels the timer. Skip does not dismiss the dialog, so
 * unless it is dismissed the timer still fires after a skip.
 */
package com.jf.my.login.ui.loading;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;

import com.jf.my.R;
import com.jf.my.utils.action.MyAction;
import com.jf.my.utils.LogUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class LoadingDialog extends Dialog implements View.OnClickListener {

    private ProgressBar progressBar;
    private String message;
    private Context context;
    private MyAction.One<String> callback;
    private Handler handler;

    public LoadingDialog(Context context, MyAction.One<String> callback) {
        super(context);
        this.context = context;
        this.callback = callback;
        // A no-argument Handler uses the calling thread's looper, so the dialog must be
        // constructed on a thread with a looper, normally the UI thread.
        handler = new Handler();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_jiguang_login_loading);
        // -1 is MATCH_PARENT for both width and height, so the dialog covers the whole screen.
        getWindow().setLayout(-1, -1);
        initViews();
        // Skip automatically after five seconds
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult("");

                    LogUtil.log("JGLoadingDialog", "自动跳过");
                }
            }
        }, 5000);
    }

    @Override
    public void dismiss() {
        try {
            // Any exception from super.dismiss() is caught and printed so that the timer below is
            // still cancelled.
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (handler != null) {
            LogUtil.log("JGLoadingDialog", "dismiss");
            // Passing null removes every pending Runnable and message on this Handler, including
            // the five-second timer.
            handler.removeCallbacksAndMessages(null);
        }
    }


    private void initViews() {
        progressBar = findViewById(R.id.progressBar1);
        findViewById(R.id.skip).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (callback != null) callback.onResult("");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
