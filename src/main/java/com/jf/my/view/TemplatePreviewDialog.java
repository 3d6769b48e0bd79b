/*
 * Shows a message with a confirm button and an icon cancel button. The constructor inflates
 * dialog_template_preview, binds the views, turns off cancel-on-outside-touch and sizes the window
 * to the screen's pixel width, centered. Each button dismisses the dialog first, then calls its
 * optional listener. show and dismiss check isShowing first, so repeated calls do nothing.
 */
package com.jf.my.view;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jf.my.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class TemplatePreviewDialog extends Dialog {
    public static final int theme = R.style.commom_dialog;
    protected Context context;
    String message;
    private View contentLayout;
    TextView subtitleView;
    TextView confirmButton;
    ImageView cancelButton;
    private TextView contentView;
    private String titleText;
    private OnConfirmListener confirmListener;
    private OnCancelListener cancelListener;
    /**
     * A nonzero value swaps the cancel button's icon. bindViews reads this value, so it must be
     * set before inflateLayout runs.
     */
    private int iconMode = 0;

    public TemplatePreviewDialog(Context context, String message) {
        super(context, theme);
        this.context = context;
        this.message = message;
        inflateLayout(R.layout.dialog_template_preview);
    }

    public TemplatePreviewDialog(Context context, String message, int iconMode) {
        super(context, theme);
        this.context = context;
        this.message = message;
        // Assigned before inflateLayout so bindViews sees the chosen icon mode.
        this.iconMode = iconMode;
        inflateLayout(R.layout.dialog_template_preview);
    }


    /**
     * Attributes are applied twice: first with MATCH_PARENT, then with the pixel width from
     * applyWidth. The second value is the final width.
     */
    private void inflateLayout(int layoutId) {
        contentLayout = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(contentLayout);
        Window dialogWindow = getWindow();
        bindViews(contentLayout);
        this.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        lp = applyWidth(lp);
        dialogWindow.setAttributes(lp);
    }

    private void bindViews(View view) {
        confirmButton = (TextView) view.findViewById(R.id.btn_confirm);
        cancelButton = (ImageView) view.findViewById(R.id.btn_cancel);
        contentView = (TextView) view.findViewById(R.id.content);
        subtitleView = view.findViewById(R.id.subtitle);
        if (iconMode != 0) {
            cancelButton.setImageResource(R.drawable.home_list_video_player_dialog_icon);
        }
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The dialog is closed before the listener runs. Listeners are read at tap time,
                // so those set after construction still apply.
                TemplatePreviewDialog.this.dismiss();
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
                TemplatePreviewDialog.this.dismiss();
                if (cancelListener != null) {
                    cancelListener.onCancel(v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The message is set once here, and getContent returns that same constructor value.
        contentView.setText(message);

    }

    public void setConfirmText(String text) {
        if (confirmButton != null) {
            confirmButton.setText(text);
        }
    }

    public void hideSubtitle() {
        if (subtitleView != null) {
            subtitleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        if (!isShowing()) {
            super.show();
        }
    }

    /**
     * Changes the given params in place and returns the same object, which the caller must still
     * pass to setAttributes.
     */
    public WindowManager.LayoutParams applyWidth(WindowManager.LayoutParams lp) {
        lp.width = getScreenWidth(context);
        return lp;
    }

    @Override
    public void dismiss() {
        if (isShowing()) {
            super.dismiss();
        }
    }


    /**
     * Returns the default display's width in pixels, such as 1080 on a 1080-pixel-wide screen.
     */
    public static int getScreenWidth(Context context) {

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getMetrics(dm);

        return dm.widthPixels;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    /**
     * Takes this class's own OnCancelListener, which only the cancel button calls. Dialog's
     * DialogInterface cancel listener, used for back-press cancels, is left untouched.
     */
    public void setOnCancelListener(OnCancelListener listener) {
        this.cancelListener = listener;
    }

    public String getContent() {
        return message;
    }

    public interface OnConfirmListener {
        void onConfirm(View view);
    }

    public interface OnCancelListener {
        void onCancel(View view);
    }
}
