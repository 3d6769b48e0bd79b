/*
 * Shows a modal prompt asking the user to bind and register an account, with a left, right and
 * "not authorized" action. The constructor stores the texts, onCreate inflates the layout, and
 * initView binds the views and wires the three clicks to the listener given through
 * setOnDialogClickListener. The left click also looks up a web address in SystemConfigCache2 and
 * opens it in ShowWebActivity. No click does anything except analytics tracking until a listener
 * is set.
 */
package com.jf.my.Module.common.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jf.my.Activity.ShowWebActivity;
import com.jf.my.R;
import com.jf.my.pojo.SystemConfigBean;
import com.jf.my.utils.SystemConfigCache2;
import com.jf.my.utils.action.MyAction;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

public class PddAuthDialog extends Dialog {


    /**
     * 标题内容
     */
    private TextView titleView;
    /**
     * 提示内容
     */
    private TextView messageView;
    /**
     * 左按钮
     */
    private TextView leftButton;
    /**
     * 右按钮
     */
    private TextView rightButton;
    /**
     * Third action, separate from the two buttons; its click goes to
     * OnDialogOnClickListener.onNotAuthClick.
     */
    private TextView notAuthView;
    /**
     * 上下文环境
     */
    private Context context;

    /**
     * 按钮回调接口
     */
    private OnDialogOnClickListener listener;

    /**
     * 确认回调的方法
     */
    private ClearSDdataDialog.OnOkListener okListener;
    /**
     * 标题、信息、按钮文字
     */
    private String title, message, leftText, rightText;

    /**
     * 构造方法
     */
    public PddAuthDialog(Context context, String title, String message, String leftText, String rightText) {
        // The context must be an RxAppCompatActivity, because the left-button click casts it to
        // both RxAppCompatActivity and Activity.
        super(context, R.style.dialog);
        this.context = context;
        this.title = title;
        this.leftText = leftText;
        this.rightText = rightText;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pdd_auth);
        setCanceledOnTouchOutside(false);
        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        // Replaces the message passed to the constructor with a fixed notice before it is
        // displayed, so the constructor argument never reaches the screen. setMessage, called
        // after the dialog is shown, can still change the text.
        message="应拼多多官方要求，获取返利前需先进行拼多多账号绑定备案，若不绑定备案将有可能影响您的返利。";
        leftButton = findViewById(R.id.btn_left);
        rightButton = findViewById(R.id.btn_right);
        titleView = findViewById(R.id.tv_title);
        messageView = findViewById(R.id.tv_message);
        notAuthView=findViewById(R.id.tv_not_auth);

        // An empty title or message keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }

        leftButton.setText(leftText);
        rightButton.setText(rightText);

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The config fetch runs asynchronously, so dismiss() below runs before onResult.
                // The web page is opened from the stored context, not from the dialog.
                if (listener != null) {
                    //获取拼多多授权
                    SystemConfigCache2.fetchConfig((RxAppCompatActivity)context, "PDD_TO_GRANT_AUTHORIZATION", new MyAction.One<SystemConfigBean>() {
                        @Override
                        public void onResult(SystemConfigBean bean) {
                            // A null bean means the config value was not obtained, and no page is
                            // opened.
                            if (bean != null) {
                                ShowWebActivity.openWithTitle((Activity) context,
                                        bean.getSysValue(), "");
                            }
                        }
                    });
                    listener.onLeftClick(v);
                    dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRightClick(v);
                    dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        notAuthView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNotAuthClick(v);
                    dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setMessage(String mess) {
        // Before onCreate has run, messageView is still null, so the call does nothing. Empty text
        // is also ignored and leaves the current message.
        if (!TextUtils.isEmpty(mess) && (messageView != null)) {
            messageView.setText(mess);
        }
    }

    public interface OnDialogOnClickListener {
        void onLeftClick(View v);

        void onRightClick(View v);

        void onNotAuthClick(View v);
    }

    /**
     * 按钮点击监听器
     */
    public void setOnDialogClickListener(OnDialogOnClickListener listener) {
        this.listener = listener;
    }
}
