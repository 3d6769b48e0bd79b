// Stand-in for the Flutter embedding (not available here): an engine runs no Dart code in this
// build; it only carries the messenger for the app's channels.
package io.flutter.embedding.engine;

import io.flutter.embedding.engine.dart.DartExecutor;

/**
 * Runs no Dart code, unlike Flutter's engine.
 */
public class FlutterEngine {

    private final DartExecutor dartExecutor = new DartExecutor();

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }
}
