/*
 * Drives the invite-code registration step: one call looks up the inviter, and two registration
 * calls (phone only, or phone plus WeChat info) share one submit path. Each request is bound to
 * the fragment's lifecycle and reports back through the view. The view is checked for null before
 * each callback, since it may be gone by then. Registration shows a loading indicator first, and
 * on finish either the view's showRegisterFinally runs or the indicator is dismissed directly.
 */
package com.jf.my.login.presenter;

import com.jf.my.Module.common.dialog.LoadingHelper;
import com.jf.my.login.contract.LoginEditInviteContract;
import com.jf.my.login.model.LoginModel;
import com.jf.my.mvp.base.frame.BasePresenter2;
import com.jf.my.network.BaseResponse;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.UserInfo;
import com.jf.my.pojo.WeixinInfo;
import com.jf.my.pojo.login.InviteUserInfoBean;
import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.Observable;

/**
 * The registration with an invite code: finds the inviter, then registers the phone under it.
 */
public class LoginPresenter extends BasePresenter2<LoginModel, LoginEditInviteContract.View> {

    /**
     * Finds the inviter by invite code or phone.
     */
    public void getInviteUserInfo(RxFragment fragment, String inviteCodeOrPhone) {
        // The result goes only to the view's callbacks; nothing is stored in the presenter.
        model.getInviteUserInfo(inviteCodeOrPhone)
                .compose(fragment.<BaseResponse<InviteUserInfoBean>>bindToLifecycle())
                .subscribe(new DataObserver<InviteUserInfoBean>(false) {
                    @Override
                    protected void onSuccess(InviteUserInfoBean data) {
                        if (getView() != null) {
                            getView().setInviteUserInfo(data);
                        }
                    }

                    @Override
                    protected void onError(String code, String msg) {
                        if (getView() != null) {
                            // Only the message reaches the view here, and the base class's onError
                            // is not called on this path.
                            getView().getInviteInfoFail(msg);
                        }
                    }
                });
    }

    /**
     * Registers the phone (proved by the SMS code) under the inviter of inviteCode.
     */
    public void register(RxFragment fragment, String phone, String verCode, String inviteCode, String areaCode) {
        submit(fragment, model.register(phone, verCode, inviteCode, areaCode));
    }

    /**
     * As register, binding the WeChat account to the new account.
     */
    public void weixinRegister(RxFragment fragment, String phone, String inviteCode, String verCode, WeixinInfo weixinInfo, String areaCode) {
        // The parameters reach the model in a different order from this method's: verCode comes
        // before inviteCode.
        submit(fragment, model.registerWeixin(phone, verCode, inviteCode, areaCode, weixinInfo));
    }

    /**
     * Both registration paths end here, so loading, lifecycle binding and result handling stay the
     * same for each.
     */
    private void submit(RxFragment fragment, Observable<BaseResponse<UserInfo>> request) {
        // The indicator is shown before subscribing, so a fast reply can't finish before it
        // appears.
        LoadingHelper.showLoading(fragment.getActivity());
        // doFinally runs after success, error or the lifecycle's disposal, so the indicator is
        // handled even when the fragment goes away mid-request.
        request.compose(fragment.<BaseResponse<UserInfo>>bindToLifecycle())
                .doFinally(() -> {
                    if (getView() != null) {
                        getView().showRegisterFinally();
                    } else {
                        // With no view left to call showRegisterFinally, the indicator is
                        // dismissed here so it doesn't stay on screen.
                        LoadingHelper.dismissLoading();
                    }
                })
                .subscribe(new DataObserver<UserInfo>() {
                    @Override
                    protected void onSuccess(UserInfo data) {
                        if (getView() != null) {
                            getView().showRegisterData(data);
                        }
                    }

                    @Override
                    protected void onError(String code, String msg) {
                        // The base handling runs first, before the view is told of the failure.
                        super.onError(code, msg);
                        if (getView() != null) {
                            // The view gets the error code rather than the message, so it can
                            // branch on the kind of failure.
                            getView().showRegisterFailure(code);
                        }
                    }
                });
    }
}
