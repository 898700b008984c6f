package io.flutter.plugin.common;

/**
 * Stand-in for Flutter's BinaryMessenger, the pipe between the app and its Dart side. The calls
 * go over it as they are: no codec, nothing encoded.
 */
public interface BinaryMessenger {

    /**
     * Hands a call on the named channel to the Dart side; its answer comes back through reply,
     * which may be null when the caller wants none.
     */
    void send(String channel, MethodCall call, MethodChannel.Result reply);
}
