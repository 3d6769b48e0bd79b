/*
 * Collects an inviter's code or phone number during sign-up, looks the inviter up through the
 * presenter, asks the user to confirm in a dialog, and then registers the account. The static
 * start methods pack the launch arguments, and initData reads them into the phone, password,
 * verification code, area code, Weixin info and login type fields. Each edit clears any inviter
 * looked up earlier and toggles the next button. Tapping next calls getInviteUserInfo, whose
 * answer arrives in setInviteUserInfo or getInviteInfoFail. Confirming the dialog runs toJoin, and
 * the presenter reports back through showRegisterData, showRegisterFailure and
 * showRegisterFinally. A QR scan can fill the input through onActivityResult.
 */
package com.jf.my.login.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.velnovia.miyuan.style.dialog.BaseDialog;
import com.velnovia.miyuan.style.dialog.ThirteenDialog;
import com.jf.my.App;
import com.jf.my.Module.common.Dialog.LoginNotRegeditDialog;
import com.jf.my.Module.common.dialog.LoadingHelper;
import com.jf.my.R;
import com.jf.my.login.contract.LoginEditInviteContract;
import com.jf.my.login.presenter.LoginPresenter;
import com.jf.my.main.ui.fragment.BaseLoginFragment;
import com.jf.my.mvp.base.base.BaseView;
import com.jf.my.pojo.AreaCodeBean;
import com.jf.my.pojo.UserInfo;
import com.jf.my.pojo.WeixinInfo;
import com.jf.my.pojo.login.InviteUserInfoBean;
import com.jf.my.utils.LoadImgUtils;
import com.jf.my.utils.SensorsDataUtil;
import com.jf.my.utils.SelectorUtil;
import com.jf.my.utils.SharedPrefsUtils;
import com.jf.my.utils.StringStore;
import com.jf.my.utils.AreaCodeUtils;
import com.jf.my.utils.ClickUtils;
import com.jf.my.utils.FragmentLauncher;
import com.jf.my.utils.JsonUtil;
import com.jf.my.utils.LoginUtils;
import com.jf.my.utils.LogUtil;
import com.jf.my.utils.ToastUtils;
import com.jf.my.utils.action.MyAction;
import com.jf.my.utils.activity.ActivityStack;
import com.jf.my.network.ApolloConfigRequest;

/**
 * 填写邀请码
 */
public class LoginEditInviteFragment extends BaseLoginFragment<LoginPresenter> implements LoginEditInviteContract.View {
    @BindView(R.id.edtInvite)
    EditText edtInvite;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.ll_not_invite)
    LinearLayout ll_not_invite;
    @BindView(R.id.vs_invite)
    ViewStub mVsInvite;
    private LinearLayout ll_default_invite;

    /**
     * Inviter returned by the last lookup. It is reset to null on every edit and on each failure,
     * so toJoin never registers with an inviter that no longer matches the text in
     * mEditInviteText.
     */
    private InviteUserInfoBean mInviteUserInfoBean;//查询的邀请者用户信息
    private int mAnimHeight;
    /**
     * Starts true. Both error paths call TranslateTopAnim only while this is false, and then set
     * it back to true.
     */
    private boolean mIsAnimInTop = true;
    private Handler mHandler;
    private static final int MSG_SEARCH = 1;//查询
    /**
     * Passed to ScanQRCodeActivity and matched again in onActivityResult, so both uses must see
     * the same value.
     */
    public static int REQ_QR_CODE = 1015;
    private LoginNotRegeditDialog mloginDialog;

    private String mPhone;
    private String areaCode;
    private AreaCodeBean mAreaCode;
    private WeixinInfo mWeixinInfo;
    private String mPassword;
    /**
     * Starts as "" and afterTextChanged only ever stores editable.toString(), so the lookup and
     * register calls never receive null from this field.
     */
    private String mEditInviteText = "";
    /**
     * The second start overload sets this to 7 when Weixin info is given and 6 otherwise. The
     * first overload passes the caller's value through.
     */
    private int mLoginType;
    private View mVsInviteInflate;
    private String mVerCode;

    /**
     * Stores no password, verification code or Weixin info. initData therefore reads "" for the
     * two strings and null for the Weixin info, which sends toJoin down the plain register path.
     */
    public static void start(Activity activity, String myPhone, int loginType, AreaCodeBean areaCode) {
        Bundle args = new Bundle();
        args.putString("phone", myPhone);
        args.putSerializable("areaCode", areaCode);
        args.putInt("loginType", loginType);
        FragmentLauncher.startFragment(activity, LoginEditInviteFragment.class.getName(), args);
    }

    /**
     * Delegates with a null verification code. Bundle.getString with a default returns the default
     * for an explicit null, so initData ends up with "" for mVerCode.
     */
    public static void start(Activity activity, String mPhone, WeixinInfo mWeixinInfo, AreaCodeBean areaCode, String mPassWord) {
        start(activity, mPhone, mWeixinInfo, areaCode, mPassWord, null);
    }

    /**
     * The login type is chosen only from whether mWeixinInfo is null. For example, a null Weixin
     * info stores type 6 and no OAUTH_WX entry.
     */
    public static void start(Activity activity, String mPhone, WeixinInfo mWeixinInfo, AreaCodeBean areaCode, String mPassWord, String vercode) {
        Bundle args = new Bundle();
        args.putString("phone", mPhone);
        args.putString("PASSWORD", mPassWord);
        args.putString("VERCODE", vercode);
        if (mWeixinInfo != null) {
            args.putInt("loginType", 7);
            args.putSerializable("OAUTH_WX", mWeixinInfo);
        } else {
            args.putInt("loginType", 6);
        }
        args.putSerializable("areaCode", areaCode);
        FragmentLauncher.startFragment(activity, LoginEditInviteFragment.class.getName(), args);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_login_edit_invite;
    }

    @Override
    protected void initData() {
        mAnimHeight = getResources().getDimensionPixelSize(R.dimen.login_edit_invite_anim_height);
        Bundle arguments = getArguments();
        // Without arguments, every field keeps its default and mLoginType stays 0.
        if (arguments != null) {
            mPhone = arguments.getString("phone", "");
            mPassword = arguments.getString("PASSWORD", "");
            mVerCode = arguments.getString("VERCODE", "");
            mAreaCode = (AreaCodeBean) arguments.getSerializable("areaCode");
            mWeixinInfo = (WeixinInfo) arguments.getSerializable("OAUTH_WX");
            mLoginType = arguments.getInt("loginType");
        }
        // Only types 7, 6 and 0 fall back to the default area code. For example, starting through
        // the Weixin overload with a null area code gives type 7, so the default is used. Callers
        // using any other type must pass a non-null area code, because the next line reads from
        // it.
        if ((mLoginType == 7 || mLoginType == 6 || mLoginType == 0) && mAreaCode == null)
            mAreaCode = AreaCodeUtils.getDefaultAreaCode();
        areaCode = mAreaCode.getAreaCode();
    }

    @Override
    protected void initView(View view) {
        // Builds the hint as a spannable so that a 17sp size can apply to the whole hint string,
        // from index 0 to its length.
        SpannableString text = new SpannableString(getString(R.string.please_input_invite_info_hint));
        // 大小
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(17, true);    // true表示单位是sp

        // 设置到文字编辑框中:只改变从0开始后length个字符大小
        text.setSpan(ass, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A value held in StringStore wins over the hint. setText fires afterTextChanged, which
        // enables next immediately. showRegisterData clears this value, so it only pre-fills until
        // a registration succeeds.
        if (TextUtils.isEmpty(StringStore.getInstance().getValue())) {
            edtInvite.setHint(text);
        } else {
            edtInvite.setText(StringStore.getInstance().getValue());
        }
        SelectorUtil.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999),
                ContextCompat.getColor(getActivity(), R.color.color_333333), tv_next);
    }

    @OnTextChanged(value = R.id.edtInvite, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable editable) {
        // Any edit invalidates the previous lookup, so a new tap on next is needed before toJoin
        // can proceed.
        mInviteUserInfoBean = null;
        mEditInviteText = editable.toString();
        // Empty text disables next and records an analytics click. Any non-empty text re-enables
        // next, including after loginError disabled it.
        if (TextUtils.isEmpty(mEditInviteText)) {
            SensorsDataUtil.getInstance().trackClick(new SensorsDataUtil.BigData().setModel("204").setElement_name("输入邀请码或手机号")
                    .setPageId(getSendBigDataPageId()));
            tv_next.setEnabled(false);
        } else {
            tv_next.setEnabled(true);
        }
    }

    @OnClick({R.id.tv_next, R.id.iv_req_qr, R.id.iv_back, R.id.ll_not_invite})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // The result comes back asynchronously through setInviteUserInfo on success or
                // getInviteInfoFail on failure.
                mPresenter.getInviteUserInfo(LoginEditInviteFragment.this, mEditInviteText);
                SensorsDataUtil.getInstance().trackClick(new SensorsDataUtil.BigData().setModel("204").setElement_name("确认")
                        .setPageId(getSendBigDataPageId()));
                break;
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.areaCodeBtn:
                AreaCodeActivity.start(getActivity());
                break;
            case R.id.iv_req_qr:
                // Opens the scanner with mode 2 and REQ_QR_CODE. The scanned text is handled in
                // onActivityResult.
                ScanQRCodeActivity.start(getActivity(), 2, REQ_QR_CODE);
                SensorsDataUtil.getInstance().trackClick(new SensorsDataUtil.BigData().setModel("204").setElement_name("扫一扫")
                        .setPageId(getSendBigDataPageId()));
                break;
        }
    }

    @Override
    public void loginSucceed(String apiErrorMsg) {

    }

    @Override
    public void loginError(String errorMsg) {
        // Keeps next disabled until the user edits the text again, because only afterTextChanged
        // turns it back on.
        tv_next.setEnabled(false);
        if (!mIsAnimInTop) {
            TranslateTopAnim(tv_next);
            mIsAnimInTop = true;
        }
        mInviteUserInfoBean = null;
    }

    @Override
    public void setInviteUserInfo(InviteUserInfoBean inviteUserInfoBean) {
        // Hides the keyboard before the dialog appears. It stores the inviter that toJoin checks,
        // and shows the inviter's nickname in the message. The image callback loads the inviter's
        // head image into the dialog's image view.
        ToastUtils.hideSoftInput(getActivity(), edtInvite);
        mInviteUserInfoBean = inviteUserInfoBean;
        tv_next.setEnabled(true);
        ThirteenDialog thirteenDialog = new ThirteenDialog(getActivity(),
                getActivity().getString(R.string.login_confirm_inviter),
                inviteUserInfoBean.getNickname() + "邀请你加入示例应用，请确认是否接受邀请", getActivity().getString(R.string.login_not_join),
                getActivity().getString(R.string.login_adopt_inviter), new ThirteenDialog.OnLoadImgListener() {
            @Override
            public void onLoadImg(ImageView iv) {
                LogUtil.log("MineFragment", "head  =  " + inviteUserInfoBean.getUserhead());
                LoadImgUtils.loadHeadImage(getActivity(), iv, inviteUserInfoBean.getUserhead());
            }
        });
        thirteenDialog.setOnConfirmListener(new BaseDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                toJoin();
                SensorsDataUtil.getInstance().trackClick(new SensorsDataUtil.BigData().setModel("204").setElement_name("接收邀请")
                        .setPageId(getSendBigDataPageId()));
            }
        });
        // Cancelling only records an analytics click. The looked-up inviter stays stored and next
        // stays enabled.
        thirteenDialog.setOnCancelListener(new BaseDialog.OnCancellListener() {
            @Override
            public void onCancel() {
                SensorsDataUtil.getInstance().trackClick(new SensorsDataUtil.BigData().setModel("204").setElement_name("弹窗_暂不加入")
                        .setPageId(getSendBigDataPageId()));
            }
        });
        thirteenDialog.show();
    }

    private void toJoin() {
        // Drops a confirm that follows another within 500 ms, so that repeat taps do not send a
        // second register request.
        if (ClickUtils.isFastClick(500)) {
            return;
        }
        if (mInviteUserInfoBean == null) {
            ToastUtils.showToast(getActivity(), "信息有误哦,请稍后重试");
            return;
        }
        // Without Weixin info, the plain register call is used. Note that the two calls take the
        // invite text and the verification code in different argument positions.
        if (mWeixinInfo == null) {
            mPresenter.register(LoginEditInviteFragment.this, mPhone, mVerCode, mEditInviteText, mAreaCode.getAreaCode());
        } else {
            mPresenter.weixinRegister(LoginEditInviteFragment.this, mPhone, mEditInviteText, mVerCode, mWeixinInfo, mAreaCode.getAreaCode());
        }
    }

    @Override
    public void sendCodeSuccess(String success) {

    }

    @Override
    public void sendCodeFail(String errorMessage) {

    }

    @Override
    public void showData(String data) {

    }

    @Override
    public void getInviteInfoFail(String inviteUserInfoBean) {
        if (!mIsAnimInTop) {
            TranslateTopAnim(tv_next);
            mIsAnimInTop = true;
        }
        mInviteUserInfoBean = null;
        ToastUtils.showToast(getActivity(), inviteUserInfoBean);
    }

    @Override
    public void showFailureMessage(String message) {
        LoadingHelper.dismissLoading();
    }

    @Override
    public void showFinally() {

    }

    @Override
    public void showRegisterData(UserInfo userInfo) {
        // The guide flags are saved first, so they are set even if the method returns early below.
        // The last flag is keyed by the user's id, so it applies to each account separately.
        SharedPrefsUtils.saveValue(App.getAppContext(), "miyuan_isShowGuide", true);
        SharedPrefsUtils.saveValue(App.getAppContext(), "miyuan_isShowGuideCircle", true);
        SharedPrefsUtils.saveValue(App.getAppContext(), "miyuan_isShowGuideMine", true);
        SharedPrefsUtils.saveValue(App.getAppContext(), "miyuan_GOODS_DETAILS_COLLECT", true);
        SharedPrefsUtils.saveValue(App.getAppContext(), "miyuan_isShowGuideZhongCao" + userInfo.getId(), true);//种草引导
        StringStore.getInstance().setValue(null);
        // Stops before any login work when the user info serialises to an empty string. The flags
        // and the StringStore reset above still take effect.
        if (TextUtils.isEmpty(JsonUtil.toJson(userInfo))) {
            return;
        }
        JVerificationInterface.dismissLoginAuthActivity();
        SensorsDataUtil.getInstance().trackPage(SensorsDataUtil.createBigData().setPageId("206"));
        // Completes the login, then closes every LoginSinglePaneActivity instance before opening
        // the next screen.
        LoginUtils.loginSuccess(userInfo, getActivity(), true);
        ToastUtils.showSuccessToast(getActivity(), "登录成功");
        ActivityStack.getInstance().finishAllOfClass(LoginSinglePaneActivity.class);
        // The new account goes on to set its password.
        SetPasswordFragment.start(getActivity());
    }

    @Override
    public void showRegisterFinally() {
        LoadingHelper.dismissLoading();
    }

    @Override
    public void showRegisterFailure(String errorMessage) {
        // Only these two error codes open the already-registered dialog. This method shows nothing
        // for any other failure.
        if ("B10051".equals(errorMessage) || "B10005".equals(errorMessage)) {
            openLoginDialog();//打开弹窗
        }
    }

    @Override
    public void phoneIsLogout(boolean is, boolean isLogin) {

    }

    /**
     * The ok button sends the user to LoginMainFragment and closes the LoginSinglePaneActivity
     * instances. setCancelable(false) runs after show, so back and outside taps cannot dismiss the
     * dialog, and only its buttons close it.
     */
    private void openLoginDialog() {
        mloginDialog = new LoginNotRegeditDialog(getActivity(),
                R.style.dialog, "您已注册", "您已注册，请去登录吧！", new LoginNotRegeditDialog.OnOkListener() {
            @Override
            public void onOk(View view, String mEditContent) {
                LoginMainFragment.start(LoginEditInviteFragment.this.getActivity());
                ActivityStack.getInstance().finishAllOfClass(LoginSinglePaneActivity.class);
            }
        });
        mloginDialog.setOkButton(R.color.color_333333, "登录");
        mloginDialog.setCancelButton(R.color.color_999999, "取消");
        mloginDialog.show();
        mloginDialog.setCancelable(false);
    }

    public void TranslateButtomAnim(final View layoutToMove) {
    }

    public void TranslateTopAnim(final View layoutToMove) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for the scanner request that carry data are used, and an empty ewmText is
        // ignored. setText triggers afterTextChanged, which clears the old inviter and enables
        // next.
        if (requestCode == REQ_QR_CODE && data != null) {
            String ewmText = data.getStringExtra("ewmText");
            if (!TextUtils.isEmpty(ewmText)) {
                edtInvite.setText(ewmText);
            }
        }
    }

    private void showDefaultInvite() {
        // The ViewStub can only be inflated once, so the inflated root is kept and later calls do
        // nothing.
        if (mVsInviteInflate == null) {
            LinearLayout llHint;
            TextView tvHint, tvCopy;
            final TextView tvInvite;
            mVsInviteInflate = mVsInvite.inflate();
            ll_default_invite = (LinearLayout) mVsInviteInflate.findViewById(R.id.ll_default_invite);
            llHint = (LinearLayout) mVsInviteInflate.findViewById(R.id.ll_hint);
            tvInvite = (TextView) mVsInviteInflate.findViewById(R.id.tv_invite);
            tvHint = (TextView) mVsInviteInflate.findViewById(R.id.tv_hint);
            tvCopy = (TextView) mVsInviteInflate.findViewById(R.id.tv_copy);
            llHint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fetches the remote config key official.invite.code. An empty result falls
                    // back to "sampleapp". Either way, both hint views are hidden and the default
                    // invite row is shown.
                    ApolloConfigRequest.getConfigValue(getActivity(), "official.invite.code", new MyAction.One<String>() {
                        @Override
                        public void onResult(String name) {
                            if (!TextUtils.isEmpty(name)) {
                                tvInvite.setText(name);
                            } else {
                                tvInvite.setText("sampleapp");
                            }
                            tvHint.setVisibility(View.GONE);
                            llHint.setVisibility(View.GONE);
                            ll_default_invite.setVisibility(View.VISIBLE);
                        }
                    });
                }
            });
            tvCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies whichever code tvInvite currently shows, which is empty text until
                    // the hint has been tapped.
                    ClickUtils.copyToClipboard(getActivity(), tvInvite.getText().toString());
                    ToastUtils.showToast(getActivity(), "复制成功");
                }
            });
        }
    }


    @Override
    public BaseView getBaseView() {
        return this;
    }

    @Override
    protected String getSendBigDataPageId() {
        return "209";
    }
}
