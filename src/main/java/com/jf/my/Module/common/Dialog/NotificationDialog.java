/*
 * A two-button notice dialog with an icon, title and content. Its layout is inflated in the
 * constructor, so the chained setters and the view getters work before `show`. `onCreate` only
 * installs that root view, turns off outside-touch cancel and sizes the window to three quarters
 * of the activity's display width. Tapping either button sends `LEFT` or `RIGHT` to the listener
 * and then dismisses.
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
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jf.my.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class NotificationDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private OnListener listener;

    /**
     * Inflated once per instance in `initViews` and reused as the content view in `onCreate`.
     */
    private View rootView;

    private ImageView iconView;
    private TextView titleView;
    private TextView contentView;
    private TextView leftButton;
    private TextView rightButton;

    public interface OnListener {
        /**
         * Codes passed to `onButtonClick`. `LEFT` comes from `tv_left` and `RIGHT` from
         * `tv_right`.
         */
        int LEFT = 1;
        int RIGHT = 2;

        void onButtonClick(int code);
    }

    public NotificationDialog(@NonNull Context context, int theme) {
        super(context, theme);
        this.context = context;
        initViews();
    }

    /**
     * This constructor uses the default theme and inflates the views like the themed constructor.
     */
    public NotificationDialog(@NonNull Context context) {
        super(context, 0);
        this.context = context;
        initViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(rootView);
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lParams = getWindow().getAttributes();
        // The context must be an `Activity` for this cast. A 720 px wide display gives 720 * 3 / 4
        // = 540 px.
        lParams.width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth() * 3 / 4;
        getWindow().setAttributes(lParams);
    }

    private void initViews() {
        // With a null parent, the layout's root layout params are not applied, and the window
        // width set in `onCreate` controls the size instead.
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_notification, null);
        iconView = rootView.findViewById(R.id.iv_icon);
        titleView = rootView.findViewById(R.id.tv_title);
        contentView = rootView.findViewById(R.id.tv_content);
        leftButton = rootView.findViewById(R.id.tv_left);
        rightButton = rootView.findViewById(R.id.tv_right);

        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    public NotificationDialog setIconRes(int iconRes) {
        // Sets the view's background, not its image source, so the drawable fills the view's
        // bounds.
        iconView.setBackgroundResource(iconRes);
        return this;
    }

    public NotificationDialog setTitleText(String title) {
        titleView.setText(title);
        return this;
    }

    public NotificationDialog setContentText(String content) {
        contentView.setText(content);
        return this;
    }

    public NotificationDialog setOnListener(OnListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * These getters let callers style the views beyond what the setters cover, for example
     * changing button labels.
     */
    public ImageView getIconView() {
        return iconView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getContentView() {
        return contentView;
    }

    public TextView getLeftButton() {
        return leftButton;
    }

    public TextView getRightButton() {
        return rightButton;
    }

    /**
     * 避免重复显示
     */
    @Override
    public void show() {
        // After `dismiss`, `isShowing` is false again, so the same instance can be shown once
        // more.
        if (!isShowing()) {
            super.show();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                if (listener != null) {
                    // The listener runs before `dismiss`.
                    listener.onButtonClick(OnListener.LEFT);
                }
                dismiss();
                break;
            case R.id.tv_right:
                if (listener != null) {
                    listener.onButtonClick(OnListener.RIGHT);
                }
                dismiss();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
