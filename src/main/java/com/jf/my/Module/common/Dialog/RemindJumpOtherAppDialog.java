/*
 * Warns the user before the app hands off to another app, and lets them go on or back out. The
 * static showIfEnabled entry first loads a remote config switch. It builds the dialog only when
 * the switch reads "1" and AppJumpRemind reports that this appKey has not been reminded yet;
 * otherwise it runs the continuation at once. Inside the dialog, buildHintText picks the message
 * from appKey, falling back to appName. Confirm closes the dialog, may record the do-not-remind
 * choice in SPUtils, then runs the continuation. Cancel only closes it, so the jump never happens.
 */
package com.jf.my.Module.common.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.jf.my.Module.common.dialog.LoadingHelper;
import com.jf.my.R;
import com.jf.my.pojo.SystemConfigBean;
import com.jf.my.user.UserSession;
import com.jf.my.utils.LogUtil;
import com.jf.my.utils.SystemConfigCache;
import com.jf.my.utils.action.MyAction;
import com.jf.my.utils.action.RxAction;
import com.jf.my.utils.navigation.AppJumpRemind;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle3.LifecycleProvider;

public class RemindJumpOtherAppDialog extends Dialog {
    public static String JING_XI_APP = "JING_XI";
    public static String VIP_SHOP_APP = "VIPSHOP";
    public static String TAOBAO_APP = "TAOBAO";
    public static String JINGDONG_APP = "JINGDONG";
    public static String KOALA_APP = "KOALA";
    public static String PDD_APP = "PDD";
    public static String SUNING_APP = "SUNING";
    public static String WECHAT_APP = "WECHAT";
    public static String WEIBO_APP = "WEIBO";
    public static String MEI_JI_APP = "MEI_JI";
    public static String QQ_APP = "QQ";
    public static String OTHER_APP_TYPE = "OTHER_APP";
    public static String MEI_TUAN_APP = "MEI_TUAN";
    /**
     * Filled by buildHintText; initViews calls that first so the message view never receives null
     * text.
     */
    String hintText;
    private TextView cancelButton;
    private TextView confirmButton;
    private TextView messageView;
    private OnSureListener sureListener;
    private String appKey;
    private String appName;

    /**
     * 是否勾选
     */
    boolean checked = true;
    private ImageView checkIcon;
    private LinearLayout checkLayout;

    public RemindJumpOtherAppDialog(Context context, String appKey, String appName) {
        super(context, R.style.dialog);
        this.appKey = appKey;
        this.appName = appName;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_remind_jump_other_app);
        setCanceledOnTouchOutside(false);
        initViews();
    }

    private void initViews() {
        buildHintText();
        cancelButton = findViewById(R.id.btn_cancel);
        confirmButton = findViewById(R.id.btn_confirm);
        messageView = findViewById(R.id.tv_message);
        checkIcon = findViewById(R.id.iv_check);
        checkLayout = findViewById(R.id.ll_check);
        messageView.setText(hintText);
        // The tick starts set, so by default a confirm suppresses later reminders for this key and
        // user.
        checkIcon.setSelected(checked);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                if (sureListener != null) {
                    // Written only when a sure listener is set. The key joins a fixed prefix,
                    // appKey and the current user id, so the choice is kept per target app and per
                    // account. UserSession.getCurrentUser() must be non-null at this point.
                    if (checked)
                        SPUtils.getInstance().put("miyuan_JUMP_OTHER_APP_REMIND" + appKey + UserSession.getCurrentUser().getId(), true);
                    sureListener.onSure();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Flips the flag and mirrors it on the icon. The flag is read only when confirm is tapped,
        // so toggling has no other effect.
        checkLayout.setOnClickListener(v -> {
            if (!checked) {
                checked = true;
            } else {
                checked = false;
            }
            LogUtil.log("test", "isCheck: " + checked);
            checkIcon.setSelected(checked);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    //根据跳转的appKey获取提示内容
    private void buildHintText() {
        // Each known key maps to a fixed leave-the-app text naming that app. OTHER_APP_TYPE gets
        // the generic "may leave" text.
        if (JING_XI_APP.equals(appKey)) {
            hintText = "即将离开星桥，打开京喜";

        } else if (VIP_SHOP_APP.equals(appKey)) {
            hintText = "即将离开星桥，打开唯品会";
        } else if (TAOBAO_APP.equals(appKey)) {
            hintText = "即将离开星桥，打开淘宝";
        } else if (JINGDONG_APP.equals(appKey)) {
            hintText = "即将离开星桥，打开京东";
        } else if (KOALA_APP.equals(appKey)) {
            hintText = "即将离开星桥，打开考拉";
        } else if (PDD_APP.equals(appKey)) {
            hintText = "即将离开星桥，打开拼多多";
        } else if (SUNING_APP.equals(appKey)) {
            hintText = "即将离开星桥，打开苏宁";
        } else if (WECHAT_APP.equals(appKey)) {
            hintText = "即将离开星桥，打开微信";
        } else if (QQ_APP.equals(appKey)) {
            hintText = "即将离开星桥，打开QQ";
        } else if (WEIBO_APP.equals(appKey)) {
            hintText = "即将离开星桥，打开新浪微博";
        } else if (MEI_JI_APP.equals(appKey)) {
            hintText = "即将离开星桥，打开美记小程序";
        } else if (OTHER_APP_TYPE.equals(appKey)) {
            hintText = "可能离开星桥，即将打开第三方应用";
        } else if (MEI_TUAN_APP.equals(appKey)) {
            hintText = "即将离开星桥，打开美团";
        } else {
            // Unknown keys: a non-empty appName is formatted into the leave text, e.g. key "X"
            // with name "Foo" yields the sentence ending in Foo. A null or empty name, which is
            // what show() always passes, falls back to the same generic text as OTHER_APP_TYPE.
            if (!TextUtils.isEmpty(appName)) {
                hintText = String.format("即将离开星桥，打开%s", appName);
            } else {
                hintText = "可能离开星桥，即将打开第三方应用";
            }
        }
    }

    /**
     * 在跳转其他app之前弹窗提醒
     */
    public static void show(Context context, String appKey, MyAction.Void callback) {
        // Passes no app name, so any key outside the known list gets the generic text.
        showIfEnabled(context, appKey, null, callback);
    }

    public static void showIfEnabled(Context context, String appKey, String appName, MyAction.Void callback) {
        // The context is cast to LifecycleProvider for both the config load and the callback
        // binding, so callers must pass a lifecycle-aware component. Any other Context throws
        // ClassCastException.
        SystemConfigCache.getInstance().loadConfig((LifecycleProvider) context, "jump.third.party.pop.switch",
                new RxAction.One<SystemConfigBean>((LifecycleProvider) context) {
                    @Override
                    protected void onCallBack(SystemConfigBean result) {
                        // A missing config, or any value other than "1", skips the dialog and
                        // continues straight away.
                        if (result != null && "1".equals(result.getSysValue())) {
                            if (!AppJumpRemind.hasShownJumpRemind(appKey)) {
                                // Clears the shared loading indicator before the dialog appears.
                                LoadingHelper.dismissLoading();
                                RemindJumpOtherAppDialog dialog = new RemindJumpOtherAppDialog(context, appKey, appName);
                                dialog.show();
                                // Setting the listener after show() works because clicks arrive
                                // later on the same thread. The continuation runs only on confirm,
                                // after the dialog has closed.
                                dialog.setOnSureListener(new OnSureListener() {
                                    @Override
                                    public void onSure() {
                                        callback.onResult();

                                    }
                                });
                            } else {
                                callback.onResult();
                            }
                        } else {
                            callback.onResult();
                        }
                    }
                });
    }


    public void setOnSureListener(OnSureListener listener) {
        this.sureListener = listener;
    }

    public interface OnSureListener {
        void onSure();
    }
}
