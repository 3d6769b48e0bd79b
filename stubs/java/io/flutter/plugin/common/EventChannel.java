// Stand-in for the Flutter embedding (not available here): a named stream of events to the Dart
// side. The Dart side subscribes with a "listen" call (its arguments go to onListen) and ends with
// "cancel"; each event the sink gets is answered to the "listen" call's result.
package io.flutter.plugin.common;

public class EventChannel {

    public interface EventSink {
        void success(Object event);
    }

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    private final BinaryMessenger messenger;
    private final String name;

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setStreamHandler(final StreamHandler handler) {
        if (handler == null) {
            messenger.setMethodCallHandler(name, null);
            return;
        }
        messenger.setMethodCallHandler(name, new MethodChannel.MethodCallHandler() {
            @Override
            public void onMethodCall(MethodCall call, final MethodChannel.Result result) {
                if ("listen".equals(call.method)) {
                    handler.onListen(call.arguments, new EventSink() {
                        @Override
                        public void success(Object event) {
                            // Each event answers the listen call's result here; Flutter answers
                            // listen once and sends events as separate messages.
                            result.success(event);
                        }
                    });
                } else if ("cancel".equals(call.method)) {
                    handler.onCancel(call.arguments);
                    result.success(null);
                } else {
                    result.notImplemented();
                }
            }
        });
    }
}
