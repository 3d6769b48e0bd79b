/*
 * Calls the deletePushAlias endpoint and, once it succeeds, binds the push service to the id of
 * the locally stored user.
 */
package com.jf.my.user;

import android.content.Context;
import android.text.TextUtils;

import com.jf.my.Module.push.PushManager;
import com.jf.my.network.RetrofitManager;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.UserInfo;

public class PushRegistrar {
    /**
     * 请求成功后为当前登录用户绑定推送
     */
    public static void registerPush(final Context context) {
        RetrofitManager.getInstance().getCommonService().deletePushAlias()
                .compose(ResponseFunctions.applySchedulers())
                .subscribe(new DataObserver<String>() {
                    @Override
                    protected void onSuccess(String token) {
                        handleToken(token);
                    }

                    protected void handleToken(String token) {
                        // Nothing is bound when the captured context is null or when the stored
                        // user has an empty id.
                        if (context != null) {
                            UserInfo sUser = UserSession.loadUserInfo(context);
                            if (sUser != null && !TextUtils.isEmpty(sUser.getId())) {
                                PushManager.bindUser(context, sUser.getId());
                            }
                        }
                    }
                });
    }
}
