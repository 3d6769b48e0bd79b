// Stand-in for the Flutter embedding (not available here): the link between the app's Java code and
// the Dart side. There is no Dart side in this build: the Java handlers are kept by channel name.
package io.flutter.plugin.common;

public interface BinaryMessenger {

    /** Sets the handler that answers calls arriving on the channel; null removes it. */
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);
}
