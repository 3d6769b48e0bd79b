// Stand-in for flutter_boost (not available here): the shared Flutter engine behind the app's
// Flutter pages, and its event channel. init starts the engine (it runs no Dart code in this
// build) and tells the lifecycle listener, which sets up the app's channels on it.
package com.idlefish.flutterboost;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterBoost {

    public interface BoostLifecycleListener {
        void beforeCreateEngine();

        /** The engine exists: engineProvider() returns it. */
        void onEngineCreated();

        void onPluginsRegistered();

        void onEngineDestroy();
    }

    private static final FlutterBoost INSTANCE = new FlutterBoost();

    private final BoostChannel channel = new BoostChannel();
    private BoostLifecycleListener lifecycleListener;
    private FlutterEngine engine;

    public static FlutterBoost instance() {
        return INSTANCE;
    }

    /** Starts the engine once, telling the listener; a later call keeps the running engine. */
    public synchronized void init(BoostLifecycleListener listener) {
        if (engine != null) {
            return;
        }
        lifecycleListener = listener;
        if (lifecycleListener != null) {
            lifecycleListener.beforeCreateEngine();
        }
        engine = new FlutterEngine();
        if (lifecycleListener != null) {
            lifecycleListener.onEngineCreated();
            lifecycleListener.onPluginsRegistered();
        }
    }

    /** The running engine, or null before init. */
    public FlutterEngine engineProvider() {
        return engine;
    }

    public BoostChannel channel() {
        return channel;
    }
}
