package com.alibaba.apush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.apush.socketio.Acknowledge;
import com.alibaba.apush.socketio.ConnectCallback;
import com.alibaba.apush.socketio.DisconnectCallback;
import com.alibaba.apush.socketio.EventCallback;
import com.alibaba.apush.socketio.ReconnectCallback;
import com.alibaba.apush.socketio.SocketIOClient;
import com.alibaba.apush.socketio.SocketIORequest;
import com.amap.api.services.support.ConnectHandler;
import com.amap.api.services.support.TripleConcat;
import com.amap.api.services.support.HttpGetRequest;
import com.amap.api.services.support.StringConverter;

import java.net.URLEncoder;
import java.util.Date;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DecodeConfig;
import unnamed.HttpClient;
import unnamed.HttpHeaders;
import unnamed.AsyncHttpRequest;
import unnamed.RequestHandle;
import unnamed.SocketEventLoop;

public class ApushClient {
    private static final String APUSH_TAG = "apush";
    private volatile String APUSH_CONTEXT = "/apush/1/";
    private volatile Context androidContext;
    private volatile String appId;
    private volatile ApushConnectCallback connectCb;
    private volatile ApushDisConnectCallback disconnectCb;
    private volatile ApushEventCallback eventCb;
    private volatile HttpHeaders headers;
    private int heartbeatInterval;
    private int heartbeatTimeout;
    private volatile HttpClient httpClient;
    private volatile BroadcastReceiver mReceiver;
    private volatile boolean opening;
    private volatile String queryStr;
    private volatile ApushReConnectCallback reconnectCb;
    private volatile SocketIOClient socketIOClient;
    private volatile String tokenUrl;

    public static final class Event {
        private static final String APUSH_ACK_MSG = "ackMsg";
        private static final String APUSH_EVENT_MSG = "apushMsg";
        private static final String APUSH_SUB_TOPIC_MSG = "subscribeTopicMsg";
        private static final String APUSH_SUB_USER_MSG = "subscribeUserMsg";
        private static final String APUSH_UP_MSG = "upMsg";
    }

    public static final class MsgType {
        public static final String APUSH_REQ_UNREAD_COUNT_MSG = "reqUnReadMsgCount";
        public static final String APUSH_TEST_MSG = "testMsg";
        public static final String SUBSCRIBED = "subscribed";
        public static final String TOKEN_EXPIRED = "tokenExpired";
    }

    private ApushClient() {
    }

    public static ApushClient getInstance(String appId, String tokenUrl, Context androidContext, ApushEventCallback eventCb, ApushConnectCallback connectCb, ApushReConnectCallback reconnectCb) {
        return getInstance(null, appId, tokenUrl, null, null, androidContext, eventCb, connectCb, reconnectCb, null, 120, 45, null);
    }

    public static ApushClient getInstance(String serverAddress, String appId, String tokenUrl, Context androidContext, ApushEventCallback eventCb, ApushConnectCallback connectCb, ApushReConnectCallback reconnectCb, ApushDisConnectCallback disconnectCb, HttpHeaders headers) {
        return getInstance(serverAddress, appId, tokenUrl, null, null, androidContext, eventCb, connectCb, reconnectCb, disconnectCb, 120, 45, headers);
    }

    public static ApushClient getInstance(String serverAddress, String appId, String tokenUrl, String terminalId, String terminalType, Context androidContext, ApushEventCallback eventCb, ApushConnectCallback connectCb, ApushReConnectCallback reconnectCb, ApushDisConnectCallback disconnectCb, HttpHeaders headers) {
        return getInstance(serverAddress, appId, tokenUrl, terminalId, terminalType, androidContext, eventCb, connectCb, reconnectCb, disconnectCb, 120, 45, headers);
    }

    private static ApushClient getInstance(String serverAddress, String appId, String tokenUrl, String terminalId, String terminalType, Context androidContext, ApushEventCallback eventCb, ApushConnectCallback connectCb, ApushReConnectCallback reconnectCb, ApushDisConnectCallback disconnectCb, int heartbeatTimeout, int heartbeatInterval, HttpHeaders headers) {
        if (TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("appId can not be empty!");
        }
        if (terminalId != null && !Pattern.matches("^\\w{1,32}$", terminalId)) {
            throw new IllegalArgumentException("terminalId invalid");
        }
        if (terminalType != null && !Pattern.matches("^\\w{1,16}$", terminalType)) {
            throw new IllegalArgumentException("terminalType invalid");
        }
        if (eventCb == null) {
            throw new IllegalArgumentException("Apush event callback can not be null!");
        }
        if (heartbeatInterval <= 9) {
            throw new IllegalArgumentException("heartbeatInterval must larger then 9!");
        }
        if (heartbeatTimeout <= (heartbeatInterval * 2) + 3) {
            throw new IllegalArgumentException("heartbeatTimeout must larger then double of heartbeatInterval plus 3!");
        }
        ApushClient client = new ApushClient();
        if (HttpClient.defaultInstance == null) {
            HttpClient.defaultInstance = new HttpClient(SocketEventLoop.defaultServer);
        }
        client.httpClient = HttpClient.defaultInstance;
        if (serverAddress != null) {
            client.serverAddress = serverAddress;
        }
        client.appId = appId;
        client.tokenUrl = tokenUrl;
        if (terminalId != null) {
            client.terminalId = terminalId;
        }
        if (terminalType != null) {
            client.terminalType = terminalType;
        }
        if (headers != null) {
            client.headers = headers;
        }
        client.androidContext = androidContext;
        client.eventCb = eventCb;
        client.connectCb = connectCb;
        client.reconnectCb = reconnectCb;
        client.disconnectCb = disconnectCb;
        client.heartbeatInterval = heartbeatInterval * 1000;
        client.heartbeatTimeout = heartbeatTimeout * 1000;
        client.open();
        return client;
    }

    private volatile String serverAddress = "http://push.example/";
    private volatile boolean socketIOClientCreated = false;
    private volatile boolean connected = false;
    private volatile String terminalId = Math.round(Math.random() * 10000.0d) + String.valueOf(new Date().getTime()).substring(4);
    private volatile String terminalType = "android";
    private volatile int initRetryInterval = 1000;
    private volatile int connectTimes = 0;
    private Map<String, ApushCallbackWrap> msgHandlerMap = new ConcurrentHashMap<>();
    private ConnectCallback connectCallback = new ConnectCallback() {
        @Override
        public void onConnectCompleted(Exception ex, SocketIOClient socketIOClient) {
            if (socketIOClient != ApushClient.this.socketIOClient) {
                ApushClient.this.socketIOClient = socketIOClient;
                socketIOClient.setReconnectCallback(ApushClient.this.reConnectCallback);
                socketIOClient.setDisconnectCallback(ApushClient.this.disconnectCallback);
                socketIOClient.on(Event.APUSH_EVENT_MSG, ApushClient.this.defaultCallbck);
            }
            if (ex != null) {
                ApushClient.this.printError(ex);
                if (401 == socketIOClient.getHttpResponseCode()) {
                    ApushClient.this.mainAppTokenExpired();
                    return;
                }
                return;
            }
            ApushClient.this.connected = true;
            ApushClient.this.attachMsgHandler(socketIOClient);
        }
    };
    private ReconnectCallback reConnectCallback = new ReconnectCallback() {
        @Override
        public void onReconnect() {
            ApushClient.this.connected = true;
            ApushClient.this.attachMsgHandler(ApushClient.this.socketIOClient);
        }
    };
    private DisconnectCallback disconnectCallback = new DisconnectCallback() {
        @Override
        public void onDisconnect(Exception e) {
            if (401 == ApushClient.this.socketIOClient.getHttpResponseCode()) {
                ApushClient.this.mainAppTokenExpired();
            }
            if (ApushClient.this.connected) {
                ApushClient.this.connected = false;
                if (ApushClient.this.disconnectCb != null) {
                    try {
                        ApushClient.this.disconnectCb.onDisConnect(ApushClient.this);
                    } catch (Exception e1) {
                    }
                }
            }
        }
    };
    private EventCallback defaultCallbck = new EventCallback() {
        @Override
        public void onEvent(JSONArray arguments, Acknowledge acknowledge) {
            try {
                if (Log.isLoggable("apush", 4)) {
                    Objects.toString(arguments);
                }
                JSONObject msg = arguments.getJSONObject(0);
                String msgId = msg.optString("msgId");
                String apppId = msg.getString("app");
                String topic = msg.optString("topic");
                if (msgId != null && msgId.length() > 0) {
                    JSONArray ackArray = new JSONArray();
                    JSONObject ackObj = new JSONObject();
                    ackObj.put("app", apppId);
                    ackObj.put("tm", msg.optString("tm"));
                    ackObj.put("msgId", msgId);
                    ackArray.put(ackObj);
                    ApushClient.this.socketIOClient.emit(Event.APUSH_ACK_MSG, ackArray, null);
                }
                if (topic != null && topic.length() > 0) {
                    apppId = apppId + "_t_" + topic;
                }
                if (msg.getString("msgType").equals(MsgType.SUBSCRIBED)) {
                    String arg = msg.optString("arg");
                    int splitIndex = arg.indexOf(44);
                    String maxConnId = arg.substring(0, splitIndex);
                    int maxConnNum = Integer.parseInt(arg.substring(splitIndex + 1));
                    ApushClient.this.connectTimes++;
                    if (1 == ApushClient.this.connectTimes) {
                        if (ApushClient.this.connectCb != null) {
                            ApushClient.this.connectCb.onConnectCompleted(ApushClient.this, maxConnId, maxConnNum);
                            return;
                        }
                        return;
                    } else if (ApushClient.this.reconnectCb != null) {
                        ApushClient.this.reconnectCb.onReConnect(ApushClient.this, maxConnId, maxConnNum);
                        return;
                    } else {
                        return;
                    }
                }
                ApushCallbackWrap msgCallbackWrap = ApushClient.this.msgHandlerMap.get(apppId);
                if (msg.getString("msgType").equals(MsgType.TOKEN_EXPIRED)) {
                    if (msgCallbackWrap != null) {
                        ApushClient.this.msgHandlerMap.remove(apppId);
                    }
                    ApushClient.this.tokenExpried(topic);
                } else if (msgCallbackWrap != null) {
                    msgCallbackWrap.getEventCallback().onEvent(ApushClient.this, arguments.getJSONObject(0), acknowledge);
                }
            } catch (Exception e) {
            }
        }
    };

    private boolean registerMsgHandler(String appTopic, String token, ApushEventCallback cb) {
        ApushCallbackWrap wrap = this.msgHandlerMap.put(appTopic, new ApushCallbackWrap(token, cb));
        return wrap == null;
    }

    public boolean isConnected() {
        return this.connected;
    }

    public void reqUnReadMsgCount() throws JSONException {
        if (this.socketIOClient == null) {
            throw new RuntimeException("please subscribe first");
        }
        JSONArray upMsgArray = new JSONArray();
        JSONObject upMsg = new JSONObject();
        upMsg.put("reqType", MsgType.APUSH_REQ_UNREAD_COUNT_MSG);
        upMsg.put("cnt", this.appId);
        upMsgArray.put(upMsg);
        this.socketIOClient.emit(Event.APUSH_UP_MSG, upMsgArray, null);
    }

    public void reqUnReadMsg(int msgCnt) throws JSONException {
        if (this.socketIOClient == null) {
            throw new RuntimeException("please subscribe first");
        }
        JSONArray upMsgArray = new JSONArray();
        JSONObject upMsg = new JSONObject();
        upMsg.put("reqType", "reqUnReadMsg");
        upMsg.put("cnt", this.appId + "," + msgCnt);
        upMsgArray.put(upMsg);
        this.socketIOClient.emit(Event.APUSH_UP_MSG, upMsgArray, null);
    }

    public void subscribeTopic(String topic) {
        tokenExpried(topic);
    }

    private boolean checkNet() {
        NetworkInfo info;
        try {
            if (this.androidContext == null) {
                return true;
            }
            ConnectivityManager cm = (ConnectivityManager) this.androidContext.getSystemService("connectivity");
            if (cm != null && (info = cm.getActiveNetworkInfo()) != null && info.isConnected() && info.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    private synchronized void regiesterNetworkEvent() {
        if (this.mReceiver == null) {
            IntentFilter mFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            this.mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        if (ApushClient.this.checkNet()) {
                            if (ApushClient.this.socketIOClient == null) {
                                ApushClient.this.creatSocketIOClient();
                            } else {
                                ApushClient.this.socketIOClient.connect();
                            }
                        } else if (ApushClient.this.socketIOClient != null) {
                            ApushClient.this.socketIOClient.disconnect();
                        }
                    } catch (Exception e) {
                    }
                }
            };
            this.androidContext.registerReceiver(this.mReceiver, mFilter);
        }
    }

    private void open() {
        this.opening = true;
        final String innerTokenUrl = this.tokenUrl;
        Log.isLoggable("apush", 4);
        AsyncHttpRequest tokenReq = new AsyncHttpRequest(Uri.parse(innerTokenUrl), "GET");
        if (this.headers != null) {
            tokenReq.getHeaders().map.putAll(this.headers.map);
        }
        HttpClient httpClient = this.httpClient;
        HttpClient.HttpCallback callback = new HttpClient.HttpCallback() {
            @Override
            public void onCompleted(Exception exception, DecodeConfig decodeConfig, String data) {
                try {
                    if (exception != null) {
                        new StringBuilder("get token fail:").append(innerTokenUrl);
                    } else {
                        if (Log.isLoggable("apush", 4)) {
                            data.length();
                        }
                        String data2 = data.trim();
                        if (data2.length() <= 10 || !data2.startsWith("token=")) {
                            new StringBuilder("open fail:").append(innerTokenUrl);
                        } else {
                            String token = data2.substring(6);
                            ApushClient.this.registerMsgHandler(ApushClient.this.appId, token, ApushClient.this.eventCb);
                            String param = Math.round(Math.random() * 10000.0d) + String.valueOf(new Date().getTime()).substring(4);
                            String token2 = URLEncoder.encode(token, "ISO-8859-1");
                            ApushClient.this.queryStr = "?param=" + param + "," + ApushClient.this.appId + "," + token2 + "&terminalId=" + ApushClient.this.terminalId + "&terminalType=" + ApushClient.this.terminalType;
                            if (Log.isLoggable("apush", 4)) {
                                ApushClient.this.queryStr.length();
                            }
                            if (ApushClient.this.androidContext != null) {
                                ApushClient.this.regiesterNetworkEvent();
                            } else {
                                ApushClient.this.httpClient.dispatcher.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            ApushClient.this.creatSocketIOClient();
                                        } catch (Exception e) {
                                        }
                                    }
                                }, 10L);
                            }
                            ApushClient.this.opening = false;
                            return;
                        }
                    }
                } catch (Throwable th) {
                }
                // Retry with a doubling delay until it reaches about a minute
                ApushClient.this.httpClient.dispatcher.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ApushClient.this.open();
                    }
                }, ApushClient.this.initRetryInterval);
                if (ApushClient.this.initRetryInterval < 60000) {
                    ApushClient.this.initRetryInterval *= 2;
                }
            }
        };
        httpClient.getClass();
        StringConverter converter = new StringConverter();
        HttpClient.ResponseFuture responseFuture = new HttpClient.ResponseFuture();
        RequestHandle handle = new RequestHandle();
        httpClient.execute(tokenReq, 0, responseFuture, new ConnectHandler(httpClient, callback, handle, converter));
        handle.setParent(responseFuture);
    }

    public synchronized void reOpen() {
        if (this.opening) {
            return;
        }
        open();
    }

    private synchronized void subscribeTopicMsg(String topic, final String token) {
        try {
            final String appTopic = this.appId + "_t_" + topic;
            if (registerMsgHandler(appTopic, token, this.eventCb)) {
                if (this.socketIOClient != null && this.socketIOClient.isConnected()) {
                    JSONArray tpJSONArray = new JSONArray();
                    JSONObject tpJSONObject = new JSONObject();
                    tpJSONObject.put("appTopic", appTopic);
                    tpJSONObject.put("token", token);
                    tpJSONArray.put(tpJSONObject);
                    this.socketIOClient.emit(Event.APUSH_SUB_TOPIC_MSG, tpJSONArray, null);
                }
            }
        } catch (Exception e) {
        }
    }

    private synchronized void subscribeUserMsg(final String token) {
        try {
            int pos = this.queryStr.lastIndexOf(44);
            String qstmp = this.queryStr.substring(0, pos + 1) + URLEncoder.encode(token, "ISO-8859-1");
            int pos1 = this.queryStr.indexOf(38, pos + 1);
            if (pos1 > 0) {
                qstmp = qstmp + this.queryStr.substring(pos1);
            }
            if (Log.isLoggable("apush", 4)) {
                qstmp.length();
            }
            this.queryStr = qstmp;
            if (registerMsgHandler(this.appId, token, this.eventCb)) {
                if (this.socketIOClient != null && !this.socketIOClient.isConnected()) {
                    this.socketIOClient.setRequest(new SocketIORequest(this.serverAddress, null, this.queryStr, this.APUSH_CONTEXT, this.heartbeatTimeout, this.heartbeatInterval));
                    this.socketIOClient.connect();
                }
            }
        } catch (Exception e) {
        }
    }

    private void tokenExpried(final String topic) {
        String tokenUrl = this.tokenUrl;
        if (topic != null && topic.length() > 0) {
            tokenUrl = TripleConcat.concat(tokenUrl, "&topic=", topic);
        }
        Log.isLoggable("apush", 4);
        HttpGetRequest tokenReq = new HttpGetRequest(tokenUrl);
        HttpClient httpClient = this.httpClient;
        final String innerTokenUrl = tokenUrl;
        HttpClient.HttpCallback callback = new HttpClient.HttpCallback() {
            @Override
            public void onCompleted(Exception exception, DecodeConfig decodeConfig, String data) {
                try {
                    if (exception != null) {
                        new StringBuilder("get token fail:").append(innerTokenUrl);
                    } else {
                        if (Log.isLoggable("apush", 4)) {
                            data.length();
                        }
                        String data2 = data.trim();
                        if (data2.length() <= 10 || !data2.startsWith("token=")) {
                            new StringBuilder("get token fail:").append(innerTokenUrl).append(":").append(data2);
                        } else {
                            final String token = data2.substring(6);
                            ApushClient.this.httpClient.dispatcher.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (topic != null && topic.length() > 0) {
                                        ApushClient.this.subscribeTopicMsg(topic, token);
                                    } else {
                                        ApushClient.this.subscribeUserMsg(token);
                                    }
                                }
                            }, 10L);
                            return;
                        }
                    }
                } catch (Exception e) {
                    new StringBuilder("tokenExpried fail:").append(innerTokenUrl);
                }
                if (topic != null && topic.length() > 0) {
                    ApushClient.this.httpClient.dispatcher.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ApushClient.this.tokenExpried(topic);
                        }
                    }, 60000L);
                }
            }
        };
        httpClient.getClass();
        StringConverter converter = new StringConverter();
        HttpClient.ResponseFuture responseFuture = new HttpClient.ResponseFuture();
        RequestHandle handle = new RequestHandle();
        httpClient.execute(tokenReq, 0, responseFuture, new ConnectHandler(httpClient, callback, handle, converter));
        handle.setParent(responseFuture);
    }

    public void close() {
        if (this.mReceiver != null) {
            this.androidContext.unregisterReceiver(this.mReceiver);
            this.mReceiver = null;
        }
        if (this.socketIOClient != null) {
            this.socketIOClient.disconnect();
        }
    }

    private synchronized void creatSocketIOClient() throws InterruptedException, ExecutionException {
        if (!this.socketIOClientCreated) {
            SocketIORequest request = new SocketIORequest(this.serverAddress, null, this.queryStr, this.APUSH_CONTEXT, this.heartbeatTimeout, this.heartbeatInterval);
            SocketIOClient.connect(this.httpClient, request, this.connectCallback);
            this.socketIOClientCreated = true;
        }
    }

    private void mainAppTokenExpired() {
        JSONArray ja = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        ja.put(jsonObject);
        try {
            jsonObject.put("app", this.appId);
            jsonObject.put("msgType", MsgType.TOKEN_EXPIRED);
        } catch (JSONException e) {
        }
        this.defaultCallbck.onEvent(ja, null);
    }

    private void printError(Exception ex) {
        Throwable trace = ex.fillInStackTrace();
        StackTraceElement element = trace.getStackTrace()[2];
        element.getClassName();
        element.getMethodName();
        ex.getMessage();
    }

    private void attachMsgHandler(SocketIOClient socketIOClient) {
        for (Map.Entry<String, ApushCallbackWrap> entry : this.msgHandlerMap.entrySet()) {
            try {
                String appTopic = entry.getKey();
                if (appTopic.contains("_t_")) {
                    JSONArray tpJSONArray = new JSONArray();
                    JSONObject tpJSONObject = new JSONObject();
                    tpJSONObject.put("appTopic", appTopic);
                    tpJSONObject.put("token", entry.getValue().getToken());
                    tpJSONArray.put(tpJSONObject);
                    socketIOClient.emit(Event.APUSH_SUB_TOPIC_MSG, tpJSONArray, null);
                }
            } catch (Exception e) {
            }
        }
    }
}
