/*
 * Shows a two-button confirm/cancel dialog with an optional title, message and button style. The
 * values are fixed by the constructor and applied once in onCreate through initView. The confirm
 * button calls OnOkListener and closes only when that listener is set, while cancel always closes
 * after calling OnCancelListner if present. STYLE_ALTERNATE swaps both button backgrounds.
 */
package com.jf.my.Module.common.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jf.my.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

public class ReleaseGoodsDialog extends Dialog {


    /**
     * 默认样式
     */
    public static final int STYLE_DEFAULT = 0;
    /**
     * 交替样式：取消、确认按钮使用另一组背景
     */
    public static final int STYLE_ALTERNATE = 1;
    /**
     * 标题内容
     */
    private TextView titleView;
    /**
     * 提示内容
     */
    private TextView messageView;
    /**
     * 确定按钮
     */
    private TextView confirmButton;
    /**
     * 取消按钮
     */
    private TextView cancelButton;
    /**
     * 上下文环境
     */
    private Context context;

    /**
     * 确认回调的方法
     */
    private OnOkListener okListener;
    /**
     * 取消回调的方法
     */
    private OnCancelListner cancelListener;
    private ClearSDdataDialog.OnOkListener clearOkListener;
    /**
     * 标题、信息
     */
    private String title, message;
    /**
     * 按钮样式
     */
    private int style;

    /**
     * 构造方法
     */
    public ReleaseGoodsDialog(Context context, int theme, String title, String message, int style) {
        super(context, theme);
        this.context = context;
        this.title = title;
        this.message = message;
        this.style = style;
    }

    /**
     * Leaves context, title and message null and style at STYLE_DEFAULT, so the layout's own texts
     * and backgrounds are shown.
     */
    public ReleaseGoodsDialog(RxAppCompatActivity activity) {
        super(activity, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_release_goods);
        setCanceledOnTouchOutside(false);
        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        confirmButton = findViewById(R.id.btn_confirm);
        cancelButton = findViewById(R.id.btn_cancel);
        titleView = findViewById(R.id.tv_title);
        messageView = findViewById(R.id.tv_message);

        // Null or empty texts keep the layout defaults.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }


        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // With no OK listener, tapping confirm neither closes the dialog nor does anything
                // except tracking.
                if (okListener != null) {
                    okListener.onOk(v);
                    dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Cancel dismisses even without a listener, unlike confirm.
                if (cancelListener != null) {
                    cancelListener.onCancel(v);
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Applied after the listeners and only here at creation, so the style passed to the
        // constructor is the only way to choose it. Any value other than 1 keeps the default
        // backgrounds.
        if (ReleaseGoodsDialog.STYLE_ALTERNATE == style) {
            cancelButton.setBackgroundResource(R.drawable.bg_solid_ececec_30dp);
            confirmButton.setBackgroundResource(R.drawable.submit_buttom_feed);
        }
    }


    /**
     * 确认按钮接口回调
     */
    public interface OnOkListener {
        void onOk(View v);
    }

    /**
     * 确认键监听器
     */
    public void setOnOkListener(OnOkListener okListener) {
        this.okListener = okListener;
    }


    /**
     * 取消按钮接口回调
     */
    public interface OnCancelListner {
        void onCancel(View v);
    }

    /**
     * 取消键监听器
     */
    public void setOnCancelListener(OnCancelListner cancelListener) {
        this.cancelListener = cancelListener;
    }

}
