// Stand-in for the Flutter embedding (not available here): the default encoding of channel calls.
package io.flutter.plugin.common;

/**
 * Encodes nothing, unlike Flutter's codec, which makes binary envelopes.
 */
public final class StandardMethodCodec implements MethodCodec {

    public static final StandardMethodCodec INSTANCE = new StandardMethodCodec();

    private StandardMethodCodec() {
    }
}
