// Stand-in for the Flutter embedding (not available here): a call from the Dart side.
package io.flutter.plugin.common;

/**
 * Lacks Flutter's argument(key) accessors.
 */
public final class MethodCall {

    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
