/*
 * Each call builds one request bean from its arguments and returns the service's Observable,
 * switched by ResponseFunctions.applySchedulers. Only the two captcha calls also bind to the
 * activity's lifecycle; the rest leave disposal to whoever subscribes. Presenters such as
 * LoginMobilePresenter add their own lifecycle binding and subscribe. The WeChat calls carry the
 * account, from loginByPlatform or a stored WeixinInfo, as JSON in the oauthWx field. Every
 * password goes through CryptoUtil.md5 first.
 */
package com.jf.my.login.model;

import com.jf.my.Module.common.Activity.BaseActivity;
import com.jf.my.mvp.base.frame.BaseModel;
import com.jf.my.network.BaseResponse;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.RetrofitManager;
import com.jf.my.pojo.AreaCodeBean;
import com.jf.my.pojo.UserInfo;
import com.jf.my.pojo.WeixinInfo;
import com.jf.my.pojo.login.InviteUserInfoBean;
import com.jf.my.pojo.request.RequestAuthCodeBean;
import com.jf.my.pojo.request.RequestCaptchaBean;
import com.jf.my.pojo.request.RequestCheckCaptchaBean;
import com.jf.my.pojo.request.RequestCheckOutPhoneBean;
import com.jf.my.pojo.request.RequestLoginBean;
import com.jf.my.pojo.request.RequestLoginCodeBean;
import com.jf.my.pojo.request.RequestRegisterAndBindWeChatBean;
import com.jf.my.pojo.request.RequestRegisterloginBean;
import com.jf.my.pojo.request.RequestSetPasswordBean;
import com.jf.my.pojo.request.RequestUpPasswordBean;
import com.jf.my.pojo.request.RequestUserInfoBean;
import com.jf.my.pojo.request.RequestWeixiLoginBean;
import com.jf.my.utils.JsonUtil;
import com.jf.my.utils.encrypt.CryptoUtil;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;
import io.reactivex.Observable;
import okhttp3.ResponseBody;

/**
 * The login and register requests. Each answers on the main thread; passwords go out as their
 * md5, and the WeChat account as the JSON of its WeixinInfo (field oauthWx).
 */
public class LoginModel extends BaseModel {

    /**
     * The WeChat account the platform signed in with, as the JSON of a WeixinInfo.
     */
    public Observable<String> loginByPlatform(BaseActivity activity, Platform platform) {
        // No request is made here. The account is read from the platform's PlatformDb, and
        // Observable.just emits the JSON on the subscribing thread with no schedulers applied.
        PlatformDb db = platform.getDb();
        WeixinInfo info = new WeixinInfo();
        // Only the user id, name and icon are copied; all other WeixinInfo fields stay unset.
        info.setOpenid(db.getUserId());
        info.setNickname(db.getUserName());
        info.setHeadimgurl(db.getUserIcon());
        return Observable.just(JsonUtil.toJson(info));
    }

    public Observable<BaseResponse<UserInfo>> loginByWeixin(WeixinInfo weixinInfo) {
        RequestWeixiLoginBean body = new RequestWeixiLoginBean();
        // The whole WeixinInfo goes as one JSON string, not just its openid.
        body.setOauthWx(JsonUtil.toJson(weixinInfo));
        return RetrofitManager.getInstance().getCommonService().loginWithWechat(body)
                .compose(ResponseFunctions.<BaseResponse<UserInfo>>applySchedulers());
    }

    /**
     * The answer is a raw ResponseBody rather than a BaseResponse, so the caller reads it itself.
     * The activity binding disposes the request at the matching lifecycle event.
     */
    public Observable<ResponseBody> requestCaptchaImage(RxAppCompatActivity activity, RequestCaptchaBean body) {
        return RetrofitManager.getInstance().getCommonService().getCaptcha(body)
                .compose(ResponseFunctions.<ResponseBody>applySchedulers())
                .compose(activity.<ResponseBody>bindToLifecycle());
    }

    /**
     * Bound to the activity's lifecycle in the same way as requestCaptchaImage. The answer's data
     * is left untyped as Object.
     */
    public Observable<BaseResponse<Object>> verifyCaptcha(RxAppCompatActivity activity, RequestCheckCaptchaBean body) {
        return RetrofitManager.getInstance().getCommonService().checkCaptcha(body)
                .compose(ResponseFunctions.<BaseResponse<Object>>applySchedulers())
                .compose(activity.<BaseResponse<Object>>bindToLifecycle());
    }

    /**
     * Sends an SMS code to the phone; type 1 is a login or register.
     */
    public Observable<BaseResponse<String>> sendCode(String phone, int type, String areaCode) {
        RequestAuthCodeBean body = new RequestAuthCodeBean();
        body.setPhone(phone);
        // The type is passed through to the request as given.
        body.setType(type);
        body.setAreaCode(areaCode);
        return RetrofitManager.getInstance().getCommonService().sendAuthCode(body)
                .compose(ResponseFunctions.<BaseResponse<String>>applySchedulers());
    }

    /**
     * Whether the phone has an account (and, with WeChat data, whether it may be bound to that
     * WeChat account); the answer's code tells which.
     */
    public Observable<BaseResponse<String>> checkPhone(String phone, String areaCode, WeixinInfo weixinInfo) {
        RequestCheckOutPhoneBean body = new RequestCheckOutPhoneBean();
        body.setPhone(phone);
        body.setAreaCode(areaCode);
        // Without WeChat data, oauthWx is left unset.
        if (weixinInfo != null) {
            body.setOauthWx(JsonUtil.toJson(weixinInfo));
        }
        return RetrofitManager.getInstance().getCommonService().checkPhone(body)
                .compose(ResponseFunctions.<BaseResponse<String>>applySchedulers());
    }

    public Observable<BaseResponse<UserInfo>> loginWithCode(String phone, String code, String areaCode) {
        RequestLoginCodeBean body = new RequestLoginCodeBean();
        body.setPhone(phone);
        body.setCode(code);
        body.setAreaCode(areaCode);
        return RetrofitManager.getInstance().getCommonService().loginWithCode(body)
                .compose(ResponseFunctions.<BaseResponse<UserInfo>>applySchedulers());
    }

    public Observable<BaseResponse<UserInfo>> loginWithPassword(String phone, String password, String areaCode) {
        RequestLoginBean body = new RequestLoginBean();
        body.setPhone(phone);
        // This uses the same md5 as setPassword and updatePassword, so a password set through
        // either of them is sent in the same form here.
        body.setPassword(CryptoUtil.md5(password));
        body.setAreaCode(areaCode);
        return RetrofitManager.getInstance().getCommonService().loginWithPassword(body)
                .compose(ResponseFunctions.<BaseResponse<UserInfo>>applySchedulers());
    }

    public Observable<BaseResponse<UserInfo>> register(String phone, String code, String inviteCode, String areaCode) {
        RequestRegisterloginBean body = new RequestRegisterloginBean();
        body.setPhone(phone);
        body.setCode(code);
        // The invite code is passed through as given, even when null.
        body.setInviteCode(inviteCode);
        body.setAreaCode(areaCode);
        return RetrofitManager.getInstance().getCommonService().register(body)
                .compose(ResponseFunctions.<BaseResponse<UserInfo>>applySchedulers());
    }

    /**
     * Logs in the phone's account with the code and binds the WeChat account to it; a phone
     * without an account needs the invite code and gets a new one.
     */
    public Observable<BaseResponse<UserInfo>> registerWeixin(String phone, String code, String inviteCode, String areaCode, WeixinInfo weixinInfo) {
        RequestRegisterAndBindWeChatBean body = new RequestRegisterAndBindWeChatBean();
        body.setPhone(phone);
        body.setCode(code);
        body.setInviteCode(inviteCode);
        body.setAreaCode(areaCode);
        // Unlike in checkPhone, weixinInfo is serialized unconditionally. LoginMobilePresenter
        // calls this only with non-null WeChat data and a null invite code.
        body.setOauthWx(JsonUtil.toJson(weixinInfo));
        return RetrofitManager.getInstance().getCommonService().registerWechat(body)
                .compose(ResponseFunctions.<BaseResponse<UserInfo>>applySchedulers());
    }

    public Observable<BaseResponse<InviteUserInfoBean>> getInviteUserInfo(String inviteCodeOrPhone) {
        RequestUserInfoBean body = new RequestUserInfoBean();
        // One field carries either an invite code or a phone number, as typed.
        body.setInviteCodeOrPhone(inviteCodeOrPhone);
        return RetrofitManager.getInstance().getCommonService().getUserSimpleInfo(body)
                .compose(ResponseFunctions.<BaseResponse<InviteUserInfoBean>>applySchedulers());
    }

    /**
     * Sets the password of the logged-in user.
     */
    public Observable<BaseResponse<String>> setPassword(String password) {
        RequestSetPasswordBean body = new RequestSetPasswordBean();
        // Only the hashed password is sent, with no phone or code.
        body.setPassword(CryptoUtil.md5(password));
        return RetrofitManager.getInstance().getCommonService().setPassword(body)
                .compose(ResponseFunctions.<BaseResponse<String>>applySchedulers());
    }

    /**
     * Sets a new password for the phone's account, proved by an SMS code.
     */
    public Observable<BaseResponse<String>> updatePassword(String phone, String code, String password, String areaCode) {
        RequestUpPasswordBean body = new RequestUpPasswordBean();
        body.setPhone(phone);
        body.setCode(code);
        // Hashed the same way as in loginWithPassword, so the new password is sent in matching
        // form at the next login.
        body.setPassword(CryptoUtil.md5(password));
        body.setAreaCode(areaCode);
        return RetrofitManager.getInstance().getCommonService().updatePassword(body)
                .compose(ResponseFunctions.<BaseResponse<String>>applySchedulers());
    }

    public Observable<BaseResponse<List<AreaCodeBean>>> getCountryList() {
        // The only call here with no request body.
        return RetrofitManager.getInstance().getCommonService().getCountryList()
                .compose(ResponseFunctions.<BaseResponse<List<AreaCodeBean>>>applySchedulers());
    }
}
