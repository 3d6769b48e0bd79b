/*
 * Shows a centred confirmation dialog with a message, a text confirm button and an image cancel
 * button. Both constructors inflate and bind the layout straight away, so the views exist before
 * show and setConfirmText works on a dialog not yet shown. Each button dismisses the dialog first
 * and then calls its own optional listener. show and dismiss act only when the visibility would
 * actually change, so calling either twice does nothing.
 */
package com.velnovia.miyuan.style.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnovia.miyuan.common.theme.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SevenDialog extends Dialog {

    /**
     * Copied into the content view only once, in bindViews, so changing this field later does not
     * change the text shown.
     */
    String message;
    private String hint;
    private OnConfirmListener confirmListener;
    private OnCancelListener cancelListener;
    TextView confirmButton;
    ImageView cancelButton;
    private TextView contentText;

    protected Context context;
    private View contentView;

    private int extra = 0;

    public static final int THEME = R.style.commom_dialog;

    public SevenDialog(Context context, String message) {
        super(context, THEME);
        this.context = context;
        this.message = message;
        // Inflating here, not in onCreate, means the buttons and text are bound when the
        // constructor returns.
        inflateLayout(R.layout.dialog_seven);
    }

    public SevenDialog(Context context, String message, int extra) {
        super(context, THEME);
        this.context = context;
        this.message = message;
        this.extra = extra;
        inflateLayout(R.layout.dialog_seven);
    }

    private void inflateLayout(final int layoutRes) {
        // With a null root, the layout's root width settings are dropped, so the window width
        // below decides the size.
        contentView = LayoutInflater.from(context).inflate(layoutRes, null);
        setContentView(contentView);
        Window window = getWindow();
        bindViews(contentView);

        // A touch outside does not close the dialog; only the two buttons or a cancel from
        // elsewhere do.
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams params = window.getAttributes();
        // MATCH_PARENT is replaced almost at once: the second setAttributes stores the pixel width
        // from applyScreenWidth, which is 1080 on a screen 1080 pixels wide.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        window.setAttributes(applyScreenWidth(params));
    }

    private void bindViews(View contentView) {
        confirmButton = (TextView) contentView.findViewById(R.id.btn_confirm);
        cancelButton = (ImageView) contentView.findViewById(R.id.btn_cancel);
        contentText = (TextView) contentView.findViewById(R.id.content);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Dismissing first means the listener runs after the dialog has closed.
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirm(v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                if (cancelListener != null) {
                    cancelListener.onCancel(v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Set after the listeners, from the message given to the constructor.
        contentText.setText(message);
    }

    public void setConfirmText(String confirmText) {
        // Since the constructor binds the views, this works before or after show.
        if (confirmButton != null) {
            confirmButton.setText(confirmText);
        }
    }

    @Override
    public void show() {
        // Skips a second show while the dialog is already visible.
        if (!isShowing()) {
            super.show();
        }
    }

    /**
     * 动态改变尺寸宽度
     *
     * @param params
     * @return
     */
    public WindowManager.LayoutParams applyScreenWidth(WindowManager.LayoutParams params) {
        // Overwrites whatever width the params already had and returns the same object.
        params.width = getScreenWidth(context);
        return params;
    }

    @Override
    public void dismiss() {
        // Lets a button handler and a caller both call dismiss; the second call does nothing.
        if (isShowing()) {
            super.dismiss();
        }
    }

    /**
     * 获取屏幕宽度
     *
     * @param context
     * @return
     */
    public static int getScreenWidth(Context context) {
        // Reads widthPixels of the default display, which depends on the screen's current
        // orientation.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager mWindowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = mWindowManager.getDefaultDisplay();
        display.getMetrics(dm);
        return dm.widthPixels;
    }


    public void setOnConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Takes this class's own interface, not DialogInterface's, so it fires only for the cancel
     * button, not for a back-key cancel.
     */
    public void setOnCancelListener(OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public String getMessage() {
        return message;
    }

    public interface OnConfirmListener {
        /**
         * view is the confirm button that was clicked.
         */
        void onConfirm(View view);
    }

    public interface OnCancelListener {
        void onCancel(View view);
    }
}
