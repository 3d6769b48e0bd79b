// Stand-in for the Geetest GT3 captcha SDK (not available here). The captcha itself is served by
// Geetest, which this device cannot reach: the custom flow asks the app for the first-step data
// as usual, and loading the captcha then fails with onFailed. The success and failure dialogs that
// the app shows after its own server check end the flow through the listener.
package com.geetest.sdk;

import android.content.Context;

public class GT3GeetestUtils {

    /** Error code passed to onFailed: the captcha service could not be reached. */
    public static final String ERROR_SERVICE_UNREACHABLE = "-1";
    /** Error code passed to onFailed by showFailedDialog: the app's server rejected the captcha. */
    public static final String ERROR_VERIFY_FAILED = "-2";

    private GT3ConfigBean config;

    /**
     * The context is ignored in this stub; the SDK uses it to show its captcha dialogs.
     */
    public GT3GeetestUtils(Context context) {
    }

    public void init(GT3ConfigBean config) {
        this.config = config;
    }

    /** Starts the flow: the listener is asked for the first-step data. */
    public void startCustomFlow() {
        GT3Listener listener = listener();
        if (listener != null) {
            listener.onButtonClick();
        }
    }

    /** Loads the captcha for the first-step data set on the config. */
    public void getGeetest() {
        GT3Listener listener = listener();
        if (listener == null) {
            return;
        }
        listener.onFailed(new GT3ErrorBean(ERROR_SERVICE_UNREACHABLE, "the captcha service is not reachable"));
    }

    public void showSuccessDialog() {
        GT3Listener listener = listener();
        if (listener != null) {
            listener.onSuccess("");
        }
    }

    public void showFailedDialog() {
        GT3Listener listener = listener();
        if (listener != null) {
            listener.onFailed(new GT3ErrorBean(ERROR_VERIFY_FAILED, "verification failed"));
        }
    }

    /** Re-lays the captcha dialog after a configuration change; the stand-in shows no dialog. */
    public void changeDialogLayout() {
    }

    public void destory() {
        config = null;
    }

    private GT3Listener listener() {
        return config != null ? config.getListener() : null;
    }
}
