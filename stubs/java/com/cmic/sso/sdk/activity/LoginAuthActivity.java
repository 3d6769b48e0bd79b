// Stand-in for the China Mobile one-key login SDK shipped inside JVerification (not available
// here): its login page. The stand-in's one-key login opens no page, so nothing starts this screen.
package com.cmic.sso.sdk.activity;

import android.app.Activity;

public class LoginAuthActivity extends Activity {
}
