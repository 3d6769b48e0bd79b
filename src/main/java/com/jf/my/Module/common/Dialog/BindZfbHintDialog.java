/*
 * Shows a two-button hint dialog from a fixed layout and reports only a confirmation to the
 * caller. Both buttons go through the single onClick handler, which closes the dialog first.
 * Confirm then invokes the callback, while cancel ends there. Outside taps are ignored, so only
 * the buttons or the back key close it.
 */
package com.jf.my.Module.common.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.jf.my.R;
import com.jf.my.utils.action.MyAction;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class BindZfbHintDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private MyAction.One<String> callback;


    public BindZfbHintDialog(Context context, MyAction.One<String> callback) {
        super(context, R.style.dialog);
        this.context = context;
        this.callback = callback;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_dialog_setting_bind_zfb_hint);
        setCanceledOnTouchOutside(false);

        findViewById(R.id.btn_confirm).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;

            case R.id.btn_confirm:
                dismiss();
                if (callback != null) {
                    // The empty string carries no data: callers learn only that confirm was
                    // tapped. With a null callback, confirm acts as a plain close.
                    callback.onResult("");
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
