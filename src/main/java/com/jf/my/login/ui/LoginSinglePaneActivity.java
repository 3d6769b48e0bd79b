/*
 * Hosts a single login-module fragment chosen at runtime by class name. start() puts the name in
 * the "fragment" intent extra, and onCreatePane() instantiates that class and keeps it. Activity
 * results are forwarded to the pane. A back press is diverted to the fragment when the pane is
 * SetPasswordFragment.
 */
package com.jf.my.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.jf.my.Module.common.Activity.SimpleSinglePaneActivity;

/**
 * 登录模块的单页面容器，按传入的类名加载 Fragment
 */
public class LoginSinglePaneActivity extends SimpleSinglePaneActivity {

    private String fragmentClassName;
    private Fragment paneFragment;

    /**
     * The bundle's extras go in first and the "fragment" extra after them, so a bundle key named
     * "fragment" is overwritten.
     */
    public static void start(Context context, String fragmentName, Bundle bundle) {
        Intent intent = new Intent(context, LoginSinglePaneActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.putExtra("fragment", fragmentName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Fragment onCreatePane() {
        // If the extra is missing, no fragment is created and null is returned.
        fragmentClassName = getIntent().getStringExtra("fragment");
        if (getApplicationContext() != null && fragmentClassName != null) {
            paneFragment = Fragment.instantiate(getApplicationContext(), fragmentClassName);
        }
        return paneFragment;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handed to the pane directly, because it was not started through a fragment
        // request.
        if (paneFragment != null) {
            paneFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Matching the stored class name guarantees the cast holds, as the pane was built from
        // that same name.
        if (!TextUtils.isEmpty(fragmentClassName)
                && SetPasswordFragment.class.getName().equals(fragmentClassName)) {
            ((SetPasswordFragment) paneFragment).backToExclusiveWeChat();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }
}
