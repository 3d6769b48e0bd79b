/*
 * Shows one bottom prompt on the home screen by swapping its only child among three views: a
 * not-logged-in prompt, an authorization prompt and a recommended-goods card. checkLoginAnAuth
 * picks a prompt from the login state first and the authorization state second.
 * setSysNotificationData shows the card only when both checks pass; otherwise it falls back to
 * checkLoginAnAuth. Each child is created lazily on first use and kept in a field, so later calls
 * reuse it with its click listener already set. Every show path calls removeAllViews before
 * addView, so at most one child is attached.
 */
package com.jf.my.view.homeBottomNotification;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.jf.my.App;
import com.jf.my.Module.common.Activity.BaseActivity;
import com.jf.my.R;
import com.jf.my.user.UserSession;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.utils.AppLog;
import com.jf.my.utils.LoginUtils;
import com.jf.my.utils.SensorsDataUtil;
import com.jf.my.utils.TaobaoUtil;
import com.jf.my.utils.activity.ActivityStack;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 描述：显示底部通知信息
 */
public class NotificationView extends RelativeLayout {
    /**
     * Log tag used when the authorization prompt is tapped while the top activity is not a
     * BaseActivity.
     */
    private static final String TAG = "HomeBottomNotificationView";
    private View noLoginView;
    private View noAuthView;
    private RecommendGoodsView recommendGoodsView;

    public NotificationView(Context context) {
        super(context);
    }

    public NotificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NotificationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 根据当前登录状态来判断是否显示相应提示
     */
    public void checkLoginAnAuth() {
        // Login is checked before authorization, so a logged-out user sees the login prompt even
        // if authorization is also needed.
        if (!LoginUtils.isLoggedIn(getContext())) {
            showNoLoginView();
        } else {
            if (TaobaoUtil.isTaobaoAuthNeeded()) {
                showNoAuthView();
            } else {
                // Clears only when one of the two prompts is attached, so a goods card already
                // shown stays in place once both checks pass.
                if ((noLoginView != null && noLoginView.getParent() != null)
                        || (noAuthView != null && noAuthView.getParent() != null)) {
                    removeAllViews();
                }
            }
        }
    }

    /**
     * 显示未登录View
     */
    private void showNoLoginView() {
        if (noLoginView == null) {
            // Inflated with no parent and cached, so the listener below is set once and the same
            // view is re-added on later calls.
            noLoginView = LayoutInflater.from(getContext()).inflate(R.layout.view_home_no_login, null);
            noLoginView.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Navigation uses the activity on top of the stack rather than this view's
                    // context.
                    LoginUtils.goToLogin(ActivityStack.getInstance().getTopActivity());
                    SensorsDataUtil.getInstance().track(
                            new SensorsDataUtil.BigData().
                                    setModel("122").
                                    setElement_name("立即登录").
                                    setPageId("100_1"), noLoginView);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        // Clearing first keeps this layout holding just one prompt.
        removeAllViews();
        addView(noLoginView);
    }

    /**
     * 显示未授权View
     */
    private void showNoAuthView() {
        if (noAuthView == null) {
            noAuthView = LayoutInflater.from(getContext()).inflate(R.layout.view_home_no_auth, null);
            noAuthView.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Activity activity = ActivityStack.getInstance().getTopActivity();
                    // The authorization dialog needs a BaseActivity; for any other top activity
                    // the tap only logs and shows nothing.
                    if (activity instanceof BaseActivity) {
                        TaobaoUtil.showAuthorDialogOptional((BaseActivity) activity, false);
                        SensorsDataUtil.getInstance().track(
                                new SensorsDataUtil.BigData().
                                        setModel("122").
                                        setElement_name("授权").
                                        setPageId("100_1"), noAuthView);
                    } else {
                        AppLog.debug(TAG, "noAuthView 需要添加在BaseActivity中");
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        removeAllViews();
        addView(noAuthView);
    }

    /**
     * 设置系统通知数据
     */
    public void setSysNotificationData(List<ImageInfo> allData) {
        // Goods are shown only to a logged-in user who needs no authorization; otherwise the
        // matching prompt is shown instead.
        if (LoginUtils.isLoggedIn(getContext()) && !TaobaoUtil.isTaobaoAuthNeeded()) {
            if (allData != null && allData.size() != 0) {
                // Scans in list order and acts only on the first item with display page 1 and
                // media type 3; later items are never examined.
                for (int i = 0; i < allData.size(); i++) {
                    ImageInfo imageInfo = allData.get(i);
                    //现在 底部通知只支持 商品类型
                    if (imageInfo.getDisplayPage() == 1 && imageInfo.getMediaType() == 3) {
                        //现缓存首页商品的关闭次数，如果是2次则不显示
                        Integer clese = (Integer) App.getStorage().get("miyuan_CLESE_RECOMMEND_GOODS"
                                + UserSession.getCurrentUser().getPhone() + imageInfo.getId());
                        // The count is read under the same key RecommendGoodsView writes; a
                        // missing value counts as 0.
                        int caheClese = 0;
                        if (clese != null) {
                            caheClese = clese;
                        }
                        // Example: a stored count of 1 shows the card with count 1, while a stored
                        // count of 2 or more skips it and leaves the current children untouched.
                        if (caheClese < 2) {
                            if (recommendGoodsView == null) {
                                recommendGoodsView = new RecommendGoodsView(getContext());
                            }
                            removeAllViews();
                            addView(recommendGoodsView);
                            recommendGoodsView.setData(imageInfo,caheClese);
                        }
                        // Returns after the first matching item whether or not its card was shown.
                        return;
                    }
                }
            }
        } else {
            checkLoginAnAuth();
        }
    }

    /**
     * 关闭未授权View
     */
    public void closeAuthView(){
        // Removes children only when the authorization prompt is the one attached; any other child
        // is left as it is.
        if (noAuthView != null && noAuthView.getParent() != null) {
            removeAllViews();
        }
    }
}
