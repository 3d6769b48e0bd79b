// Stand-in for the Geetest GT3 captcha SDK (not available here): the callbacks of a captcha flow.
package com.geetest.sdk;

public abstract class GT3Listener {

    /** The captcha page has loaded. */
    public abstract void onDialogReady(String info);

    public abstract void onReceiveCaptchaCode(int code);

    /** The user solved the captcha; the result is to be checked by the app's server. */
    public abstract void onDialogResult(String result);

    /** The flow ended in success (after showSuccessDialog). */
    public abstract void onSuccess(String result);

    public abstract void onClosed(int code);

    /** The flow wants the first-step data: set it with GT3ConfigBean.setApi1Json, then call getGeetest. */
    public abstract void onButtonClick();

    public abstract void onFailed(GT3ErrorBean error);

    public abstract void onStatistics(String info);
}
