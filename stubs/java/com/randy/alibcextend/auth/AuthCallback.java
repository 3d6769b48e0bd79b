// Stand-in for the Taobao open-platform authorization helper (not available here): the answer to
// TopAuth.showAuthDialog.
package com.randy.alibcextend.auth;

public interface AuthCallback {

    void onSuccess(String accessToken, String expire);

    void onError(String code, String msg);
}
