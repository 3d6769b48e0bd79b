// Stand-in for the Flutter embedding (not available here): the encoding of a channel's calls. With
// no Dart side, calls pass as Java objects and need no encoding.
package io.flutter.plugin.common;

/**
 * Has no encode or decode methods, unlike Flutter's MethodCodec.
 */
public interface MethodCodec {
}
