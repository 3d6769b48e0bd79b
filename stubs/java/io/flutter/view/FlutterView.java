// Stand-in for the Flutter embedding's view (not available here). No Dart UI runs in this build:
// the view shows its initial route as plain text and is the messenger for the channels set on it.
package io.flutter.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

/**
 * Shows only route text; Flutter's FlutterView is a SurfaceView that renders the Dart UI.
 */
public class FlutterView extends FrameLayout implements BinaryMessenger {

    private final TextView routeView;
    private DartExecutor messenger = new DartExecutor();

    public FlutterView(Context context) {
        super(context);
        routeView = new TextView(context);
        addView(routeView);
    }

    public void setInitialRoute(String route) {
        routeView.setText(route);
    }

    @Override
    public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        messenger.setMethodCallHandler(channel, handler);
    }

    /** Drops the channels' handlers; calls arriving later hear notImplemented. */
    public void destroy() {
        messenger = new DartExecutor();
    }

    /** Would tell the Dart side the page is paused; there is none in this build. */
    public void onPause() {
    }

    /** Would tell the Dart side the page is shown again; there is none in this build. */
    public void onPostResume() {
    }
}
