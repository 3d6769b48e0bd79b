// Stand-in for the app's own fork of flutter_boost's page container (not available here): the
// container the app opens its Flutter routes in, built with withNewEngine(). It is tracked in the
// app's ActivityStack while alive and passes its activity results to a callback the app sets.
package com.idlefish.flutterboost.containers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jf.my.utils.action.MyAction;
import com.jf.my.utils.activity.ActivityStack;

import java.util.HashMap;
import java.util.Map;

public class MyBoostFlutterActivity extends BoostFlutterActivity {

    private MyAction.Three<Integer, Integer, Intent> activityResultCallback;

    public static NewEngineIntentBuilder withNewEngine() {
        return new NewEngineIntentBuilder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /** The callback hears every later onActivityResult of this page (requestCode, resultCode, data). */
    public void setActivityResultCallback(MyAction.Three<Integer, Integer, Intent> callback) {
        this.activityResultCallback = callback;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (activityResultCallback != null) {
            activityResultCallback.onResult(requestCode, resultCode, data);
        }
    }

    public static class NewEngineIntentBuilder {
        private String url = "";
        private Map<String, ?> params;
        private BackgroundMode backgroundMode = BackgroundMode.opaque;

        public NewEngineIntentBuilder url(String url) {
            this.url = url;
            return this;
        }

        public NewEngineIntentBuilder params(Map<String, ?> params) {
            this.params = params;
            return this;
        }

        public NewEngineIntentBuilder backgroundMode(BackgroundMode backgroundMode) {
            this.backgroundMode = backgroundMode;
            return this;
        }

        public Intent build(Context context) {
            Intent intent = new Intent(context, MyBoostFlutterActivity.class);
            intent.putExtra(EXTRA_URL, url);
            intent.putExtra(EXTRA_PARAMS, params == null ? new HashMap<String, Object>() : new HashMap<String, Object>(params));
            intent.putExtra(EXTRA_BACKGROUND_MODE, backgroundMode);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            return intent;
        }
    }
}
