/*
 * Delegates to FragmentLauncher.start, so login fragments land in the login host and all others in
 * the generic one.
 */
package com.jf.my.utils;

import android.content.Context;
import android.os.Bundle;

/**
 * Opens a fragment page by class name.
 */
public class FragmentPageUtil {

    public static void openFragmentPage(Context context, String fragmentClassName, Bundle args) {
        FragmentLauncher.start(context, fragmentClassName, args);
    }
}
