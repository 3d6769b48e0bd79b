/*
 * Shows one of two blocking dialogs on the top activity: one for a sealed account, which first
 * fetches a support contact from system config, and one for a system logout, which shows at once.
 * Both are skipped while MainActivity is on top and WelcomeView reports a first start. Two static
 * flags stop a second copy of each dialog while one is open, and only the dialog callback clears
 * them. When the user acts on the dialog, the activity stack is unwound. The branch taken depends
 * on whether a LoginSinglePaneActivity is already in the stack.
 */
package com.jf.my.utils.cache;

import android.app.Activity;
import android.text.TextUtils;

import cn.jiguang.verifysdk.CtLoginActivity;
import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.cmic.sso.sdk.activity.LoginAuthActivity;
import com.jf.my.MainActivity;
import com.jf.my.Module.common.Dialog.AccountSealedAndCancelDialog;
import com.jf.my.Module.common.dialog.LoadingHelper;
import com.jf.my.login.ui.LoginSinglePaneActivity;
import com.jf.my.pojo.SystemConfigBean;
import com.jf.my.pojo.event.LogoutStickyEvent;
import com.jf.my.utils.LoginUtils;
import com.jf.my.utils.SystemConfigCache2;
import com.jf.my.utils.action.MyAction;
import com.jf.my.utils.activity.ActivityStack;
import com.jf.my.view.AccountLogoutBySystemDialog;
import com.jf.my.view.WelcomeView;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 账号注销处理
 * 1.账号封禁
 * 2.账号注销或者别处登录
 */
public class AccountLogoutManager {
    /**
     * True while the sealed-account dialog is open; only its callback resets it. It is tested when
     * the config result arrives, not when showAccountSealedDialog is called, so several requests
     * that arrive before the first result still produce one dialog.
     */
    private static boolean sealedDialogShowing;
    /**
     * Same guard for the system-logout dialog, but it is tested and set at call time.
     */
    private static boolean logoutDialogShowing;

    /**
     * The dialog attaches to the top activity, while the config fetch is tied to the topmost
     * RxAppCompatActivity; these can be different activities. If the stack holds no
     * RxAppCompatActivity, nothing is shown.
     */
    public static void showAccountSealedDialog(final String reason) {

        final Activity activity = ActivityStack.getInstance().getTopActivity();
        RxAppCompatActivity rxActivity = getTopRxActivity();

        // Suppresses the dialog while MainActivity is on top and WelcomeView.isFirstStart is true.
        if (activity instanceof MainActivity && WelcomeView.isFirstStart(activity)) {
            return;
        }
        if (rxActivity != null) {
            // The dialog waits for this config entry, and its sysValue is shown as the contact
            // account. A null result or an empty sysValue means no dialog is shown and the flag
            // stays false.
            SystemConfigCache2.fetchConfig(rxActivity, "LOGOUT_USER_CONTACT_CUSTOMER_WECHAT", new MyAction.One<SystemConfigBean>() {
                @Override
                public void onResult(SystemConfigBean systemConfigBean) {
                    if (!sealedDialogShowing) {//避免重复弹出
                        // isActivityInStack rechecks the captured activity, because it may have
                        // left ActivityStack while the config was being fetched. Without this
                        // check the dialog could attach to a page that is already gone.
                        if (systemConfigBean != null && !TextUtils.isEmpty(systemConfigBean.getSysValue()) && isActivityInStack(activity)) {
                            LoadingHelper.dismissLoading();
                            sealedDialogShowing = true;
                            AccountSealedAndCancelDialog dialog = new AccountSealedAndCancelDialog(activity, reason);
                            dialog.setAccount(systemConfigBean.getSysValue());
                            dialog.setCallBack(new AccountSealedAndCancelDialog.OnCallBack() {
                                @Override
                                public void onAction() {
                                    // Cleared before the unwinding, so a later sealed event can
                                    // show the dialog again.
                                    sealedDialogShowing = false;
                                    //MainActivity一直保存在任务栈，只要清除其它的Activity
                                    if (!ActivityStack.getInstance().hasActivityOfClass(LoginSinglePaneActivity.class)) {
                                        // Reached when no login page is open: the logout flag is
                                        // set and every activity except MainActivity is finished.
                                        LoginUtils.setLogoutFlag(true);
                                        ActivityStack.getInstance().finishAllExceptClass(MainActivity.class);
                                        // The event is posted only when the captured top activity
                                        // is MainActivity and is not registered with EventBus. It
                                        // is posted as sticky, so a subscriber that registers
                                        // later still receives it.
                                        if (activity instanceof MainActivity && !EventBus.getDefault().isRegistered(activity)) {//EventBus 防止重复
                                            EventBus.getDefault().postSticky(new LogoutStickyEvent());
                                        }
                                    } else {
                                        //关闭一键登录页面
                                        dismissLoginAuthActivities();
                                        //关闭登录页之上的页面
                                        ActivityStack.getInstance().finishActivitiesAbove(LoginSinglePaneActivity.class);
                                    }

                                }
                            });
                            dialog.show();
                        }

                    }
                }
            });
        }
    }


    /**
     * Handles at most one one-key login page. LoginAuthActivity is checked first; CtLoginActivity
     * is checked only if LoginAuthActivity is absent. The page's entry is removed from
     * ActivityStack before JVerificationInterface.dismissLoginAuthActivity is called.
     */
    private static void dismissLoginAuthActivities() {
        if (ActivityStack.getInstance().hasActivityOfClass(LoginAuthActivity.class)) { //判断是否已存在一键登陆页面
            Activity loginAuthActivity = ActivityStack.getInstance().getActivityOfClass(LoginAuthActivity.class);
            ActivityStack.getInstance().removeActivity(loginAuthActivity);
            JVerificationInterface.dismissLoginAuthActivity();
        } else if (ActivityStack.getInstance().hasActivityOfClass(CtLoginActivity.class)) {
            Activity loginAuthActivity = ActivityStack.getInstance().getActivityOfClass(CtLoginActivity.class);
            ActivityStack.getInstance().removeActivity(loginAuthActivity);
            JVerificationInterface.dismissLoginAuthActivity();
        }
    }

    /**
     * Unlike the sealed dialog, this one needs no config and shows synchronously on the current
     * top activity.
     */
    public static void showAccountLogoutDialog(final String reason) {
        final Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity instanceof MainActivity && WelcomeView.isFirstStart(activity)) {
            return;
        }
        // A null top activity shows nothing and leaves the flag unchanged, so the next call can
        // try again.
        if (activity != null && !logoutDialogShowing) {
            logoutDialogShowing = true;
            LoadingHelper.dismissLoading();
            final AccountLogoutBySystemDialog accountLogoutByOtherPhoneDialog = new AccountLogoutBySystemDialog(activity, reason);
            accountLogoutByOtherPhoneDialog.setCallBack(new AccountLogoutBySystemDialog.OnCallBack() {
                @Override
                public void onAction() {
                    // Reset first, then the same unwinding as the sealed-account callback.
                    logoutDialogShowing = false;
                    //MainActivity一直保存在任务栈，只要清除其它的Activity
                    if (!ActivityStack.getInstance().hasActivityOfClass(LoginSinglePaneActivity.class)) {
                        LoginUtils.setLogoutFlag(true);
                        ActivityStack.getInstance().finishAllExceptClass(MainActivity.class);
                        if (activity instanceof MainActivity && !EventBus.getDefault().isRegistered(activity)) {//EventBus 防止重复
                            EventBus.getDefault().postSticky(new LogoutStickyEvent());
                        }
                    } else {
                        //关闭一键登录页面
                        dismissLoginAuthActivities();
                        //关闭登录页之上的页面
                        ActivityStack.getInstance().finishActivitiesAbove(LoginSinglePaneActivity.class);
                    }
                }
            });
            accountLogoutByOtherPhoneDialog.show();

        }
    }

    /**
     * Walks the ActivityStack list from the last index down to 0 and returns the first
     * RxAppCompatActivity. For example, the list [A(rx), B(rx), C(plain)] returns B. The result is
     * null for a null or empty list, or when no entry qualifies.
     */
    public static RxAppCompatActivity getTopRxActivity() {
        CopyOnWriteArrayList<Activity> activityList = ActivityStack.getInstance().getActivities();
        if (activityList == null || activityList.size() <= 0) {
            return null;
        } else {
            for (int i = activityList.size() - 1; i >= 0; i--) {
                Activity activity = activityList.get(i);
                if (activity instanceof RxAppCompatActivity) {
                    return (RxAppCompatActivity) activity;
                }
            }
        }
        return null;
    }

    /**
     * Uses List.contains, which compares with equals. Returns false for a null or empty stack
     * list.
     */
    public static boolean isActivityInStack(Activity activity) {
        CopyOnWriteArrayList<Activity> activityList = ActivityStack.getInstance().getActivities();
        if (activityList == null || activityList.size() <= 0) {
            return false;
        } else {
            return activityList.contains(activity);

        }
    }
}
