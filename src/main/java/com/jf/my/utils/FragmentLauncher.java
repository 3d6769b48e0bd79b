/*
 * Every entry point funnels into start, which picks the host by the class name's package prefix
 * and passes args as intent extras beside the class name.
 */
package com.jf.my.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jf.my.Module.common.Activity.SimpleSinglePaneActivity;
import com.jf.my.login.ui.LoginSinglePaneActivity;

/**
 * Opens a fragment as a page of its own: the fragment of the given class, with args as its
 * arguments, in a single-pane host activity. Login pages go to LoginSinglePaneActivity, so
 * that finishing the login closes them all; the others go to SimpleSinglePaneActivity.
 */
public class FragmentLauncher {

    private static final String LOGIN_PACKAGE = "com.jf.my.login.";

    public static void start(Context context, String fragmentClassName, Bundle args) {
        // The class name must not be null; the match is a plain prefix check, so any class under
        // that package goes to the login host.
        if (fragmentClassName.startsWith(LOGIN_PACKAGE)) {
            LoginSinglePaneActivity.start(context, fragmentClassName, args);
            return;
        }
        Intent intent = new Intent(context, SimpleSinglePaneActivity.class);
        if (args != null) {
            // Extras go in before EXTRA_FRAGMENT, so an args key with that name is overwritten by
            // the class name.
            intent.putExtras(args);
        }
        intent.putExtra(SimpleSinglePaneActivity.EXTRA_FRAGMENT, fragmentClassName);
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context needs a new task, or Android
            // refuses the start.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * launch, startFragment and openFragment are plain aliases of start.
     */
    public static void launch(Context context, String fragmentClassName, Bundle args) {
        start(context, fragmentClassName, args);
    }

    public static void startFragment(Context context, String fragmentClassName, Bundle args) {
        start(context, fragmentClassName, args);
    }

    public static void openFragment(Context context, String fragmentClassName, Bundle args) {
        start(context, fragmentClassName, args);
    }
}
