/*
 * Lets the user set, change or clear the WeChat number kept on their account. onCreate picks the
 * title from the type extra and, when the stored user already has a number, fills the field with
 * it and adds an unbind action. Submitting and unbinding each show a loading indicator and send
 * one request. On success both go through saved, which updates the local user, posts the mine page
 * refresh event, shows a toast and closes the page.
 */
package com.jf.my.info.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jf.my.Module.common.Activity.BaseActivity;
import com.jf.my.Module.common.Dialog.UnBingdingWechatDialog;
import com.jf.my.Module.common.dialog.LoadingHelper;
import com.jf.my.R;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.RetrofitManager;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.MessageEvent;
import com.jf.my.pojo.UserInfo;
import com.jf.my.pojo.request.RequestWechatCodeBean;
import com.jf.my.user.UserSession;
import com.jf.my.utils.ToastUtils;
import com.jf.my.view.ClearEditText;
import com.jf.my.view.ToolbarHelper;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.functions.Action;

/**
 * 微信号: fills in (type 0) or changes the WeChat number friends and fans see. A number already
 * set can be unbound from the right title. Both save the user locally and ask the mine page to
 * reload.
 */
public class SettingWechatActivity extends BaseActivity {

    private static final String EXTRA_TYPE = "type";

    LinearLayout ll_add_view;
    TextView tv_submit;
    ClearEditText mEtWechatAccount;

    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, SettingWechatActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_wechat);
        // Without the extra the type is 0 and the fill-in title shows; any other value shows the
        // change title.
        int type = getIntent().getIntExtra(EXTRA_TYPE, 0);
        ToolbarHelper toolbar = new ToolbarHelper(this).setDefaultBack()
                .setTitle(type == 0 ? R.string.info_setting_wechat : R.string.info_modify_wechat);
        String wxNumber = UserSession.loadUserInfo(this).getWxNumber();
        // The unbind action appears only when a number is stored locally, so after an unbind the
        // next visit offers none.
        if (!TextUtils.isEmpty(wxNumber)) {
            mEtWechatAccount.setText(wxNumber);
            // Moves the cursor to the end of the prefilled number, so typing extends it.
            mEtWechatAccount.setSelection(mEtWechatAccount.length());
            toolbar.setRightTitle(R.string.info_unbind_wechat, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmUnbind();
                }
            });
        }
    }

    /**
     * Handles only the submit view; a click from any other id returns at once.
     */
    public void onClick(View v) {
        if (v.getId() != R.id.tv_submit) {
            return;
        }
        // Surrounding spaces are trimmed, so input made only of spaces counts as empty and just
        // shows the hint toast. The value is final so the callbacks store exactly what was sent.
        final String wxNumber = mEtWechatAccount.getText().toString().trim();
        if (TextUtils.isEmpty(wxNumber)) {
            ToastUtils.showToast(this, getString(R.string.info_wechat_hint));
            return;
        }
        RequestWechatCodeBean bean = new RequestWechatCodeBean();
        bean.setWxNumber(wxNumber);
        // DismissLoading runs in doFinally, so the indicator closes on success, on error, or when
        // the lifecycle binding disposes of the request.
        LoadingHelper.showLoading(this);
        RetrofitManager.getInstance().getCommonService().saveWechatInfo(bean)
                .compose(ResponseFunctions.applySchedulers())
                .compose(this.bindToLifecycle())
                .doFinally(new DismissLoading())
                .subscribe(new DataObserver<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        saved(wxNumber, R.string.info_saved);
                    }

                    // An answer without data also counts as saved, so both callbacks take the same
                    // path.
                    @Override
                    protected void onDataNull() {
                        saved(wxNumber, R.string.info_saved);
                    }
                });
    }

    private void confirmUnbind() {
        UnBingdingWechatDialog dialog = new UnBingdingWechatDialog(this);
        dialog.setOnOkListener(new UnBingdingWechatDialog.OnOkListener() {
            @Override
            public void onOk(View v) {
                LoadingHelper.showLoading(SettingWechatActivity.this);
                RetrofitManager.getInstance().getCommonService().unbindWechat()
                        .compose(ResponseFunctions.applySchedulers())
                        .compose(SettingWechatActivity.this.bindToLifecycle())
                        .doFinally(new DismissLoading())
                        .subscribe(new DataObserver<String>() {
                            @Override
                            protected void onSuccess(String data) {
                                // An empty string clears the local number, so the next visit shows
                                // no unbind action.
                                saved("", R.string.info_unbound);
                            }

                            @Override
                            protected void onDataNull() {
                                saved("", R.string.info_unbound);
                            }
                        });
            }
        });
        dialog.show();
    }

    /**
     * Shared end of both requests. The local user is re-read, changed and written back before the
     * refresh event is posted, so anything that reads the local user on that event sees the new
     * number.
     */
    private void saved(String wxNumber, int toast) {
        UserInfo user = UserSession.loadUserInfo(this);
        user.setWxNumber(wxNumber);
        UserSession.saveUserInfo(this, user);
        EventBus.getDefault().post(new MessageEvent("mainpage_mycenter_refresh_data"));
        ToastUtils.showToast(this, getString(toast));
        // Closes the page once a save or an unbind succeeds.
        finish();
    }

    /**
     * Static, so it holds no reference to the activity; it only calls LoadingHelper's static
     * dismiss.
     */
    private static class DismissLoading implements Action {
        @Override
        public void run() {
            LoadingHelper.dismissLoading();
        }
    }
}
