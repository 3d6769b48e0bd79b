/*
 * A dialog that shows a single tappable image. Tapping it calls `onSubmit` on the optional
 * listener and then dismisses. The themed constructor inflates the layout up front, and `onCreate`
 * installs it, turns off outside-touch cancel and sizes the window to three quarters of the
 * activity's display width. `show` does nothing while the dialog is already visible.
 */
package com.jf.my.Module.common.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.jf.my.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class PasswordSumbitDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private OnListener listener;

    private View rootView;

    private ImageView imageView;

    public interface OnListener {
        void onSubmit();
    }

    /**
     * This constructor stores the context and inflates `rootView`, which `onCreate` needs before
     * the dialog can be shown.
     */
    public PasswordSumbitDialog(@NonNull Context context, int theme) {
        super(context, theme);
        this.context = context;
        initViews();
    }

    public PasswordSumbitDialog(@NonNull Context context) {
        super(context, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(rootView);
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lParams = getWindow().getAttributes();
        // The context must be an `Activity`. For example, 1080 px becomes 810 px wide.
        lParams.width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth() * 3 / 4;
        getWindow().setAttributes(lParams);
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_login_password_sumbit, null);
        imageView = rootView.findViewById(R.id.image);

        // The image is the only view with a click handler, so tapping it is the only in-dialog
        // action.
        imageView.setOnClickListener(this);
    }

    public PasswordSumbitDialog setOnListener(OnListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 避免重复显示
     */
    @Override
    public void show() {
        if (!isShowing()) {
            super.show();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image:
                // `onSubmit` runs before `dismiss`, so the dialog is still showing during the
                // callback.
                if (listener != null) {
                    listener.onSubmit();
                }
                dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
