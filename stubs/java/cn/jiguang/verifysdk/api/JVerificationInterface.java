// Stand-in for the JVerification SDK (not available here): carrier one-key login. The carrier's
// service is not reachable from this device, so a login fails unless a test gave the stand-in a
// login token with setTestLoginToken; then the login answers with that token,
// which the app sends to its server as the one-key token. The stand-in opens no carrier login page.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.text.TextUtils;

public class JVerificationInterface {

    public static final int CODE_LOGIN_SUCCESS = 6000;
    public static final int CODE_LOGIN_FAILED = 6001;

    private static volatile String testLoginToken;

    private JVerificationInterface() {
    }

    /** Hook for tests: the token one-key login answers with; null or empty removes it. */
    public static void setTestLoginToken(String token) {
        testLoginToken = TextUtils.isEmpty(token) ? null : token;
    }

    /**
     * Answers on the caller's thread before returning, with operator always null. JVerification
     * answers only after its login page closes, and it names the carrier.
     */
    public static void loginAuth(Context context, VerifyListener listener) {
        if (listener == null) {
            return;
        }
        String token = testLoginToken;
        if (token != null) {
            listener.onResult(CODE_LOGIN_SUCCESS, token, null);
        } else {
            listener.onResult(CODE_LOGIN_FAILED, "one-key login is not available on this device", null);
        }
    }

    /** Closes the carrier login page; the stand-in never opens one, so there is nothing to close. */
    public static void dismissLoginAuthActivity() {
    }
}
