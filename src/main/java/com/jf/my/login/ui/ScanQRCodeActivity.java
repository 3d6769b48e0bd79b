// Stand-in for the QR code scanner: scanning needs a camera, which this device does not have, so
// this screen lets the user type the code that the scan would have read and hands it back to the
// caller as the extra "ewmText"; backing out hands back nothing.
package com.jf.my.login.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.jf.my.Module.common.Activity.BaseActivity;
import com.jf.my.R;

public class ScanQRCodeActivity extends BaseActivity {

    /**
     * Opens the scanner for a result under requestCode; type says what is scanned (2: an invite
     * code).
     */
    public static void start(Activity activity, int type, int requestCode) {
        // type travels as an Intent extra, and the result comes back to the caller's
        // onActivityResult under requestCode.
        Intent intent = new Intent(activity, ScanQRCodeActivity.class);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_scan_qrcode);
        final EditText input = findViewById(R.id.et_scan_text);
        // Back finishes without setResult, so the caller gets RESULT_CANCELED and no data.
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_next).setOnClickListener(v -> {
            // Spaces at both ends are trimmed. An empty entry finishes just like back, with no
            // result, so a caller that sees RESULT_OK can count on a non-empty ewmText.
            String text = input.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                setResult(RESULT_OK, new Intent().putExtra("ewmText", text));
            }
            finish();
        });
    }
}
