/*
 * Hosts Flutter screens and links them to native handlers. configureFlutterEngine registers
 * plugins. It routes calls on the scene channel to a SceneHandler and calls on the device channel
 * to a DeviceMethodHandler, passing this activity along with each call and result. It then sends
 * the initial route to Dart over the router channel before FlutterActivity does its own setup.
 * Other screens launch this activity through withCachedIntent, which puts an engine id and a route
 * into the intent.
 */
package com.quavador.xtsmart.flutter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.GeneratedPluginRegistrant;

import unnamed.DeviceMethodHandler;
import unnamed.SceneHandler;

public class FlutterHomeActivity extends FlutterActivity {

  /**
   * Logs the method name, then hands the call, its result and this activity to the handler, which
   * is responsible for replying through result.
   */
  private void onSceneMethodCall(final SceneHandler sceneHandler, final MethodCall methodCall, final MethodChannel.Result result) {
    Log.d("FlutterHomeActivity", "methodCall " + methodCall.method);
    sceneHandler.handle(methodCall,result,this);
  }

  private void onDeviceMethodCall(final DeviceMethodHandler handler,final MethodCall methodCall,final MethodChannel.Result result){
    Log.d("FlutterHomeActivity", "methodCall " + methodCall.method);
    handler.handle(methodCall,result,this);
  }

  /**
   * The engine id extra is the same fixed string on every launch, so only the route differs
   * between launches.
   */
  public static void withCachedIntent(Context context, String route) {
    Intent intent = new Intent(context, FlutterHomeActivity.class);
    intent.putExtra("cached_engine_id", "my_engine_id");
    intent.putExtra("route", route);
    context.startActivity(intent);
  }

  @Override
  public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
    Log.d("FlutterHomeActivity", "configureFlutterEngine");
    GeneratedPluginRegistrant.registerWith(flutterEngine);
    // One handler instance is created per channel when the engine is configured and is captured by
    // the lambda, so any state it keeps lasts as long as that channel.
    final SceneHandler sceneHandler = new SceneHandler();
    new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "com.quavador.xtsmart/scene").
            setMethodCallHandler((call, result) -> onSceneMethodCall(sceneHandler, call, result));

    final DeviceMethodHandler deviceMethodHandler = new DeviceMethodHandler();
    new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "com.quavador.xtsmart/device")
            .setMethodCallHandler((call, result) -> onDeviceMethodCall(deviceMethodHandler, call, result));

    MethodChannel routerChannel = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "com.quavador.xtsmart/router");
    // invokeMethod is called without a result callback, so any reply from Dart is not read;
    // getInitialRoute supplies the value sent.
    routerChannel.invokeMethod("initRoute",getInitialRoute());
    // The parent's engine setup runs last, after all three channels are created.
    super.configureFlutterEngine(flutterEngine);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Log.d("FlutterHomeActivity", "onCreate");
  }
}
