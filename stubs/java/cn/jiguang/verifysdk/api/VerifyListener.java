// Stand-in for the JVerification SDK (not available here): the answer to a one-key login.
package cn.jiguang.verifysdk.api;

public interface VerifyListener {

    /**
     * code is JVerificationInterface.CODE_LOGIN_SUCCESS with the login token as content, or
     * CODE_LOGIN_FAILED with the reason; operator names the carrier when known.
     */
    void onResult(int code, String content, String operator);
}
