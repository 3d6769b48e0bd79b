/*
 * Shows the settings rows and routes their clicks: the activity itself is the single click
 * listener and dispatches on the view id. The logout row's visibility is refreshed in onResume, so
 * a login or logout made elsewhere shows when the user returns. Logging out also closes this page.
 */
package com.jf.my.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jf.my.Module.common.Activity.BaseActivity;
import com.jf.my.R;
import com.jf.my.utils.ClickUtils;
import com.jf.my.utils.LoginUtils;
import com.jf.my.utils.PushSettingUtil;
import com.jf.my.view.TitleBarBuilder;

/**
 * 设置：消息推送、用户协议与隐私政策、当前版本、退出登录。
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private View logoutView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        new TitleBarBuilder(this).init().setTitle(R.string.setting_title);
        findViewById(R.id.setting_push).setOnClickListener(this);
        findViewById(R.id.setting_user_agreement).setOnClickListener(this);
        findViewById(R.id.setting_privacy_policy).setOnClickListener(this);
        ((TextView) findViewById(R.id.setting_version)).setText(getString(R.string.setting_version, ClickUtils.getVersionName(this)));
        logoutView = findViewById(R.id.setting_logout);
        logoutView.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set in onResume rather than onCreate, so a login made on another page while this one was
        // in the background shows on return.
        logoutView.setVisibility(LoginUtils.isLogin(this) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.setting_push) {
            PushSettingUtil.openPushSetting(this);
        } else if (id == R.id.setting_user_agreement) {
            LoginUtils.showUserAgreement(this, false);
        } else if (id == R.id.setting_privacy_policy) {
            LoginUtils.showPrivacyPolicy(this, false);
        } else if (id == R.id.setting_logout) {
            // The page finishes right after logout, so the user does not stay on a settings screen
            // built for a logged-in state.
            LoginUtils.logout(true);
            finish();
        }
    }
}
