/*
 * Runs a one-at-a-time queue of home-screen popups for MainActivity. showHomeDialogs clears the
 * queue and enqueues steps in a fixed order: upgrade, agreement, pending URI, clipboard, liked
 * goods, guide video or red package plus entry picture, and push permission. Nothing runs until
 * showNext is called. showNext polls the head, records it as currentDialog and calls its show().
 * Each step then advances by clearing currentDialog and calling showNext again, either from its
 * dialog's dismiss listener or at once when it decides not to show. When the queue runs dry,
 * callback.onComplete(true) fires. setGuidePopupConfig must run before the push step's show() for
 * that step to display anything.
 */
package com.jf.my.utils.homeDialogManager;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.jf.my.App;
import com.jf.my.MainActivity;
import com.jf.my.Module.common.Dialog.AgreementPermissionDialog;
import com.jf.my.Module.common.Dialog.BaseDialog;
import com.jf.my.Module.common.Dialog.EntryGuideDialog;
import com.jf.my.Module.common.Dialog.NewUserBonusDialog;
import com.jf.my.Module.common.Dialog.OpenPushDialog;
import com.jf.my.R;
import com.jf.my.adapter.MiYuanCircleAdapter;
import com.jf.my.main.ui.dialog.HomeRedPackageDialog;
import com.jf.my.network.ApolloConfigRequest;
import com.jf.my.pojo.AppUpgradeInfo;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.pojo.NoticeGuidePopupConfig;
import com.jf.my.pojo.PermissionBean;
import com.jf.my.pojo.Records;
import com.jf.my.pojo.goods.LikeShopGoodInfo;
import com.jf.my.pojo.request.AgreementPopupBean;
import com.jf.my.user.UserSession;
import com.jf.my.utils.ClickUtils;
import com.jf.my.utils.DateUtils;
import com.jf.my.utils.LogUtil;
import com.jf.my.utils.LoginUtils;
import com.jf.my.utils.SensorsDataUtil;
import com.jf.my.utils.SharedPrefsUtils;
import com.jf.my.utils.action.MyAction;
import com.jf.my.utils.activity.ActivityStack;
import com.jf.my.utils.appDownload.AppDownloadHelper;
import com.jf.my.utils.appDownload.update_app.UpdateAppBean;
import com.jf.my.utils.navigation.ImageJumpUtils;
import com.jf.my.view.GuessYouLikeGoodsDialog;
import com.jf.my.view.UpgradeDialog;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeDialogManager {

    /**
     * Matched against DialogProxy.getTag() by removeByTag and refreshHomeDialogs.
     */
    public static final String TAG_GUIDE_VIDEO_DIALOG = "tagGuideVideoDialog";
    public static final String TAG_ACTIVITY_RED_PACKAGE_ENTRY_GUIDE = "tagActivityRedPackageEntryGuide";
    public static final String TAG_ACTIVITY_RED_PACKAGE = "tagActivityRedPackage";

    /**
     * The proxy whose show() ran last, or null when no popup counts as open. showNext will not
     * advance while this proxy's Dialog is showing.
     */
    private DialogProxy currentDialog;
    private OnCallback callback;
    /**
     * Holds the steps that have not run yet. enqueue adds at the tail, pushFirst at the head, and
     * showNext takes from the head.
     */
    private LinkedList<DialogProxy> queue = new LinkedList<>();

    /**
     * Static, so it is shared by every manager instance. It stays null until setGuidePopupConfig
     * parses a value, and while it is null the push step never shows.
     */
    private static NoticeGuidePopupConfig guidePopupConfig;

    /**
     * Reset to false by every showNext call. It is set to true when the red package stops the
     * chain or when a refresh happens off-screen, so the caller can tell the queue must be resumed
     * with showNext.
     */
    private boolean skipped;

    public void enqueue(DialogProxy dialog) {
        queue.offer(dialog);
    }

    public void pushFirst(DialogProxy dialog) {
        queue.addFirst(dialog);
    }

    /**
     * Returns the head without removing it, or null when the queue is empty.
     */
    public DialogProxy peek() {
        if (queue.size() > 0) {
            return queue.get(0);
        }
        return null;
    }

    /**
     * Removes only the first proxy whose tag matches. The break is needed because removing by
     * index inside the loop would shift the later elements. TextUtils.equals treats two nulls as
     * equal, so a null tag removes the first untagged proxy.
     */
    public void removeByTag(String tag) {
        for (int i = 0; i < queue.size(); i++) {
            DialogProxy proxy = queue.get(i);
            if (TextUtils.equals(proxy.getTag(), tag)) {
                queue.remove(proxy);
                break;
            }
        }
    }

    /**
     * 显示下一个弹窗
     */
    public void showNext() {
        // Cleared before the guard below, so any new attempt to advance wipes a previous stop.
        skipped = false;
        try {
            // Proxies that never call setDialog have a null Dialog, so they never hold the queue
            // here.
            if (currentDialog != null && currentDialog.getDialog() != null && currentDialog.getDialog().isShowing()) {
                return;
            }
            // poll returns null on an empty queue instead of throwing.
            DialogProxy dialog = queue.poll();
            if (dialog != null) {
                currentDialog = dialog;
                dialog.show();
            } else if (callback != null) {
                // Reached only when nothing is showing and no steps remain.
                callback.onComplete(true);
            }
        } catch (Exception e) {
            // An exception thrown from show() is swallowed here, which leaves the chain idle until
            // something calls showNext again.
            e.printStackTrace();
        }
    }

    private void clear() {
        queue.clear();
    }

    public void showHomeDialogs(HomeDialogData data, MainActivity activity) {
        // Drops any leftover steps from an earlier build.
        clear();
        // A false return from showUpgradeDialog means a forced or gray upgrade took over. The
        // forced cases queue nothing, and the gray case has already queued only its own dialog.
        if (showUpgradeDialog(data.getUpgradeInfo(), activity)) {
            showAgreementDialog(data.getAgreement(), data.getPermissions(), activity);
            showInitialDialog(activity);
            showCopyTextDialog(activity);

            // Login is checked when the queue is built, not when this step shows.
            boolean hasLogin = LoginUtils.isLogin((Activity) activity, false);
            if (hasLogin) {
                showLikeShopGoods(data.getLikeShopGoods(), activity);
            }

            List<ImageInfo> images = data.getImages();
            if (images != null && images.size() > 0) {
                // Only the first image's type picks the branch: "60" or "67" selects the guide
                // video, and anything else selects the red package and entry picture. The App
                // flags are read at build time.
                if("60".equals(images.get(0).getType()) || "67".equals(images.get(0).getType())) {
                    if(App.canShowGuideVideo){
                        showGuideVideo(images.get(0), activity);
                    }
                }else {
                    if (App.canShowRedPackage) {
                        // Both steps receive the whole list, and the red package is queued ahead
                        // of the entry picture.
                        showRedPackage(data.getImages(), activity);
                        showPopupPicture(data.getImages(), activity);
                    }
                }

            }
            // Queued last. Earlier steps set App.canShowPushDialog to false when they display, and
            // the push step re-checks that flag when it runs.
            showOpenPushDialog(activity);
        }
    }

    /**
     * 首页初始化加载框
     */
    private void showInitialDialog(MainActivity activity) {
        // This proxy neither attaches a Dialog nor calls showNext itself.
        enqueue(new DialogProxy(true) {
            @Override
            public void show() {
                activity.handlePendingUri();
            }
        });
    }

    /**
     * 显示猜你喜欢
     */
    private void showLikeShopGoods(LikeShopGoodInfo goodInfo, MainActivity activity) {
        if (goodInfo != null) {
            enqueue(new DialogProxy(true) {
                @Override
                public void show() {
                    // Clearing this flag makes the later push step skip itself.
                    App.canShowPushDialog = false;
                    GuessYouLikeGoodsDialog dialog = new GuessYouLikeGoodsDialog(activity, goodInfo);
                    dialog.setCallbackListener(new GuessYouLikeGoodsDialog.OnCallbackListener() {
                        @Override
                        public void onCallback() {
                            // The dialog's callback drops a queued proxy tagged as the guide
                            // video.
                            removeByTag(TAG_GUIDE_VIDEO_DIALOG);
                        }
                    });
                    dialog.setDismissListener(new BaseDialog.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            currentDialog = null;
                            showNext();
                        }
                    });
                    dialog.show();
                    // Attached after show() so that showNext's isShowing guard sees this dialog.
                    setDialog(dialog);
                }
            });
        }
    }

    /**
     * 系统推送通知权限弹窗
     * 1.通知权限关闭时提示
     */
    private void showOpenPushDialog(MainActivity activity) {
        // Checked once at enqueue time and again inside show(), because steps that run earlier may
        // clear it.
        if (App.canShowPushDialog) {
            enqueue(new DialogProxy(true) {
                @Override
                public void show() {
                    long currentTime = System.currentTimeMillis();//记录当前时间

                    boolean openPushDialog = false;
                    if (App.canShowPushDialog && guidePopupConfig != null && guidePopupConfig.getEnable() == 1) {
                        long lastShowTime = App.getCache().getAsLong("miyuan_SHOW_OPEN_PUSH_DIALOG_TIME");//上次弹窗显示的时间
                        // A stored time of 0 is treated as "never shown".
                        if (lastShowTime == 0) {//首次显示
                            openPushDialog = true;
                        } else {//不是首次显示
                            // A negative day count blocks every display after the first.
                            if (guidePopupConfig.getDays() >= 0) {
                                // The days are a float, so the interval is worked out in float
                                // and fractional days work; e.g. 3 days = 259200000 ms.
                                if (currentTime - lastShowTime >= (long) (guidePopupConfig.getDays() * 24 * 60 * 60 * 1000)) {
                                    openPushDialog = true;
                                } else {//未到间隔天数，不提示
                                    openPushDialog = false;
                                }
                            } else {
                                openPushDialog = false;
                            }
                        }
                    } else {//开关没有开启
                        openPushDialog = false;
                    }

                    if (openPushDialog) {
                        // For logged-in users, a remote push config decides. A result of 0 shows
                        // dialog type 0 whatever the system setting. Any other result shows type 1
                        // only when notifications are disabled.
                        if (LoginUtils.isLogin((Activity) activity, false)) {
                            // Captured here because inside the anonymous MyAction, this refers to
                            // the action and not to the proxy.
                            DialogProxy proxy = this;
                            ApolloConfigRequest.requestPushConfig((RxAppCompatActivity) activity, new MyAction.One<Integer>() {
                                @Override
                                public void onResult(Integer result) {
                                    if (result == 0) {
                                        showPushPermissionDialog(activity, proxy,0);
                                    } else {
                                        if (JPushInterface.isNotificationEnabled(activity) == 0) {//未授权
                                            showPushPermissionDialog(activity, proxy,1);
                                        } else {
                                            currentDialog = null;
                                            showNext();
                                        }
                                    }
                                }
                            });
                        } else {
                            // Logged-out users skip the remote config, and only the system
                            // notification state decides.
                            if (JPushInterface.isNotificationEnabled(activity) == 0) {//未授权
                                showPushPermissionDialog(activity, this,1);
                            } else {
                                currentDialog = null;
                                showNext();
                            }
                        }
                    } else {
                        // Every branch that shows nothing advances directly, so the chain keeps
                        // moving.
                        currentDialog = null;
                        showNext();
                    }
                }
            });
        }
    }


    /**
     * 显示开启通知权限弹框
     */
    private void showPushPermissionDialog(Activity activity, DialogProxy dialogProxy,int notificationType) {
        // Shows the permission prompt of the given type and attaches it to the calling proxy.
        // Dismissing it advances the queue.
        OpenPushDialog dialog = new OpenPushDialog(activity,notificationType);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                currentDialog = null;
                showNext();
            }
        });
        dialog.show();
        dialogProxy.setDialog(dialog);
    }

    /**
     * The entry picture is gated twice. At build time, the first image's id must not be marked
     * shown, and its commonMsg must be JSON with a non-empty popupPicture and isOpen true. At show
     * time, the id is checked again and the user must be logged in.
     */
    private void showPopupPicture(List<ImageInfo> imgList, MainActivity activity) {
        if (imgList != null && imgList.size() > 0) {
            ImageInfo first = imgList.get(0);
            if (!EntryGuideDialog.hasShownGuide(activity, first.getId())
                    && !TextUtils.isEmpty(first.getCommonMsg())) {
                try {
                    JSONObject jsonObject = new JSONObject(first.getCommonMsg());
                    // getString and getBoolean throw JSONException when a key is missing, and the
                    // catch below then leaves the step unqueued.
                    String popupPicture = jsonObject.getString("popupPicture");
                    boolean isOpen = jsonObject.getBoolean("isOpen");
                    if (!TextUtils.isEmpty(popupPicture) && isOpen) {//弹窗图片不为空并且弹窗开关打开
                        enqueue(new DialogProxy(true) {
                            @Override
                            public void show() {
                                if (!EntryGuideDialog.hasShownGuide(activity, first.getId()) && LoginUtils.isLogin((Activity) activity, false)) {
                                    App.canShowPushDialog = false;
                                    // The id is saved before showing, so each id pops up at most
                                    // once.
                                    EntryGuideDialog.saveGuideId(activity, first.getId());
                                    EntryGuideDialog dialog = new EntryGuideDialog(activity, popupPicture);
                                    dialog.setDismissListener(new BaseDialog.OnDismissListener() {
                                        @Override
                                        public void onDismiss() {
                                            currentDialog = null;
                                            showNext();
                                        }
                                    });
                                    dialog.show();
                                    setDialog(dialog);
                                } else {
                                    currentDialog = null;
                                    showNext();
                                }
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 显示APP首页红包弹窗
     */
    public void showRedPackage(List<ImageInfo> images, MainActivity activity) {
        // Only the first image's records are cached and only its title is tracked, but the dialog
        // receives the whole list.
        if (images != null && images.size() > 0) {
            ImageInfo imageInfo = images.get(0);
            enqueue(new DialogProxy(true) {
                // A per-proxy field, so the anonymous callback below can change it before the
                // dialog is dismissed.
                boolean shouldAdvance = true;//是否需要继续

                @Override
                public void show() {
                    App.canShowPushDialog = false;
                    List<Records> records = imageInfo.getRecords();
                    if (records != null && records.size() > 0) {
                        App.getCache().put("miyuan_homeRedPagckageRecord3", (ArrayList) records);
                    }
                    // Cleared so that a later showHomeDialogs build does not queue the red package
                    // again.
                    App.canShowRedPackage = false;
                    HomeRedPackageDialog dialog = new HomeRedPackageDialog(activity, images);
                    if (images.size() >= 1) {
                        SensorsDataUtil.getInstance().track("首页活动弹窗", 0, imageInfo.getTitle(), "", "");
                    }
                    dialog.setOnCallBack(new HomeRedPackageDialog.OnCallBack() {
                        @Override
                        public void onCallBack(boolean b) {
                            boolean hasLogin = LoginUtils.isLogin((Activity) activity, false);
                            // If the callback passes true while the user is logged out, the chain
                            // stops after this dialog. If it passes false while logged out, the
                            // queued entry-guide proxy is removed instead.
                            if (b) {
                                if (!hasLogin) {
                                    shouldAdvance = false;
                                }
                            } else {
                                if (!hasLogin) {
                                    removeByTag(TAG_ACTIVITY_RED_PACKAGE_ENTRY_GUIDE);
                                }
                            }
                        }
                    });
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // When the chain stops, skipped records it. onComplete fires only if
                            // no steps remain, and otherwise the rest wait for a later showNext,
                            // such as the one refreshHomeDialogs makes.
                            if (shouldAdvance) {
                                currentDialog = null;
                                showNext();
                            } else {
                                currentDialog = null;
                                skipped = true;
                                if (queue.size() == 0) {
                                    if (callback != null) {
                                        callback.onComplete(true);
                                    }
                                }
                            }
                        }
                    });
                    dialog.show();
                    setDialog(dialog);
                }
            });
        }
    }

    /**
     * 初始化引导视频弹窗
     */
    public void showGuideVideo(ImageInfo imageInfo, MainActivity activity) {
        // Confirming jumps to the image's target through ImageJumpUtils. Dismissing the dialog
        // advances the queue.
        if (imageInfo != null) {
            enqueue(new DialogProxy(true) {
                @Override
                void show() {
                    App.canShowPushDialog = false;
                    NewUserBonusDialog dialog = new NewUserBonusDialog(activity, imageInfo);
                    dialog.setDismissListener(new BaseDialog.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            currentDialog = null;
                            showNext();
                        }
                    });
                    dialog.setConfirmListener(new BaseDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            ImageJumpUtils.jump(activity, imageInfo);
                        }
                    });
                    dialog.show();
                    setDialog(dialog);
                }
            });
        }
    }

    /**
     * 剪切板弹窗
     */
    protected void showCopyTextDialog(MainActivity activity) {
        // Non-blocking step that hands off to the activity's clipboard popup and, like the
        // pending-URI step, does not advance the queue itself.
        enqueue(new DialogProxy(false) {
            @Override
            public void show() {
                activity.openCopyTextDialog();
            }
        });
    }

    /**
     * 显示隐私政策协议和用户权限弹框提示
     */
    private void showAgreementDialog(AgreementPopupBean agreement, List<PermissionBean> permissions, MainActivity activity) {
        if (agreement != null) {
            int agreementSaveStatusOld = App.getCache().getAsInt("miyuan_AGREEMENT_SAVE_STATUS");
            String agreementSaveStatusNew = (String) SharedPrefsUtils.getValue(activity, "miyuan_AGREEMENT_SAVE_STATUS", "0");
            String permissionSaveStatus = (String) SharedPrefsUtils.getValue(activity, "miyuan_PERMISSION_SAVE_STATUS", "0");
            LogUtil.log("showAgreementDialog", "agreementSaveStatusOld=" + agreementSaveStatusOld + " number=" + agreement.getNumber());
            LogUtil.log("showAgreementDialog", "agreementSaveStatusNew=" + agreementSaveStatusNew + " number=" + agreement.getNumber());
            LogUtil.log("showAgreementDialog", "permissionSaveStatus=" + permissionSaveStatus + " number=" + agreement.getNumber());
            AgreementPermissionDialog.ShowType showType = AgreementPermissionDialog.ShowType.NO_SHOW;
            // All covers both popups and needs the stored permission status to be "0" plus a
            // non-empty permission list. Otherwise AGREEMENT needs the agreement number to differ
            // from both stored values. For example, number 3 against a cached 2 and a prefs value
            // of "2" gives AGREEMENT.
            if (TextUtils.equals("0", permissionSaveStatus) && permissions != null && permissions.size() > 0) {
                showType = AgreementPermissionDialog.ShowType.All;//权限弹框和隐私政策都需要弹
            } else if (agreementSaveStatusOld != agreement.getNumber() && !TextUtils.equals(String.valueOf(agreement.getNumber()), agreementSaveStatusNew)) {
                showType = AgreementPermissionDialog.ShowType.AGREEMENT;//只需要弹个隐私政策
                // With a prefs value of "-1", an agreement not updated since the saved time is
                // silently recorded as accepted and skipped.
                if (TextUtils.equals("-1", agreementSaveStatusNew)) {//初始化
                    if (!isAgreementUpdated(agreement, activity)) {
                        SharedPrefsUtils.saveValue(activity, "miyuan_AGREEMENT_SAVE_STATUS", String.valueOf(agreement.getNumber()));
                        showType = AgreementPermissionDialog.ShowType.NO_SHOW;
                    }
                }
            }


            if (showType != AgreementPermissionDialog.ShowType.NO_SHOW) {
                final AgreementPermissionDialog.ShowType finalType = showType;
                enqueue(new DialogProxy(false) {
                    @Override
                    public void show() {
                        App.canShowPushDialog = false;
                        // Set to true when the popup shows and reset to false on confirm.
                        SharedPrefsUtils.saveValue(activity, "miyuan_UPDATE_PRIVACY_POLICY6510", true);
                        AgreementPermissionDialog dialog = new AgreementPermissionDialog(activity, agreement, permissions, finalType);
                        dialog.setOnSureListener(new AgreementPermissionDialog.OnSureListener() {
                            @Override
                            public void onCancel() {
                                // Cancel finishes every activity through ActivityStack and never
                                // advances the queue.
                                MiYuanCircleAdapter.sDefaultPageType = 0;
                                ActivityStack.getInstance().finishAll();
                            }

                            @Override
                            public void onConfirm() {
                                SharedPrefsUtils.saveValue(activity, "miyuan_AGREEMENT_SAVE_STATUS", String.valueOf(agreement.getNumber()));
                                SharedPrefsUtils.saveValue(activity, "miyuan_PERMISSION_SAVE_STATUS", "1");
                                SharedPrefsUtils.saveValue(activity, "miyuan_UPDATE_PRIVACY_POLICY6510", false);
                                // advanceQueue performs the same two steps as the else branch.
                                if (finalType == AgreementPermissionDialog.ShowType.All) {
                                    advanceQueue(activity);
                                } else {
                                    currentDialog = null;
                                    showNext();
                                }
                            }
                        });
                        dialog.show();
                        setDialog(dialog);
                    }
                });
            }
        }
    }

    /**
     * Returns false only when a saved time exists (neither empty nor "0"), the agreement's update
     * time parses, and that update time is not after the saved instant. For example, an update
     * time equal to the saved instant gives false. Any parse failure or exception gives true.
     */
    private boolean isAgreementUpdated(AgreementPopupBean agreement, MainActivity activity) {
        try {
            String agreementSaveTime = (String) SharedPrefsUtils.getValue(activity, "miyuan_AGREEMENT_SAVE_TIME", "0");
            if (!TextUtils.isEmpty(agreementSaveTime) && !TextUtils.equals("0", agreementSaveTime)) {
                Date updateTime = DateUtils.parseDateTime(agreement.getUpdateTime());
                Date agreementSaveDate = new Date(Long.parseLong(agreementSaveTime));
                if (updateTime != null && !updateTime.after(agreementSaveDate)) {
                    return false;//没有更新隐私，不弹
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }


    /**
     * 转移弹窗队列
     */
    public void advanceQueue(MainActivity activity) {
        currentDialog = null;
        showNext();
    }

    /**
     * Returns false when the rest of the home queue should not be built. The installed version
     * code is parsed as an int, and a parse failure propagates to the caller. For example,
     * installed 120 against offered 121 with upgradde "2" enqueues a skippable dialog and returns
     * true. With "1", the dialog is shown immediately and false is returned. Any other value
     * starts the download and returns false. Other version types, or an installed version that is
     * not lower, return true.
     */
    public boolean showUpgradeDialog(final AppUpgradeInfo upgradeInfo, MainActivity activity) {
        if (upgradeInfo != null) {
            int isForce = Integer.parseInt(ClickUtils.getVersionCode((Context) activity));
            if (upgradeInfo.getVersionType() == 1) {//正常升级版本
                if (isForce < upgradeInfo.getVersion()) {
                    final UpdateAppBean updateAppBean = AppDownloadHelper.toUpdateAppBean(upgradeInfo);
                    if ("2".equals(upgradeInfo.getUpgradde())) {//可跳过
                        updateAppBean.setConstraint(false);
                        enqueue(new DialogProxy(false) {
                            @Override
                            public void show() {
                                // The listener passed here is what advances the queue after the
                                // skippable dialog.
                                AppDownloadHelper.showUpdateDialog(activity, upgradeInfo.getDownload(), updateAppBean, new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        currentDialog = null;
                                        showNext();
                                    }
                                });
                            }
                        });
                    } else if ("1".equals(upgradeInfo.getUpgradde())) {//不可跳过
                        updateAppBean.setConstraint(true);
                        AppDownloadHelper.showUpdateDialog(activity, upgradeInfo.getDownload(), updateAppBean, null);
                        return false;
                    } else {
                        AppDownloadHelper.startUpdate(activity, upgradeInfo.getDownload(), updateAppBean);
                        return false;
                    }
                }
            } else if (upgradeInfo.getVersionType() == 2) {//灰度升级版
                if (isForce < upgradeInfo.getVersion()) {
                    //不是已经显示过的则显示
                    int showedVersion = App.getCache().getAsInt("miyuan_gray_upgrade_version" + UserSession.getCurrentUser().getPhone());
                    if (showedVersion != upgradeInfo.getVersion()) {
                        enqueue(new DialogProxy(false) {
                            @Override
                            public void show() {
                                UpgradeDialog dialog = new UpgradeDialog(activity, R.style.dialog, upgradeInfo);
                                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        currentDialog = null;
                                        showNext();
                                    }
                                });
                                dialog.show();
                                App.getCache().put("miyuan_gray_upgrade_version" + UserSession.getCurrentUser().getPhone(), String.valueOf(upgradeInfo.getVersion()));
                            }
                        });
                        // The gray dialog is queued and false is returned, so it ends up as the
                        // only step.
                        return false;
                    }
                }
            }
        }
        return true;
    }

    public void refreshHomeDialogs(HomeDialogData homeDialogData, MainActivity activity) {
        // The head is read before clear() so that a pending entry-guide step can survive the
        // rebuild.
        DialogProxy adv = peek();
        clear();
        if (currentDialog != null) {//有弹窗，直接关闭
            // dismissDialog clears the listener, so this forced close does not advance the old
            // chain. currentDialog stays set, but showNext's guard passes because the dialog is no
            // longer showing.
            currentDialog.dismissDialog();
        }
        showHomeDialogs(homeDialogData, activity);
        // The saved head is restored at the front only when it carries the entry-guide tag and no
        // dialog was current.
        if (adv != null && TextUtils.equals(adv.getTag(), TAG_ACTIVITY_RED_PACKAGE_ENTRY_GUIDE) && currentDialog == null) {
            pushFirst(adv);
        }
        // The queue starts only while this activity is on top. Otherwise it is marked skipped so
        // the caller can resume it later.
        if (ActivityStack.getInstance().getTopActivity() == activity) {
            showNext();
        } else {
            skipped = true;
            currentDialog = null;
        }
    }

    public DialogProxy getCurrentDialog() {
        return currentDialog;
    }

    public boolean isSkipped() {
        return skipped;
    }

    public void setCallback(OnCallback callback) {
        this.callback = callback;
    }

    /**
     * Every call to onComplete here passes true.
     */
    public interface OnCallback {
        /**
         * 弹窗队列显示完毕时回调
         */
        void onComplete(boolean canGoNext);
    }


    /**
     * A null or empty string, or JSON that fails to parse, leaves the previous static value in
     * place.
     */
    public void setGuidePopupConfig(String guidePopupConfig) {
        if (!TextUtils.isEmpty(guidePopupConfig)) {
            try {
                HomeDialogManager.guidePopupConfig = JSON.parseObject(guidePopupConfig, NoticeGuidePopupConfig.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
