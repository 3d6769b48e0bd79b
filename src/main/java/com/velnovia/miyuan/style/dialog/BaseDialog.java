/*
 * The constructor does everything: it inflates the subclass's layout, sizes the window to full
 * width and centres it, fills the four texts and wires both buttons. Listeners are read when a
 * button is tapped, so they can be set any time before the tap. Each button dismisses first, then
 * calls its listener, then reports the click to the analytics tracker.
 */
package com.velnovia.miyuan.style.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.velnovia.miyuan.common.theme.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Centred two-button dialog of the style module: a title, a message, a cancel and a confirm
 * button (ids title, content, btn_cancel, btn_confirm in the layout the subclass names). Both
 * buttons close the dialog before calling their listener; a touch outside does not close it.
 * Empty texts keep the layout's own.
 */
public abstract class BaseDialog extends Dialog {

    protected Context context;

    protected View contentView;

    private OnConfirmListener confirmListener;

    private OnCancellListener cancelListener;

    public BaseDialog(Context context, int layoutRes, String title, String message, String cancelText, String confirmText) {
        super(context, R.style.commom_dialog);
        this.context = context;
        // Inflated without a parent, so the root's own layout params are dropped; the width comes
        // from the window attributes below.
        contentView = LayoutInflater.from(context).inflate(layoutRes, null);
        setContentView(contentView);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        // Without a window the sizing is skipped and the layout's size stands.
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
        // The layout must hold all four ids as TextViews, or setText fails on the cast whenever a
        // non-empty text is given.
        setText(R.id.title, title);
        setText(R.id.content, message);
        setText(R.id.btn_cancel, cancelText);
        setText(R.id.btn_confirm, confirmText);
        contentView.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The listener runs with this dialog already dismissed.
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        contentView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void setText(int id, String text) {
        // Null or empty keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(text)) {
            ((TextView) contentView.findViewById(id)).setText(text);
        }
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    /**
     * Overloads Dialog's setOnCancelListener with a different listener type; only btn_cancel calls
     * it, never the Back key or Dialog.cancel().
     */
    public void setOnCancelListener(OnCancellListener listener) {
        this.cancelListener = listener;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    public interface OnCancellListener {
        void onCancel();
    }
}
