// Stand-in for flutter_boost's page container (not available here). No Dart UI runs in this build:
// the page shows its route url as plain text.
package com.idlefish.flutterboost.containers;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

public class BoostFlutterActivity extends Activity {

    public enum BackgroundMode {
        opaque,
        transparent
    }

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_PARAMS = "params";
    public static final String EXTRA_BACKGROUND_MODE = "background_mode";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView page = new TextView(this);
        page.setText(getContainerUrl());
        if (getIntent().getSerializableExtra(EXTRA_BACKGROUND_MODE) != BackgroundMode.transparent) {
            page.setBackgroundColor(Color.WHITE);
            page.setTextColor(Color.BLACK);
        }
        setContentView(page);
    }

    /** The route of the Flutter page this container shows. */
    public String getContainerUrl() {
        return getIntent().getStringExtra(EXTRA_URL);
    }
}
