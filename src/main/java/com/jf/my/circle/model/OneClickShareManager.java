/*
 * Publishes material with its title and images to the server as a personal post or a group post,
 * shown to the user as a toast. Each publish shows a loading indicator, sends the request, and
 * hides the indicator when the stream ends. Success, and a response with null data, both show a
 * fixed success toast. An error whose code equals the logout string resource opens a dialog.
 * Confirming that dialog looks up a configured link and opens it. One shared instance is created
 * on first use.
 */
package com.jf.my.circle.model;

import android.text.TextUtils;

import com.jf.my.Module.common.Activity.BaseActivity;
import com.jf.my.Module.common.Dialog.OneClickShareDialog;
import com.jf.my.Module.common.dialog.LoadingHelper;
import com.jf.my.R;
import com.jf.my.main.model.SearchModel;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.RetrofitManager;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.HotKeywords;
import com.jf.my.pojo.request.RequestIntelligentPublishBean;
import com.jf.my.pojo.request.RequestIntelligentPublishGroupBean;
import com.jf.my.utils.LogUtil;
import com.jf.my.utils.ShareUtils;
import com.jf.my.utils.ToastUtils;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.functions.Action;

import java.util.List;

public class OneClickShareManager {
    static OneClickShareManager instance;

    /**
     * Created lazily on the first call; later calls return the same object.
     */
    public static OneClickShareManager getInstance() {
        if (instance == null) {
            instance = new OneClickShareManager();
        }
        return instance;
    }

    public void publishIntelligent(BaseActivity activity, int materialId, String title, List<String> imageUrls) {
        RequestIntelligentPublishBean requestIntelligentPublishBean = new RequestIntelligentPublishBean();
        requestIntelligentPublishBean.setMaterialId(materialId);
        requestIntelligentPublishBean.setTitle(title);
        // Image URLs are joined with commas, so ["a.jpg", "b.jpg"] becomes "a.jpg,b.jpg" and an
        // empty list becomes an empty string.
        requestIntelligentPublishBean.setImages(TextUtils.join(",", imageUrls));
        LogUtil.log("intelligentPublish","  image="+TextUtils.join(",", imageUrls));
        // Shown before the request starts; the doFinally below hides it whether the stream
        // completes, fails or is disposed.
        LoadingHelper.showLoading(activity);
        RetrofitManager.getInstance().getCommonService().intelligentPublish(requestIntelligentPublishBean)
                .compose(ResponseFunctions.applySchedulers())
                .compose(activity.dismissOtherDialogs(ActivityEvent.DESTROY))
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        LoadingHelper.dismissLoading();
                    }
                }).subscribe(new DataObserver() {
                @Override
                protected void onSuccess(Object response) {
                    // The response is cast to String, but the toast text comes from a fixed
                    // resource and does not use it.
                    showSuccess((String) response);

                }

                protected void showSuccess(String response) {
                    ToastUtils.showToast(activity, activity.getString(R.string.circle_one_click_share_success));
                }

                @Override
                protected void onDataNull() {
                    // Base handling runs first, then a null data payload is still reported as a
                    // successful share.
                    super.onDataNull();
                    showSuccess("");
                }

                @Override
                protected void onError(String errCode, String errMessage) {
                    super.onError(errCode, errMessage);
                    // The error code is compared with the text of a string resource. Only an exact
                    // match opens the logout dialog, while other errors get only the base
                    // handling.
                    if (TextUtils.equals(activity.getString(R.string.circle_one_click_share_logout), errCode)) {
                        showLogoutDialog(activity);
                    }
                }
            });
    }

    /**
     * Confirming looks up the hot keyword keyed CLOUD_BILLING_LINK_ADDRESS and opens its sysValue
     * as a link titled from a string resource. Cancel does nothing.
     */
    private void showLogoutDialog(BaseActivity activity) {
        OneClickShareDialog oneClickShareDialog = new OneClickShareDialog(activity);
        oneClickShareDialog.setOnSureListener(new OneClickShareDialog.OnSureListener() {
            @Override
            public void onSure() {
                SearchModel.getInstance().searchHotKeywords(activity, "CLOUD_BILLING_LINK_ADDRESS").subscribe(new DataObserver() {
                    @Override
                    protected void onSuccess(Object response) {
                        handleKeywords((HotKeywords) response);
                    }

                    protected void handleKeywords(HotKeywords response) {
                        ShareUtils.openLink(activity, activity.getString(R.string.circle_one_click_share_title), response.getSysValue());
                    }
                });
            }

            @Override
            public void onCancel() {

            }
        });
        oneClickShareDialog.show();
    }

    /**
     * Mirrors publishIntelligent, except that it uses the secondary service's group endpoint,
     * shows the group success text and logs nothing.
     */
    public void publishIntelligentGroup(BaseActivity activity, int materialId, String title, List<String> imageUrls) {
        RequestIntelligentPublishGroupBean requestIntelligentPublishGroupBean = new RequestIntelligentPublishGroupBean();
        requestIntelligentPublishGroupBean.setMaterialId(materialId);
        requestIntelligentPublishGroupBean.setTitle(title);
        requestIntelligentPublishGroupBean.setImages(TextUtils.join(",", imageUrls));
        LoadingHelper.showLoading(activity);
        RetrofitManager.getInstance().getSecondaryService().intelligentPublishGroup(requestIntelligentPublishGroupBean)
                .compose(ResponseFunctions.applySchedulers())
                .compose(activity.dismissOtherDialogs(ActivityEvent.DESTROY))
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        LoadingHelper.dismissLoading();
                    }
                }).subscribe(new DataObserver() {
                @Override
                protected void onSuccess(Object response) {
                    showGroupSuccess((String) response);

                }

                protected void showGroupSuccess(String response) {
                    ToastUtils.showToast(activity, activity.getString(R.string.circle_one_click_share_group_success));
                }

                @Override
                protected void onDataNull() {
                    super.onDataNull();
                    showGroupSuccess("");
                }

                @Override
                protected void onError(String errCode, String errMessage) {
                    super.onError(errCode, errMessage);
                    if (TextUtils.equals(activity.getString(R.string.circle_one_click_share_logout), errCode)) {
                        showLogoutDialog(activity);
                    }
                }
            });
    }

}
