/*
 * Keeps one shared MQTT connection for the app, subscribes it to the topics the app asks for, and
 * hands each incoming JSON message to registered listeners according to its topic and its "do"
 * action. initMqtt must run first to build the client and options. connect then makes fresh
 * credentials on a worker thread and passes the actual connect call to a Handler. When a connect
 * succeeds, every stored topic field is subscribed again, so topics set while offline take effect
 * on the next connect. Failed connects and lost connections both schedule another connect after
 * 3000 ms, so retries continue until one succeeds.
 */
package com.quavador.dca.mqtt;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.quavador.dca.Callback2;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.entity.child.MusicBean;
import com.quavador.dca.entity.device.BluetoothState;
import com.quavador.dca.entity.device.DeviceInfo;
import com.quavador.dca.entity.device.MqttBean;
import com.quavador.dca.entity.device.MqttPlayMode;
import com.quavador.dca.entity.music.Volume;
import com.quavador.dca.log.Log;
import com.quavador.dui.account.AccountManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.json.JSONException;
import org.json.JSONObject;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * Process-wide singleton; the topic fields below are the record of what should be subscribed, and
 * every successful connect re-subscribes from them.
 */
public class MqttManager {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built object.
     */
    private static volatile MqttManager instance = null;
    /**
     * Copy-on-write lists let messageArrived iterate a snapshot while other threads register or
     * unregister listeners, with no locking; duplicates are allowed, so a listener added twice is
     * called twice.
     */
    private CopyOnWriteArrayList<MqttBatchListener> batchListeners = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<MqttListener> listeners = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<ChatMqttListener> chatListeners = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<MiguMqttListener> miguListeners = new CopyOnWriteArrayList<>();

    /**
     * Built by initMqtt; connect writes new username and password into it before every attempt, so
     * it must exist before connect runs.
     */
    private MqttConnectOptions connectOptions;
    /**
     * Per-device topic; only messages on this exact topic reach the MqttListener list, and an
     * empty value means nothing is subscribed for it.
     */
    private String mTopic = "";
    /**
     * Group of topics subscribed with QoS 1 in one call; connectAndSubscribe(String) leaves mTopic
     * subscribed if it also appears here.
     */
    private String[] mTopics;
    private String mUserTopic = "";
    /**
     * Its third "_"-separated segment is passed to the end-to-end listeners, so it is expected to
     * hold at least three segments.
     */
    private String mEndToEndTopic = "";
    private Context context;

    /**
     * Static, so it outlives the singleton's fields; initMqtt creates it once, and every later
     * call reuses it with its first client id.
     */
    private static MqttAndroidClient client;
    /**
     * The only message code the handler acts on; any other code falls through to the superclass.
     */
    private static final int connectMessageWhat = 1;

    private MqttManager() {}

    /**
     * The no-argument Handler binds to the Looper of the thread that first builds the singleton,
     * so the connect call and the retry Runnables run on that thread, and that thread must have a
     * Looper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case connectMessageWhat: {
                    // Checked again here because the worker thread in connect tested the state
                    // earlier, and the connection may have come up since then.
                    if(!client.isConnected()){
                        try {
                            Log.i("MqttManager","connect");

                            // Asynchronous connect: the outcome arrives in connectionListener, not
                            // as a return value.
                            client.connect(connectOptions, null, connectionListener);


                        } catch (MqttException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;


            }
            super.handleMessage(msg);
        }
    };


    /**
     * Handles the result of each connect attempt, either by retrying or by subscribing again to
     * every stored topic.
     */
    private IMqttActionListener connectionListener = new IMqttActionListener() {
        @Override
        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
            exception.printStackTrace();

            Log.i("MqttManager","连接失败");
            // Calls connect rather than client.connect, so each retry first builds a new random
            // username and a new encrypted password.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    connect();
                }
            }, 3000);
        }

        @Override
        public void onSuccess(IMqttToken asyncActionToken) {
            Log.i("MqttManager","连接成功");
            // Subscriptions are made after every successful connect, in the order device topic,
            // user topic, end-to-end topic, topic group; an empty field is skipped.
            if(!TextUtils.isEmpty(mTopic)) {
                try {
                    client.subscribe(mTopic,1);
                    Log.w("MqttManager","订阅主题 "+mTopic);
                    // The device state is requested only after the device topic has just been
                    // subscribed.
                    requestDeviceState();
                } catch (MqttException e) {
                    e.printStackTrace();
                }
            }
            if(!TextUtils.isEmpty(mUserTopic)){
                try {
                    client.subscribe(mUserTopic,1);
                    Log.w("MqttManager","订阅主题 "+mUserTopic);
                } catch (MqttException e) {
                    e.printStackTrace();
                }
            }

            if(!TextUtils.isEmpty(mEndToEndTopic)){
                try {
                    client.subscribe(mEndToEndTopic,1);
                    Log.w("MqttManager","订阅主题 "+mEndToEndTopic);
                } catch (MqttException e) {
                    e.printStackTrace();
                }
            }

            // The whole group is sent in one subscribe call, with a matching array of QoS values
            // all set to 1.
            if(mTopics !=null && mTopics.length >0){
                try {
                    Log.w("MqttManager","订阅主题数组 "+Arrays.toString(mTopics));
                    int[] qos = new int[mTopics.length];
                    Arrays.fill(qos,1);
                    if(mTopics !=null && mTopics.length > 0) {
                        client.subscribe(mTopics, qos);
                    }
                } catch (MqttException e) {
                    e.printStackTrace();
                }
            }


        }
    };

    /**
     * Gets broker events: when the connection drops it schedules a reconnect, and when a message
     * arrives it routes it to the listener lists.
     */
    private MqttCallback mqttCallback = new MqttCallback() {
        @Override
        public void connectionLost(Throwable cause) {
            if( cause != null) {
                cause.printStackTrace();
            }
            Log.i("MqttManager","连接断开，尝试重新连接");
            // Same 3000 ms retry as a failed connect, through connect, so a dropped session comes
            // back with new credentials and then gets all of its subscriptions again.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    connect();
                }
            }, 3000);
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) throws JSONException {
            String str = message.toString();
            Log.i("MqttManager"," receivetopic : "+topic + " message : "+ message);


            // The payload must be a JSON object; if it is not, the JSONException leaves this
            // method before any listener is called. A missing "do" field becomes "", which matches
            // no case.
            JSONObject jsonObject = new JSONObject(str);
            String action = jsonObject.optString("do","");
            Log.d("MqttManager","action : "+ action);
            // The user topic is rebuilt from the current account id, not read from mUserTopic, so
            // the two match only if the user topic was set as "app_" plus that id.
            if(topic.equals("app_"+ AccountManager.getInstance().getUserId())) {
                for (ChatMqttListener listener : chatListeners) {
                    switch (action){
                        case "app_chat_message_in":{
                            listener.onMsgIn();
                        }
                        default:
                            break;
                    }
                }
                return;
            }

            // Passes on only messages whose header.message is "miguInfo" and whose data.chCode is
            // not empty. For example, with topic "a_b_c" and chCode "X", each listener gets
            // onExpire("X", "c").
            if(topic.equals(mEndToEndTopic)) {
                for(MiguMqttListener listener : miguListeners){
                    JSONObject header = jsonObject.optJSONObject("header");
                    if(header != null) {
                        String message1 = header.optString("message", "");

                        if( message1.equals("miguInfo")) {

                            JSONObject data = jsonObject.optJSONObject("data");
                            if (data != null) {
                                String chCode = data.optString("chCode", "");

                                if(!TextUtils.isEmpty(chCode)){
                                    if(mEndToEndTopic.split("_") != null && mEndToEndTopic.split("_").length > 2) {
                                        listener.onExpire(chCode, mEndToEndTopic.split("_")[2]);

                                    }
                                }

                            }

                        }

                    }
                }
            }

            // This stage has no topic filter, so it also sees end-to-end and group-topic messages;
            // the topic is passed along so listeners can tell devices apart.
            for (MqttBatchListener listener : batchListeners) {

                switch (action){
                    case "app_online":{
                        listener.onOnline(topic);
                    }

                    break;
                    case "app_unbind":{
                        listener.onUnbind(topic);

                    }
                    break;
                    case "app_offline":{
                        listener.onOffline(topic);
                    }
                    break;
                }
            }


            // Everything after this point is for the current device topic only; messages on group
            // topics stop here.
            if (!topic.equals(mTopic)) {
                Log.d("MqttManager","topic : "+topic +" mTopic : "+ mTopic+"topic not equals mTopic return");
                return;
            }

            // Each listener parses the payload again into the generic type for its action; the raw
            // cast from getData is valid only because the TypeToken fixes that type.
            for (MqttListener listener : listeners) {
                MqttBean bean;
                Gson gson = new Gson();
                switch (action){
                    case "app_online":{

                        listener.onAppOnline();
                    }

                    break;
                    case "app_offline":{
                        listener.onAppOffline();
                    }
                    break;
                    case "app_cancel_like":{
                        bean = gson.fromJson(str, new TypeToken<MqttBean<MusicBean>>() {
                        }.getType());
                        MusicBean musicBean = (MusicBean) bean.getData();
                        Log.i("MqttManager","getMusicId  onCancelLike : "+musicBean.getMusicId());

                        listener.onCancelLike(musicBean);
                    }
                    break;
                    case "app_like":{
                        bean = gson.fromJson(str, new TypeToken<MqttBean<MusicBean>>() {
                        }.getType());
                        MusicBean musicBean = (MusicBean) bean.getData();
                        Log.i("MqttManager","getMusicId onLike : "+musicBean.getMusicId());
                        listener.onLike((MusicBean) bean.getData());

                    }
                    break;
                    case "app_play":{
                        bean = gson.fromJson(str, new TypeToken<MqttBean<MusicBean>>() {
                        }.getType());
                        MusicBean musicBean = (MusicBean) bean.getData();
                        Log.i("MqttManager","play");

                        Log.i("MqttManager","title : "+ musicBean.getMusicTitle());
                        if(musicBean.getMusicTitle()!= null) {

                            listener.onPlayerPlay((MusicBean) bean.getData());
                        }

                    }
                    break;
                    case "app_state":{
                        bean = gson.fromJson(str, new TypeToken<MqttBean<DeviceInfo>>() {
                        }.getType());
                        Log.i("MqttManager","app state");

                        Log.i("MqttManager","sisd : "+ ((DeviceInfo) bean.getData()).getWifiSsid());

                        MusicBean musicBean = null;
                        // When the state is anything other than "free", the same payload is parsed
                        // a second time as a MusicBean so that the current track can be sent
                        // along; a "free" device is reported with a null track.
                        if ( !((DeviceInfo) bean.getData()).getState().equals("free") ) {
                            MqttBean data ;
                            data = gson.fromJson(str, new TypeToken<MqttBean<MusicBean>>() {
                            }.getType());
                            MusicBean datamusicBean = (MusicBean) data.getData();
                            Log.i("MqttManager","title : "+ datamusicBean.getMusicTitle());
                            // A busy device without a track title is not reported
                            if(datamusicBean.getMusicTitle() == null) {
                                // The continue skips only this listener, but every listener gets
                                // the same payload, so in practice none of them gets the state.
                                continue;
                            }
                            musicBean = (MusicBean) data.getData();
                        }
                        listener.onDeviceInfo((DeviceInfo) bean.getData(), musicBean);

                    }
                    break;
                    case "app_continue_play":{
                        bean = gson.fromJson(str, new TypeToken<MqttBean<MusicBean>>() {
                        }.getType());
                        Log.i("MqttManager","continue play");

                        listener.onPlayerResume();
                    }
                    break;
                    case "app_next":{
                        bean = gson.fromJson(str, new TypeToken<MqttBean<MusicBean>>() {
                        }.getType());
                        Log.i("MqttManager","next");

                        listener.onPlayerNext((MusicBean) bean.getData());
                    }
                    break;
                    case "app_sound":{
                        bean = gson.fromJson(str, new TypeToken<MqttBean<Volume>>() {
                        }.getType());
                        Volume volume = (Volume) bean.getData();
                        Log.i("MqttManager","volume :"+ volume.getVolume());
                        listener.onVolume(volume.getVolume());

                    }
                    break;
                    case "app_prev":{
                        bean = gson.fromJson(str, new TypeToken<MqttBean<MusicBean>>() {
                        }.getType());
                        listener.onPlayerPre((MusicBean) bean.getData());
                    }
                    break;
                    case "app_suspend":{
                        bean = gson.fromJson(str, new TypeToken<MqttBean<MusicBean>>() {
                        }.getType());
                        Log.i("MqttManager","pause");


                        listener.onPlayerPause();
                        Log.i("MqttManager","onPlayerPause end");

                    }
                    break;
                    case "app_play_mode":{
                        bean = gson.fromJson(str, new TypeToken<MqttBean<MqttPlayMode>>() {
                        }.getType());
                        MqttPlayMode mode = (MqttPlayMode) bean.getData();
                        listener.onPlayerMode(mode.getMode());
                    }
                    break;
                    case "app_unbind":{
                        listener.onUnbind();

                    }
                    break;
                    case "app_bluetooth":{

                        bean = gson.fromJson(str, new TypeToken<MqttBean<BluetoothState>>() {
                        }.getType());
                        BluetoothState bluetoothState = (BluetoothState) bean.getData();
                        // A state value of 0 is reported as true; every other value is reported as
                        // false.
                        listener.onBlueToothState(bluetoothState.getState() == 0);

                    }
                    break;

                    default:
                        break;
                }
            }
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
            try {
                Log.d("MqttManager","deliveryComplete : " +token.getMessage());
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Both callbacks are empty, so this method neither reports nor retries on success or on
     * failure.
     */
    private void requestDeviceState() {
        Log.i("MqttManager","getDeviceState");
        DcaSdk.getDeviceManager().getDeviceState(new Callback2() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }



    /**
     * Double-checked locking: the lock is taken only while no instance exists yet.
     */
    public static MqttManager getInstance() {
        if (instance == null) {
            synchronized (MqttManager.class) {
                if (instance == null) {
                    instance = new MqttManager();
                }
            }
        }
        return instance;
    }

    /**
     * Does nothing when initMqtt has not built the client yet or when the client is already
     * connected. Several calls can overlap, because each one starts its own thread.
     */
    public void connect(){
        new Thread(){
            @Override
            public void run() {
                if(client != null && !client.isConnected()){
                    // The time and the encryption are computed on this worker thread. Only the
                    // connect call itself goes to the handler.
                    String time = "" + MqttUtils.getWebsiteDatetime(MqttConstants.TIME_URL);
                    Log.d("MqttManager", "time is " + time);
                    String randomString = MqttUtils.getRandomString(6);
                    // The password is built from the random string and the time, for example
                    // "aB3dE9" and 12345 give "aB3dE9###12345". The same random string is used as
                    // the username, so the two values are tied to each other.
                    String plainText = randomString + "###" + time;
                    Log.d("MqttManager", "明文 : " + plainText);
                    String cipherText = MqttUtils.encryptDataByPublicKey(plainText.getBytes());
                    Log.d("MqttManager", "密文 : " + cipherText);



                    // Line breaks are removed from the encrypted text so the password is a single
                    // line.
                    String replace = cipherText.replace("\n", "");
                    connectOptions.setUserName(randomString);
                    connectOptions.setPassword(replace.toCharArray());
                    // The connect is passed to the handler's thread instead of being called from
                    // this worker thread.
                    handler.sendEmptyMessage(connectMessageWhat);
                }
            }
        }.start();

    }

    /**
     * When connected, the switch happens at once. When offline, the topic is only stored, and the
     * next successful connect subscribes it. Passing the current topic again changes nothing.
     */
    public void connectAndSubscribe(String topic) {
        Log.i("MqttManager","connectAndSubscribe "+topic);

        if(client != null && client.isConnected()) {
            if (!topic.equals(mTopic)) {
                try {
                    // The old topic is kept when it is part of the group. For example, with
                    // mTopics ["a","b"] and mTopic "a", switching to "c" leaves "a" subscribed.
                    if(mTopics == null || !Arrays.asList(mTopics).contains(mTopic)) {
                        Log.i("MqttManager", "unsubscribe mTopic : " + mTopic);
                        client.unsubscribe(mTopic);
                    }
                    Log.i("MqttManager","subscribe mTopic : "+topic);
                    client.subscribe(topic,1);
                } catch (MqttException e) {
                    Log.e("MqttManager","unsubscribe mTopic failed");
                    e.printStackTrace();
                }
            }
            // Stored even if the subscribe threw, so the next reconnect will try this topic again.
            mTopic = topic;
        }else{
            mTopic = topic;
            connect();
        }


    }

    /**
     * Replaces the whole previous group: the old group is unsubscribed first and the new group is
     * subscribed with QoS 1 for every topic.
     */
    public void connectAndSubscribe(String[] topics) {
        if(client != null && client.isConnected()) {
            try {
                Log.i("MqttManager","subscribe topics : "+ Arrays.toString(topics));

                if (mTopics != null && mTopics.length > 0) {
                    Log.i("MqttManager", "unsubscribe topics : " + Arrays.toString(topics));
                    client.unsubscribe(mTopics);
                }

                int[] qos = new int[topics.length];
                Arrays.fill(qos,1);
                if(topics !=null && topics.length > 0) {
                    client.subscribe(topics, qos);
                }
            } catch (MqttException e) {
                Log.e("MqttManager","unsubscribe mTopic failed");
                e.printStackTrace();
            }
            // Stored whether or not the broker calls succeeded, so onSuccess uses it on the next
            // reconnect.
            mTopics = topics;
        }else{
            mTopics = topics;
            connect();
        }


    }

    /**
     * Follows the same pattern as connectAndSubscribe(String). It switches at once when connected
     * and otherwise stores the topic and connects, but it unsubscribes the old user topic with no
     * check.
     */
    public void connectAndSubscribeUserTopic(String userTopic) {
        Log.i("MqttManager","connectAndSubscribeUserTopic "+userTopic);
        if(client != null && client.isConnected()) {
            if (!userTopic.equals(mUserTopic)) {
                try {
                    Log.i("MqttManager","unsubscribe mUserTopic : "+mUserTopic);
                    client.unsubscribe(mUserTopic);
                    Log.i("MqttManager","subscribe mUserTopic : "+userTopic);
                    client.subscribe(userTopic,1);
                } catch (MqttException e) {
                    Log.e("MqttManager","unsubscribe mUserTopic failed");
                    e.printStackTrace();
                }
            }
            mUserTopic = userTopic;
        }else{
            mUserTopic = userTopic;
            connect();
        }
    }


    /**
     * Changes no stored topic field. If the topic is one of them, the next reconnect subscribes it
     * again.
     */
    public void unSubscribe(String topic){
        Log.i("MqttManager","解绑主题"+topic);

        try {
            if(client != null && client.isConnected()) {
                client.unsubscribe(topic);
            }else{
                Log.i("MqttManager","mMqttAndroidClient is null or mMqttAndroidClient is not connected");
            }

        } catch (MqttException e) {
            Log.i("MqttManager","解绑主题异常");

            e.printStackTrace();
        }
    }

    /**
     * Clears mUserTopic even when offline or when unsubscribing fails, so later reconnects no
     * longer subscribe the user topic.
     */
    public void unSubscribeUserTopic(){
        if(TextUtils.isEmpty(mUserTopic)){
            return;
        }
        Log.i("MqttManager","unSubscribeUserTopic"+mUserTopic);
        try {
            if(client != null && client.isConnected()) {
                client.unsubscribe(mUserTopic);
            }else{
                Log.i("MqttManager","mMqttAndroidClient is null or mMqttAndroidClient is not connected");
            }

        } catch (MqttException e) {
            Log.i("MqttManager","unSubscribeUserTopic exception");
            e.printStackTrace();
        }
        mUserTopic = "";
    }

    /**
     * Must run before any connect or subscribe call. The options are rebuilt on every call, but
     * the static client is created only once.
     */
    public void initMqtt(Context context) {

        this.context = context;
        connectOptions = new MqttConnectOptions();
        // A persistent session asks the broker to keep subscriptions and queued QoS 1 messages for
        // this client id across reconnects.
        connectOptions.setCleanSession(false);
        // Connection timeout is 10 seconds and keep-alive is 20 seconds, so a dead link is noticed
        // within a few keep-alive periods and connectionLost then starts a retry.
        connectOptions.setConnectionTimeout(10);
        connectOptions.setKeepAliveInterval(20);


        SSLSocketFactory socketFactory = null;
        SSLContext sslcontext = null;
        TrustManager[] tm = {new CustomTrustManager()};
        try {
            sslcontext = SSLContext.getInstance("SSL");
        }catch(NoSuchAlgorithmException e){
            e.printStackTrace();
        }
        try {
            sslcontext.init(null, tm, null);
        }catch(KeyManagementException e){
            e.printStackTrace();
        }
        socketFactory = sslcontext.getSocketFactory();


        // Paho refuses an SSL socket factory for a tcp:// address such as the local broker's.
        if (MqttConstants.IOT_HUB_ADDR.startsWith("ssl")) {
            connectOptions.setSocketFactory(socketFactory);
        }

        // A new random id, with the dashes removed, is made on every call, but it is used only the
        // first time, when the client is created.
        String clientId = UUID.randomUUID().toString().replaceAll("-","");
        Log.i("MqttManager","clientId is "+ clientId);

        if (client == null) {
            client = new MqttAndroidClient(context, MqttConstants.IOT_HUB_ADDR, clientId);
            // The callback is set once, together with the client, so every message for the life of
            // the process goes through mqttCallback.
            client.setCallback(mqttCallback);
        }


    }

    public boolean isConnected() {
        return client != null && client.isConnected();
    }

    /**
     * The message keeps the MqttMessage default QoS and is not retained. Nothing is sent when
     * there is no client, and nothing checks whether the client is connected.
     */
    public void publishMessage(String topic, String payload) {
        try {
            MqttMessage message = new MqttMessage();
            message.setPayload(payload.getBytes());
            Log.d("MqttManager","publishMessage topic = "+ topic +" , message = "+message);
            if(client != null) {
                client.publish(topic, message);
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    /**
     * QoS 1 and retained, so the broker keeps this payload as the last message on the topic and
     * gives it to clients that subscribe later.
     */
    public void publishRetainMessage(String topic,String payload){
        try {
            MqttMessage message = new MqttMessage();
            message.setPayload(payload.getBytes());
            message.setQos(1);
            message.setRetained(true);
            Log.d("MqttManager","publishRetainMessage topic = "+ topic +" , message = "+message);
            if(client != null) {
                client.publish(topic, message);
            }

        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    /**
     * Null is ignored. Registering the same listener twice adds it twice.
     */
    public void registerBatchListener(MqttBatchListener listener) {
        if (listener != null) {
            batchListeners.add(listener);
        }
    }

    public void registerChatListener(ChatMqttListener listener) {
        if (listener != null) {
            chatListeners.add(listener);
        }
    }

    public void registerListener(MqttListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void registerMiguListener(MiguMqttListener listener) {
        if (listener != null) {
            miguListeners.add(listener);
        }
    }

    /**
     * Same switch-or-store pattern as the other topic setters, so the end-to-end topic is
     * subscribed at once when connected, or at the next connect.
     */
    public void subscribeEndToEndTopic(String endToEndTopic) {
        Log.i("MqttManager","subscribeEndToEndTopic "+endToEndTopic);
        if(client != null && client.isConnected()) {
            if (!endToEndTopic.equals(mEndToEndTopic)) {
                try {
                    Log.i("MqttManager","unsubscribe mEndToEndTopic : "+mEndToEndTopic);
                    client.unsubscribe(mEndToEndTopic);
                    Log.i("MqttManager","subscribe mEndToEndTopic : "+mEndToEndTopic);

                    client.subscribe(endToEndTopic,1);
                } catch (MqttException e) {
                    Log.e("MqttManager","unsubscribe mEndToEndTopic failed");
                    e.printStackTrace();
                }
            }

            mEndToEndTopic = endToEndTopic;

        }else{
            mEndToEndTopic = endToEndTopic;
            connect();
        }

    }

    /**
     * Removes a single occurrence, so a listener that was registered twice still gets callbacks
     * until it is removed a second time.
     */
    public void unRegisterBatchListener(MqttBatchListener listener) {
        if (listener != null) {
            batchListeners.remove(listener);
        }
    }

    public void unRegisterChatListener(ChatMqttListener listener) {
        if (listener != null) {
            chatListeners.remove(listener);
        }
    }

    public void unRegisterListener(MqttListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    public void unRegisterMiguListener(MiguMqttListener listener) {
        if (listener != null) {
            miguListeners.remove(listener);
        }
    }

    /**
     * The publish runs on the handler's thread. It sends a QoS 1 retained message with action
     * "unbind", so the broker keeps it and the device receives it even if it subscribes later. It
     * uses client directly, so initMqtt must have run first.
     */
    public void unbind(final String topic) {

        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.i("MqttManager","unbind: app主动解绑，需要发送retain消息给设备端");

                MqttMessage message = new MqttMessage();
                MqttBean<String> bean = new MqttBean<>();
                bean.setAction("unbind");
                message.setPayload(new Gson().toJson(bean).getBytes());
                message.setQos(1);
                message.setRetained(true);
                try {
                    client.publish(topic,message);
                } catch (MqttException e) {
                    e.printStackTrace();
                }
            }
        });



    }
}
