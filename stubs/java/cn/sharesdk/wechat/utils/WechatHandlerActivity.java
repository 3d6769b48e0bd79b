// Stand-in for ShareSDK's WeChat utils (not available here): the screen WeChat returns to. It
// reads WeChat's request or response from the intent with the WeChat open SDK, hands it to the
// hooks below for the app's subclass to override, and closes.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatHandlerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, null, false).handleIntent(getIntent(), new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq req) {
                if (req instanceof GetMessageFromWX.Req) {
                    onGetMessageFromWXReq(new WXMediaMessage());
                } else if (req instanceof ShowMessageFromWX.Req) {
                    onShowMessageFromWXReq(message(((ShowMessageFromWX.Req) req).message));
                }
            }

            @Override
            public void onResp(BaseResp resp) {
                handleWxResp(resp);
            }
        });
        finish();
    }

    /** The SDK's message as this package's: its app-extend content is kept. */
    private static WXMediaMessage message(com.tencent.mm.opensdk.modelmsg.WXMediaMessage sdkMessage) {
        if (sdkMessage == null) {
            return null;
        }
        WXMediaMessage message = new WXMediaMessage();
        if (sdkMessage.mediaObject instanceof com.tencent.mm.opensdk.modelmsg.WXAppExtendObject) {
            WXAppExtendObject content = new WXAppExtendObject();
            content.extInfo = ((com.tencent.mm.opensdk.modelmsg.WXAppExtendObject) sdkMessage.mediaObject).extInfo;
            message.mediaObject = content;
        }
        return message;
    }

    /** Called when WeChat asks the app for a message: the app is opened from WeChat. */
    public void onGetMessageFromWXReq(WXMediaMessage message) {
    }

    /** Called for a message WeChat asks the app to show. */
    public void onShowMessageFromWXReq(WXMediaMessage message) {
    }

    /** Called for WeChat's response to a request of the app (e.g. opening a mini program). */
    public void handleWxResp(BaseResp resp) {
    }
}
