package io.flutter.embedding.engine.dart;

import android.os.Handler;
import android.os.Looper;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Stand-in for the Flutter engine's DartExecutor and for the other side of the app's channels,
 * the Dart module, which is not in the project. Each call's payload goes back unchanged through
 * the Result, on the main looper. The app's calls join their fields with '|', the payload last:
 * "plays" sends videoId|data, the others url|time|version|path|tag|tag|data. The answer is what
 * follows the leading fields, as it stands: the server's data for "plays" and "url", the request
 * and the play address ("body|sign") for "sign". Nothing is decoded, encoded or signed.
 */
public class DartExecutor implements BinaryMessenger {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public void send(String channel, MethodCall call, final MethodChannel.Result reply) {
        if (reply == null) {
            return;
        }
        final Object answer = payload(call);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                reply.success(answer);
            }
        });
    }

    private static Object payload(MethodCall call) {
        if (!(call.arguments instanceof String)) {
            return call.arguments;
        }
        int leadingFields = "plays".equals(call.method) ? 1 : 6;
        String[] fields = ((String) call.arguments).split("\\|", leadingFields + 1);
        return fields[fields.length - 1];
    }
}
