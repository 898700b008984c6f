package io.flutter.plugin.common;

/**
 * Stand-in for Flutter's MethodChannel: a named channel over a BinaryMessenger on which the app
 * calls into Dart and Dart calls into the app.
 */
public class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;
    private MethodCallHandler handler;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /**
     * Takes the handler for the calls that Dart makes on this channel. The Dart side of this
     * stand-in (DartExecutor) only answers and makes no calls of its own.
     */
    public void setMethodCallHandler(MethodCallHandler handler) {
        this.handler = handler;
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    public void invokeMethod(String method, Object arguments, Result callback) {
        messenger.send(name, new MethodCall(method, arguments), callback);
    }

    /** The answer to a call: a value, an error, or no such method. */
    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }
}
