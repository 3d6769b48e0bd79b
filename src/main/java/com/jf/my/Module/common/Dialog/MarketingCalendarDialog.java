/*
 * A confirmation dialog with no way to cancel. Its body layout is wrapped in
 * `CommonDialogTitleView` under a fixed title. Back-press and outside touches are disabled, so
 * tapping the confirm view is the only exit. That tap dismisses the dialog and then calls
 * `onDismissed` on the optional listener.
 */
package com.jf.my.Module.common.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.jf.my.R;
import com.jf.my.view.dialog.CommonDialogTitleView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class MarketingCalendarDialog extends Dialog {

    private Context context;
    private OnSureListener sureListener;

    public MarketingCalendarDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    /**
     * Of the two methods, this class calls only `onDismissed`.
     */
    public interface OnSureListener {
        void onSure();

        void onDismissed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonDialogTitleView dialogTitleView = new CommonDialogTitleView(context);
        dialogTitleView.setTitleText("已同步到系统日历");
        dialogTitleView.setContentViewRes(R.layout.dialog_marketing_calendar);
        setContentView(dialogTitleView);
        setCanceledOnTouchOutside(false);
        // Together with the previous line, this blocks both outside taps and back-press.
        setCancelable(false);
        initListeners();
    }

    private void initListeners() {
        // `tv_confirm` lives in the body layout given to the title view. `findViewById` finds it
        // only after the `setContentView` call in `onCreate`.
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The dialog is dismissed before the listener is told, so the callback runs with
                // the dialog already closing.
                dismiss();
                if (sureListener != null) {
                    sureListener.onDismissed();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setOnSureListener(OnSureListener l) {
        this.sureListener = l;
    }
}
