/*
 * Opens each document through LoginUtils, always passing false as the second argument.
 */
package com.jf.my.utils;

import android.app.Activity;

/**
 * Opens the user agreement and the privacy policy.
 */
public class AgreementNavigator {

    public static void showUserAgreement(Activity activity) {
        LoginUtils.showUserAgreement(activity, false);
    }

    public static void showPrivacyPolicy(Activity activity) {
        LoginUtils.showPrivacyPolicy(activity, false);
    }
}
