/*
 * Lets the user bind or change the Alipay account and real name. actionStart packs type and
 * account into the arguments and opens the fragment through FragmentLauncher. onViewCreated picks
 * the title from type and prefills both fields. Submit runs confirm, which checks both fields and
 * shows BindAlipayDialog. Only its confirm button calls bind, and only a successful answer or one
 * without data reaches bound, which saves the user and closes the screen.
 */
package com.jf.my.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jf.my.Module.common.Dialog.BindAlipayDialog;
import com.jf.my.Module.common.Fragment.BaseFragment;
import com.jf.my.Module.common.dialog.LoadingHelper;
import com.jf.my.R;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.RetrofitManager;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.MessageEvent;
import com.jf.my.pojo.UserInfo;
import com.jf.my.pojo.request.RequestSetAlipayBean;
import com.jf.my.user.UserSession;
import com.jf.my.utils.FragmentLauncher;
import com.jf.my.utils.ToastUtils;
import com.jf.my.view.ToolbarHelper;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.functions.Action;

/**
 * 绑定支付宝: the Alipay account withdrawals go to and its holder's real name. The account is
 * confirmed in BindAlipayDialog before it is sent; once saved, the user is updated locally and
 * the pages showing it (withdraw, mine) are asked to reload.
 */
public class BindZhiFuBaoFragment extends BaseFragment {

    private static final String ARG_TYPE = "type";
    private static final String ARG_ACCOUNT = "account";

    private EditText mEtAccount;
    private EditText mEtName;

    /**
     * type 0 binds, any other changes the bound account; account prefills the input (empty: the
     * user's current one).
     */
    public static void actionStart(Activity activity, int type, String account) {
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        args.putString(ARG_ACCOUNT, account);
        FragmentLauncher.start(activity, BindZhiFuBaoFragment.class.getName(), args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bind_zhifubao, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments fall back to an empty Bundle, which gives type 0 and a null account.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        new ToolbarHelper(this).setDefaultBack().setTitle(args.getInt(ARG_TYPE, 0) == 0
                ? R.string.info_bind_alipay : R.string.info_modify_alipay);
        mEtAccount = view.findViewById(R.id.et_alipay_account);
        mEtName = view.findViewById(R.id.et_alipay_name);
        // The stored user always supplies the name, and supplies the account unless one was passed
        // in.
        UserInfo user = UserSession.loadUserInfo(getActivity());
        String account = args.getString(ARG_ACCOUNT);
        mEtAccount.setText(TextUtils.isEmpty(account) ? user.getAliPayNumber() : account);
        mEtName.setText(user.getTealName());
        view.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    private void confirm() {
        // Both values are trimmed, so input made only of spaces counts as empty and is refused
        // with the matching hint.
        final String account = mEtAccount.getText().toString().trim();
        final String name = mEtName.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showToast(getActivity(), getString(R.string.info_alipay_account_hint));
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(getActivity(), getString(R.string.info_alipay_name_hint));
            return;
        }
        // The dialog shows the account for checking; onCancel does nothing and leaves the form as
        // typed.
        BindAlipayDialog dialog = new BindAlipayDialog(getActivity(), account);
        dialog.setOnSureListener(new BindAlipayDialog.OnSureListener() {
            @Override
            public void onConfirm() {
                // account and name are the trimmed values captured when submit was pressed, not
                // the fields' text at confirm time.
                bind(account, name);
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
    }

    private void bind(final String account, final String name) {
        RequestSetAlipayBean bean = new RequestSetAlipayBean();
        bean.setAliPayNumber(account);
        bean.setRealName(name);
        // The loading indicator opens before the request, and doFinally closes it on success,
        // error or disposal alike.
        LoadingHelper.showLoading(getActivity());
        RetrofitManager.getInstance().getCommonService().updateAlipay(bean)
                .compose(ResponseFunctions.applySchedulers())
                .compose(this.bindToLifecycle())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        LoadingHelper.dismissLoading();
                    }
                })
                .subscribe(new DataObserver<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        bound(account, name);
                    }

                    // An answer without data is also taken as success, so bound runs in both
                    // cases.
                    @Override
                    protected void onDataNull() {
                        bound(account, name);
                    }
                });
    }

    private void bound(String account, String name) {
        // The answer can arrive after the fragment has left its activity; with no activity,
        // nothing is saved or closed.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The stored user is updated with the new account and name and saved again, so later reads
        // of UserSession see them.
        UserInfo user = UserSession.loadUserInfo(activity);
        user.setAliPayNumber(account);
        user.setTealName(name);
        UserSession.saveUserInfo(activity, user);
        // The user is saved before the event is posted, so subscribers that reload from
        // UserSession read the new account.
        EventBus.getDefault().post(new MessageEvent("mainpage_mycenter_refresh_data"));
        ToastUtils.showToast(activity, getString(R.string.info_alipay_bound));
        activity.finish();
    }
}
