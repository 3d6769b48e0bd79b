// Stand-in for ShareSDK's WeChat utils (not available here): the screen WeChat returns to. WeChat
// is not on this device, so no request from it arrives: the screen closes at once, and the two
// hooks below are there for the app's subclass to override.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    /** Called for a request from WeChat to open the app. */
    public void onGetMessageFromWXReq(WXMediaMessage message) {
    }

    /** Called for a message WeChat asks the app to show. */
    public void onShowMessageFromWXReq(WXMediaMessage message) {
    }
}
