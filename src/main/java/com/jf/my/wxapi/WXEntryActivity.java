/*
 * Handles messages passed to the app through the share SDK's WechatHandlerActivity base. A request
 * to get a message reopens the app at its launch activity, and a request to show a message toasts
 * the extInfo of an app-extend object. handleWxResp logs the extra message of a mini-program
 * launch response.
 */
package com.jf.my.wxapi;

import android.content.Intent;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.jf.my.utils.LogUtil;
import com.jf.my.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

public class WXEntryActivity extends WechatHandlerActivity {
    @Override
    public void onGetMessageFromWXReq(WXMediaMessage message) {
        if (message != null) {
            // 从微信等平台跳转回来时打开应用的启动页面
            Intent desktopIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            startActivity(desktopIntent);
        }
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage message) {
        if (message != null && message.mediaObject != null
                && (message.mediaObject instanceof WXAppExtendObject)) {
            WXAppExtendObject obj = (WXAppExtendObject) message.mediaObject;
            ToastUtils.showToast(this, obj.extInfo);
        }
    }

    public void handleWxResp(BaseResp resp) {
        // 19: 拉起小程序的响应
        if (resp.getType() == 19) {
            // The cast is valid only because the type check above selects that response kind.
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
            String extra = launchMiniProResp.extMsg; //对应小程序组件 <button open-type="launchApp"
            // binderror="launchAppError"> 中的 bindlaunchapp 事件回调里获取
            LogUtil.logMessage("onResp " + extra);
        }
    }
}
