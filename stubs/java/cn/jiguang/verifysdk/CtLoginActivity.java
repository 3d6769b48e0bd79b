// Stand-in for the JVerification SDK (not available here): the China Telecom one-key login page.
// The stand-in's one-key login opens no page, so nothing starts this screen.
package cn.jiguang.verifysdk;

import android.app.Activity;

public class CtLoginActivity extends Activity {
}
