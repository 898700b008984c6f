/*
 * Connects a Flutter MethodChannel named "MethodChannelPlugin" to native code in both directions.
 * registerWith creates the channel and the handler and installs the handler on the channel;
 * because the constructor is private, that is the only way to build one. Incoming calls are logged
 * first, then "sign" answers with its own arguments and every other method gets notImplemented.
 */
package com.torvitec.player.event;

import android.app.Activity;

import io.flutter.Log;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class MethodChannelPlugin implements MethodChannel.MethodCallHandler {

    private Activity activity;
    private MethodChannel channel;

    public static MethodChannelPlugin registerWith(Activity activity, BinaryMessenger registrar) {
        MethodChannel channel = new MethodChannel(registrar, "MethodChannelPlugin");
        MethodChannelPlugin mc = new MethodChannelPlugin(activity, channel);
        channel.setMethodCallHandler(mc);
        return mc;
    }

    private MethodChannelPlugin(Activity activity, MethodChannel channel) {
        this.activity = activity;
        this.channel = channel;
    }


    /**
     * Fire-and-forget: any reply or error from the Dart side is dropped.
     */
    public void invokeMethod(String method, Object arguments) {
        channel.invokeMethod(method, arguments);
    }

    /**
     * Use this overload when the Dart reply is needed; the reply, an error or notImplemented
     * arrives in result.
     */
    public void invokeMethod(String method, Object arguments, final MethodChannel.Result result) {
        channel.invokeMethod(method, arguments, result);
    }


    @Override
    public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        Log.e("MethodChannelPlugin", methodCall.arguments + "");
        switch (methodCall.method) {
            case "sign":
                result.success(methodCall.arguments);
                break;
            default:
                result.notImplemented();
                break;
        }
    }
}
