/*
 * A confirmation dialog with an optional icon, title and content and up to two buttons, sized to
 * three quarters of the host activity's display width. Constructors and setters only store values
 * in fields. `initViews` applies them once, during `onCreate`, so `setIconRes`, `setOkButton`,
 * `setCancelButton` and the hide methods must be called before the first show. `setDialogTitle` is
 * the only setter that changes a view that already exists. Each button calls its listener with an
 * empty string and then dismisses.
 */
package com.jf.my.Module.common.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jf.my.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class LoginNotRegeditDialog extends Dialog implements View.OnClickListener {
    private String title;
    private String content;
    private Context context;
    private OnOkListener okListener;
    private OnCancelListner cancelListener;
    private TextView titleView;
    private TextView contentView;
    private TextView okView;
    private TextView cancelView;
    private String subtitle = "";
    private int okTextColor = R.color.color_808080;
    /**
     * Label for the ok button. `setOkButton` replaces it only with non-empty text.
     */
    private String okText = "注册";
    private int cancelTextColor = R.color.color_808080;
    private String cancelText = "取消";
    /**
     * Both flags start true and are read only in `initViews`. A button that is hidden gets no
     * click listener.
     */
    private boolean showOkButton = true;
    private boolean showCancelButton = true;
    private ImageView iconView;
    /**
     * Zero means no icon was set, and the layout's own image stays.
     */
    private int iconRes;

    public LoginNotRegeditDialog(Context context) {
        super(context);
        this.context = context;
    }

    public LoginNotRegeditDialog(Context context, int themeResId, String title) {
        super(context, themeResId);
        this.context = context;
        this.title = title;
    }

    public LoginNotRegeditDialog(Context context, int themeResId, String title, String content) {
        super(context, themeResId);
        this.context = context;
        this.title = title;
        this.content = content;
    }

    public LoginNotRegeditDialog(Context context, int themeResId, String title, String content, OnOkListener okListener) {
        super(context, themeResId);
        this.context = context;
        this.title = title;
        this.content = content;
        this.okListener = okListener;
    }

    public LoginNotRegeditDialog(Context context, int themeResId, String title, String content, String subtitle, OnOkListener okListener) {
        super(context, themeResId);
        this.context = context;
        this.title = title;
        this.content = content;
        this.subtitle = subtitle;
        this.okListener = okListener;
    }

    /**
     * The cancelable flag and the platform cancel listener go to `Dialog` itself, separate from
     * the `cancelListener` field that the cancel button uses.
     */
    protected LoginNotRegeditDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    /**
     * Called by the cancel button only. Back-press or window cancel goes through the platform
     * `OnCancelListener` instead.
     */
    public void setCancelListener(OnCancelListner cancelListener) {
        this.cancelListener = cancelListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_login_not_regedit);
        WindowManager.LayoutParams lParams = getWindow().getAttributes();
        // The context must be an `Activity`, or the cast throws. For example, a 1080 px wide
        // display gives 1080 * 3 / 4 = 810 px.
        lParams.width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth() * 3 / 4;
        getWindow().setAttributes(lParams);
        setCanceledOnTouchOutside(false);
        initViews();
    }

    /**
     * Before `onCreate`, `titleView` is null and the title is dropped, because it is not stored in
     * the field.
     */
    public void setDialogTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    private void initViews() {
        iconView = findViewById(R.id.iconIv);
        titleView = (TextView) findViewById(R.id.title_tv);
        contentView = findViewById(R.id.edtext);
        // Null or empty text below leaves the layout's default text in place.
        if (iconRes != 0) {
            iconView.setImageResource(iconRes);
        }
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        cancelView = findViewById(R.id.cancel);
        okView = findViewById(R.id.ok);
        // The label comes from `okText`, which is either the default or a value from
        // `setOkButton`.
        if (showOkButton) {
            okView.setOnClickListener(this);
            okView.setText(okText);
            okView.setVisibility(View.VISIBLE);
        } else {
            okView.setVisibility(View.GONE);
        }
        if (showCancelButton) {
            cancelView.setOnClickListener(this);
            cancelView.setText(cancelText);
            cancelView.setVisibility(View.VISIBLE);
        } else {
            cancelView.setVisibility(View.GONE);
        }

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ok:
                if (okListener != null) {
                    // The listener runs before `dismiss`, so the dialog is still showing while the
                    // callback executes.
                    okListener.onOk(view, "");
                }
                dismiss();
                break;
            case R.id.cancel:
                if (cancelListener != null) {
                    cancelListener.onCancel(view, "");
                }
                dismiss();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public interface OnOkListener {
        void onOk(View view, String editText);
    }

    public interface OnCancelListner {
        void onCancel(View view, String editText);
    }

    public void setSubtitle(String subtitle) {

    }

    /**
     * The color is kept only when it is positive and the text only when it is non-empty, so
     * passing 0 and null keeps the defaults.
     */
    public void setOkButton(int textColor, String text) {
        if (textColor > 0) {
            this.okTextColor = textColor;
        }
        if (!TextUtils.isEmpty(text)) {
            this.okText = text;
        }
    }

    public void setCancelButton(int textColor, String text) {
        if (textColor > 0) {
            this.cancelTextColor = textColor;
        }
        if (!TextUtils.isEmpty(text)) {
            this.cancelText = text;
        }
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    /**
     * Takes effect only if called before `onCreate`, since visibility is set just once in
     * `initViews`.
     */
    public void hideOkButton() {
        showOkButton = false;
    }

    public void hideCancelButton() {
        showCancelButton = false;
    }
}
