// Stand-in for the Flutter engine's BinaryMessenger (not served): carries method calls between the
// app and Dart by channel name. This plain stand-in passes the calls as objects, without encoding.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /**
     * App to Dart; the reply (may be null) hears Dart's answer.
     */
    void send(String channel, MethodCall call, MethodChannel.Result reply);

    /**
     * The app's handler for the calls that Dart makes on the channel; null removes it.
     */
    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);
}
