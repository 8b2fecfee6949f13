/*
 * Keeps one WebSocket connection to a signed server address alive and relays its traffic to
 * ConnectionListener objects. connect builds and signs the query string and opens the client. The
 * client callbacks update the shared volatile flags isConnected, isConnecting, isUpload and
 * isSendComplete, and onOpen starts uploadXInfo; the server's ack to that upload (bizType 101)
 * finishes the handshake and fires onConnected. Delayed work runs on a private HandlerThread
 * through MessageHandler: what 1 reconnects, 2 closes when the xinfo ack is late, 3 reports a send
 * timeout, and 4 disconnects without auto reconnect. Incoming JSON is routed by msgType to the ack
 * and receive handlers.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.amap.api.services.support.NaviRequestSigner;
import com.amap.api.services.support.SdkInfo;
import com.amap.api.services.support.WebSocketConfig;
import com.amap.api.services.support.EncodingUtils;
import com.amap.api.services.support.ManifestApiKey;
import com.amap.api.services.support.ExceptionWarningLog;
import com.amap.websocket.client.MessageInfo;

import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONObject;

public final class WebSocketConnection {

    /**
     * Milliseconds, computed in the constructor as the configured answer timeout seconds times
     * 1000, so 10 s gives 10000; used as the delay of message 2 armed by uploadXInfo.
     */
    public final long xinfoAckTimeout;

    public volatile boolean isSendComplete = true;
    /**
     * Cleared only by doDisconnect and set again by connect; onClose schedules a reconnect only
     * while it is true.
     */
    public volatile boolean autoReconnect = true;

    /**
     * Raw list whose elements are cast to ConnectionListener when events are delivered; every
     * notification site checks for null, and a null list means events are dropped.
     */
    public ArrayList listeners = null;

    public WebSocketConfig config = null;
    /**
     * When non-empty it is joined to a generated UUID with "#" to form message ids, e.g. "abc"
     * gives "abc#" followed by the UUID.
     */
    public String messageIdPrefix = null;
    /**
     * True from onOpen until onClose or onError.
     */
    public volatile boolean isConnected = false;
    /**
     * Set when connect or reconnect is started and cleared by onOpen, onClose and onError;
     * reconnect paths check it so a second attempt is not started while one is pending.
     */
    public volatile boolean isConnecting = false;
    /**
     * Becomes true only when the server acks the xinfo upload with status 200; onOpen uploads only
     * while it is false, and onClose and onError reset it so each new connection uploads again.
     */
    public volatile boolean isUpload = false;
    public SdkInfo sdkInfo = null;
    /**
     * Non-null once registered, which stops registerNetStatusListener from registering a second
     * receiver on later opens.
     */
    public BroadcastReceiver netStatusReceiver = null;
    /**
     * Starts at 1000 ms, doubles after each reconnect that onClose schedules, up to 60000 ms;
     * reset to 1000 by an explicit reconnect in connect and by a successful xinfo ack.
     */
    public long reconnectDelay = 1000L;
    public Context context = null;
    /**
     * Bound to the ActionThread looper, so reconnects, timeouts and disconnects run one at a time
     * off the calling thread.
     */
    public MessageHandler handler = null;
    /**
     * Created once by connect and then reused through reconnect.
     */
    public WebSocketClient webSocketClient = null;

    /**
     * Catches anything thrown by looper setup or by the loop itself so it does not propagate out
     * of the thread.
     */
    public final class ActionThread extends HandlerThread {
        public ActionThread() {
            super("aMapWebSocketClientAction");
        }

        @Override
        public final void onLooperPrepared() {
            try {
                super.onLooperPrepared();
            } catch (Throwable th) {
            }
        }

        @Override
        public final void run() {
            try {
                super.run();
            } catch (Throwable th) {
            }
        }
    }

    public final class MessageHandler extends Handler {
        public MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message message) {
            try {
                // Codes other than 1 to 4 are ignored.
                switch (message.what) {
                    // reconnect
                    case 1: {
                        WebSocketConnection connection = WebSocketConnection.this;
                        try {
                            if (connection.webSocketClient != null) {
                                // Reconnects only when neither connecting nor connected, so
                                // several queued reconnect messages collapse into one attempt.
                                if (!connection.isConnecting && !connection.isConnected) {
                                    connection.webSocketClient.reconnect();
                                    connection.isConnecting = true;
                                }
                            } else {
                                // With no client yet, connect builds the signed address and
                                // creates one.
                                connection.connect();
                            }
                        } catch (Throwable th) {
                            ExceptionWarningLog.log("reConnect exception", "AMapWebSocketClient", th, "reConnect");
                        }
                        break;
                    }
                    // no ack for the uploaded xinfo in time
                    case 2: {
                        WebSocketConnection connection = WebSocketConnection.this;
                        try {
                            // Close code 4000 lies outside 4100..4999, so onClose will still
                            // schedule a reconnect while autoReconnect is true.
                            if (connection.webSocketClient != null && connection.isConnected) {
                                connection.webSocketClient.close(4000, "upload xinfo failed.");
                            }
                        } catch (Throwable th) {
                            ExceptionWarningLog.log("innerDisConnect exception! ", "AMapWebSocketClient", th, "innerDisConnect");
                        }
                        break;
                    }
                    // sending a message timed out
                    case 3:
                        // obj must be the MessageInfo of the timed-out send; reason 2 marks a
                        // timeout, while reasons 0 and 1 come from the server ack handlers.
                        MessageInfo messageInfo = (MessageInfo) message.obj;
                        if (WebSocketConnection.this.listeners != null) {
                            Iterator it = WebSocketConnection.this.listeners.iterator();
                            while (it.hasNext()) {
                                ((ConnectionListener) it.next()).onSendMsgFail(2, messageInfo);
                            }
                        }
                        break;
                    case 4:
                        // arg1 carries the close code and obj the reason text.
                        WebSocketConnection.doDisconnect(WebSocketConnection.this, message);
                        break;
                }
            } catch (Throwable th) {
                ExceptionWarningLog.log("handleMessage", "AMapWebSocketClient", th, "handleMessage");
            }
        }
    }

    public static void registerNetStatusListener(WebSocketConnection connection) {
        // Locking on the connection keeps concurrent opens from registering two receivers; onOpen
        // calls this on every open but only the first registers.
        synchronized (connection) {
            try {
                if (connection.netStatusReceiver == null) {
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                    MessageBroadcastReceiver receiver = new MessageBroadcastReceiver(connection);
                    connection.netStatusReceiver = receiver;
                    connection.context.registerReceiver(receiver, intentFilter);
                }
            } catch (Throwable th) {
                ExceptionWarningLog.log("registNetStatusListener exception! ", "AMapWebSocketClient", th, "registNetStatusListener");
            }
        }
    }

    /**
     * Returns true only when the permission check passes, the connectivity service exists and the
     * active network reports connected; a missing permission, no active network or any exception
     * gives false.
     */
    public static boolean isNetConnected(WebSocketConnection connection) {
        try {
            Context context = connection.context;
            NetworkInfo networkInfo = null;
            if (DeviceIdProvider.hasPermission(context, EncodingUtils.decodeHidden("AYW5kcm9pZC5wZXJtaXNzaW9uLkFDQ0VTU19ORVRXT1JLX1NUQVRF"))) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                if (connectivityManager != null) {
                    networkInfo = connectivityManager.getActiveNetworkInfo();
                }
            }
            if (networkInfo != null) {
                return networkInfo.isConnected();
            }
        } catch (Throwable th) {
            ExceptionWarningLog.log("isNetConnected exception! ", "AMapWebSocketClient", th, "isNetConnected");
        }
        return false;
    }

    /**
     * Maps bizType to code (-1 when absent), messageId to tag, rpcId to extra ("" when absent) and
     * content to body; {"bizType":7,"rpcId":"r1"} gives code 7, extra "r1", tag "".
     */
    public static MessageInfo toMessageInfo(JSONObject jSONObject) {
        MessageInfo messageInfo = new MessageInfo();
        int optInt = jSONObject.optInt("bizType", -1);
        String optString = jSONObject.optString("rpcId", "");
        String optString2 = jSONObject.optString("messageId", "");
        String optString3 = jSONObject.optString("content");
        messageInfo.code = optInt;
        messageInfo.tag = optString2;
        messageInfo.extra = optString;
        messageInfo.body = optString3;
        return messageInfo;
    }

    /**
     * Works in two phases: with no client it builds the signed address and starts a new client,
     * and with an idle existing client it reconnects and resets the backoff. After the first phase
     * isConnecting is true, so the second phase is skipped in the same call.
     */
    public final void connect() {
        try {
            if (this.webSocketClient == null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(this.config.serverUrl);
                // Makes the address end in "?" so the encoded query can follow directly; an
                // address ending in "/ws" gets "?" added, one already ending in "?" is left as is.
                if ('?' != stringBuilder.charAt(stringBuilder.length() - 1)) {
                    stringBuilder.append("?");
                }
                HashMap<String, String> hashMap = new HashMap<>();
                // A non-empty key from the config takes precedence over the key read from the
                // manifest.
                hashMap.put("key", !TextUtils.isEmpty(this.config.apiKey) ? this.config.apiKey : ManifestApiKey.get(this.context));
                if (this.sdkInfo != null) {
                    hashMap.put("spcode", this.sdkInfo.productCode());
                    hashMap.put("div", this.sdkInfo.version);
                } else {
                    hashMap.put("spcode", "androidWSC");
                    hashMap.put("div", "1.0.0");
                }
                // Advertises a keep-alive 3 seconds longer than the lost-connection timeout set on
                // the client below; 30 gives "33".
                hashMap.put("keepAlive", String.valueOf(this.config.keepAliveSeconds + 3));
                String str = "";
                // Falls back in turn from the device id to the fallback id to a random UUID, so
                // deviceid is never empty.
                if (TextUtils.isEmpty(str)) {
                    str = DeviceIdProvider.getDeviceId(this.context);
                    if (TextUtils.isEmpty(str)) {
                        str = DeviceIdProvider.getFallbackId(this.context);
                        if (TextUtils.isEmpty(str)) {
                            str = UUID.randomUUID().toString();
                        }
                    }
                }
                hashMap.put("deviceid", str);
                hashMap.put("system", Build.VERSION.RELEASE);
                hashMap.put("platform", "android");
                if (!TextUtils.isEmpty(this.config.businessId)) {
                    hashMap.put("businessId", this.config.businessId);
                }
                // The signature covers only the parameters gathered so far; ts and scode are added
                // afterwards, so they are sent but not part of the signed string, and adding them
                // earlier would change what is signed.
                String a = EncodingUtils.paramsForSigning(hashMap);
                String a2 = NaviRequestSigner.timestamp();
                String a3 = NaviRequestSigner.sign(this.context, a2, a);
                hashMap.put("ts", a2);
                hashMap.put("scode", a3);
                String stringBuilder2 = stringBuilder.append(encodeQuery(hashMap)).toString();
                Map<String, String> hashMap2 = new HashMap<>();
                // Sent as an extra header on the opening handshake.
                hashMap2.put("Accept-Encoding", "gzip, deflate");
                this.webSocketClient = new WebSocketClient(new URI(stringBuilder2), hashMap2) {
                    @Override
                    public final void onOpen(ServerHandshake serverHandshake) {
                        try {
                            // Clearing isConnecting and removing pending what 1 messages stops a
                            // queued reconnect from firing on a live connection.
                            WebSocketConnection.this.isConnected = true;
                            WebSocketConnection.this.isConnecting = false;
                            if (WebSocketConnection.this.handler != null) {
                                WebSocketConnection.this.handler.removeMessages(1);
                            }
                            WebSocketConnection.registerNetStatusListener(WebSocketConnection.this);
                            // Each new connection uploads xinfo once, since onClose and onError
                            // reset isUpload.
                            if (!WebSocketConnection.this.isUpload) {
                                WebSocketConnection.uploadXInfo(WebSocketConnection.this);
                            }
                        } catch (Throwable th) {
                            ExceptionWarningLog.log("onOpen exception", "WebSocketClientCallBack", th, "onOpen");
                        }
                    }

                    @Override
                    public final void onMessage(String str) {
                        WebSocketConnection connection = WebSocketConnection.this;
                        try {
                            JSONObject jSONObject = new JSONObject(str);
                            // Only messages carrying both bizType and msgType are routed: 4 goes
                            // to the server ack handler, 5 to the business ack handler, 3 to the
                            // push handler; other types are ignored and unparsable text is logged.
                            if (jSONObject.has("bizType") && jSONObject.has("msgType")) {
                                jSONObject.optInt("bizType", -1);
                                int optInt2 = jSONObject.optInt("msgType", -1);
                                jSONObject.optInt("statusCode", -1);
                                if (optInt2 == 4) {
                                    connection.processServerAckMsg(jSONObject);
                                }
                                if (optInt2 == 5) {
                                    connection.processBusinessServerAckMsg(jSONObject);
                                }
                                if (optInt2 == 3) {
                                    connection.processReceiveServerMsg(jSONObject);
                                }
                            }
                        } catch (Throwable th) {
                            ExceptionWarningLog.log("processWebSocketMsg", "AMapWebSocketClient", th, "processWebSocketMsg");
                        }
                    }

                    @Override
                    public final void onClose(int i, String str, boolean z) {
                        try {
                            // Resets every flag so the next open behaves like a fresh connection
                            // and repeats the xinfo upload.
                            WebSocketConnection.this.isConnected = false;
                            WebSocketConnection.this.isConnecting = false;
                            WebSocketConnection.this.isUpload = false;
                            WebSocketConnection.this.isSendComplete = true;
                            if (WebSocketConnection.this.listeners != null) {
                                Iterator it = WebSocketConnection.this.listeners.iterator();
                                while (it.hasNext()) {
                                    ((ConnectionListener) it.next()).onDisConnected(i, str, z);
                                }
                            }
                            // close codes 4100..4999 must not trigger a reconnect
                            if (!(i >= 4100 && i <= 4999)) {
                                if (WebSocketConnection.this.autoReconnect && WebSocketConnection.this.handler != null) {
                                    // With a delay of 1000 the reconnect fires after 1 s and the
                                    // delay becomes 2000; from 32000 it doubles to the 60000 cap
                                    // and stays there.
                                    WebSocketConnection.this.handler.sendEmptyMessageDelayed(1, WebSocketConnection.this.reconnectDelay);
                                    if (WebSocketConnection.this.reconnectDelay < 60000L) {
                                        WebSocketConnection.this.reconnectDelay = Math.min(60000L, WebSocketConnection.this.reconnectDelay * 2L);
                                    }
                                }
                            }
                        } catch (Throwable th) {
                            ExceptionWarningLog.log("onClose exception", "WebSocketClientCallBack", th, "onClose");
                        }
                    }

                    @Override
                    public final void onError(Exception exception) {
                        // Resets the same flags as onClose and notifies listeners, but schedules
                        // no reconnect itself.
                        ExceptionWarningLog.log("websocket onError!!", "", exception, "");
                        try {
                            WebSocketConnection.this.isConnected = false;
                            WebSocketConnection.this.isConnecting = false;
                            WebSocketConnection.this.isUpload = false;
                            WebSocketConnection.this.isSendComplete = true;
                            if (WebSocketConnection.this.listeners != null) {
                                Iterator it = WebSocketConnection.this.listeners.iterator();
                                while (it.hasNext()) {
                                    ((ConnectionListener) it.next()).onError(exception);
                                }
                            }
                        } catch (Throwable th) {
                            ExceptionWarningLog.log("onError exception", "WebSocketClientCallBack", th, "onError");
                        }
                    }
                };
                // The client drops a connection it sees as dead after keepAliveSeconds.
                this.webSocketClient.setConnectionLostTimeout(this.config.keepAliveSeconds);
                this.webSocketClient.setTcpNoDelay(true);
                // The connect call returns before the socket opens; isConnecting stays true until
                // onOpen, onClose or onError.
                this.webSocketClient.connect();
                this.isConnecting = true;
                this.autoReconnect = true;
            }
            // An existing client that is neither connecting nor connected is reopened, with the
            // backoff starting again at 1000 ms.
            if (this.webSocketClient != null && !this.isConnecting && !this.isConnected) {
                this.webSocketClient.reconnect();
                this.isConnecting = true;
                this.autoReconnect = true;
                this.reconnectDelay = 1000L;
            }
        } catch (Throwable th) {
            ExceptionWarningLog.log("connect exception", "AMapWebSocketClient", th, "connect");
        }
    }

    /**
     * Sends a bizType 101, msgType 1 message whose content is the xinfo string, then arms the what
     * 2 timer for xinfoAckTimeout. processServerAckMsg cancels the timer when the ack arrives;
     * otherwise MessageHandler closes the socket with 4000. The timer is armed even when the send
     * throws, since the inner catch only logs.
     */
    public static void uploadXInfo(WebSocketConnection connection) {
        if (connection.context == null) {
            ExceptionWarningLog.log("uploadXINFO contex is null", null, null, null);
            return;
        }
        try {
            String uuid = UUID.randomUUID().toString();
            if (!TextUtils.isEmpty(connection.messageIdPrefix)) {
                uuid = connection.messageIdPrefix + "#" + uuid;
            }
            String a = NaviRequestSigner.xInfo(connection.context);
            try {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("bizType", 101);
                jSONObject.put("msgType", 1);
                jSONObject.put("messageId", uuid);
                jSONObject.put("content", a);
                connection.webSocketClient.send(jSONObject.toString());
            } catch (Throwable th) {
                ExceptionWarningLog.log("sendMsg2Server exception！", "AMapWebSocketClient", th, "sendMsg2Server");
            }
            if (connection.handler != null) {
                connection.handler.sendEmptyMessageDelayed(2, connection.xinfoAckTimeout);
            }
        } catch (Throwable th) {
            ExceptionWarningLog.log("uploadXINFO exception！", "AMapWebSocketClient", th, "uploadXINFO");
        }
    }

    /**
     * Handles msgType 4. For bizType 101 it cancels the xinfo timer; status 200 marks the upload
     * done, resets the backoff and fires onConnected, while any other status closes with 4000,
     * which leads to a reconnect. For other bizTypes only a non-200 status acts: listeners get
     * onSendMsgFail with reason 0 and the send timeout is cleared. A 200 ack for those bizTypes
     * produces no callback here.
     */
    public final void processServerAckMsg(JSONObject jSONObject) {
        try {
            int optInt4 = jSONObject.optInt("bizType", -1);
            jSONObject.optInt("msgType", -1);
            int optInt5 = jSONObject.optInt("statusCode", -1);
            jSONObject.optString("messageId", "");
            jSONObject.optString("content", "");
            if (optInt4 == 101) {
                if (this.handler != null) {
                    this.handler.removeMessages(2);
                }
                if (optInt5 == 200) {
                    this.isUpload = true;
                    this.reconnectDelay = 1000L;
                    if (this.listeners != null) {
                        Iterator it = this.listeners.iterator();
                        while (it.hasNext()) {
                            ((ConnectionListener) it.next()).onConnected();
                        }
                    }
                } else {
                    try {
                        if (this.webSocketClient != null && this.isConnected) {
                            this.webSocketClient.close(4000, "upload xinfo failed.");
                        }
                    } catch (Throwable th) {
                        ExceptionWarningLog.log("innerDisConnect exception! ", "AMapWebSocketClient", th, "innerDisConnect");
                    }
                }
            } else if (optInt5 != 200) {
                if (this.listeners != null) {
                    MessageInfo e = toMessageInfo(jSONObject);
                    Iterator it2 = this.listeners.iterator();
                    while (it2.hasNext()) {
                        ((ConnectionListener) it2.next()).onSendMsgFail(0, e);
                    }
                }
                this.isSendComplete = true;
                if (this.handler != null) {
                    this.handler.removeMessages(3);
                }
            }
        } catch (Throwable th2) {
            ExceptionWarningLog.log("processServerAckMsg", "AMapWebSocketClient", th2, "processServerAckMsg");
        }
    }

    /**
     * Handles msgType 3 pushes. A push without rpcId is dropped with neither delivery nor ack.
     */
    public final void processReceiveServerMsg(JSONObject jSONObject) {
        try {
            int optInt6 = jSONObject.optInt("bizType", -1);
            jSONObject.optInt("msgType", -1);
            jSONObject.optString("content", null);
            String optString3 = jSONObject.optString("rpcId", "");
            if (TextUtils.isEmpty(optString3)) {
                return;
            }
            if (this.listeners != null) {
                MessageInfo e4 = toMessageInfo(jSONObject);
                Iterator it5 = this.listeners.iterator();
                while (it5.hasNext()) {
                    ((ConnectionListener) it5.next()).onReceiveMsg(e4);
                }
            }
            // acknowledge the received message to the server
            try {
                // Acknowledges with msgType 2, the same bizType and rpcId, and status 200; the ack
                // goes out even when there are no listeners.
                JSONObject jSONObject3 = new JSONObject();
                jSONObject3.put("bizType", optInt6);
                jSONObject3.put("msgType", 2);
                jSONObject3.put("rpcId", optString3);
                String uuid = UUID.randomUUID().toString();
                jSONObject3.put("messageId", !TextUtils.isEmpty(this.messageIdPrefix) ? this.messageIdPrefix + "#" + uuid : uuid);
                jSONObject3.put("content", "");
                jSONObject3.put("statusCode", 200);
                this.webSocketClient.send(jSONObject3.toString());
            } catch (Throwable th4) {
                ExceptionWarningLog.log("ackReceiveMsg exception! ", "AMapWebSocketClient", th4, "ackReceiveMsg");
            }
        } catch (Throwable th6) {
            ExceptionWarningLog.log("processReceiveServerMsg", "AMapWebSocketClient", th6, "processReceiveServerMsg");
        }
    }

    /**
     * Stores the application context, not the context passed in.
     */
    public WebSocketConnection(Context context, WebSocketConfig config) {
        if (context == null) {
            ExceptionWarningLog.log("context is null!!", null, null, null);
        }
        this.context = context.getApplicationContext();
        ActionThread actionThread = new ActionThread();
        // The thread must be started before getLooper, which waits until the thread's looper is
        // ready, so the handler can be built on it.
        actionThread.start();
        this.handler = new MessageHandler(actionThread.getLooper());
        this.config = config;
        this.sdkInfo = config.getSdkInfo();
        this.messageIdPrefix = config.getMessageIdPrefix();
        this.xinfoAckTimeout = config.getAnswerTimeoutSeconds() * 1000;
    }

    /**
     * Joins key=value pairs with "&", each URL-encoded with the platform default charset, so
     * {"a":"x y"} becomes "a=x+y". A null value becomes empty, the order follows HashMap iteration
     * rather than insertion, and any exception returns null.
     */
    public static String encodeQuery(HashMap hashMap) {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                String str = (String) entry.getKey();
                String str2 = (String) entry.getValue();
                if (str2 == null) {
                    str2 = "";
                }
                if (stringBuilder.length() > 0) {
                    stringBuilder.append("&");
                }
                stringBuilder.append(URLEncoder.encode(str));
                stringBuilder.append("=");
                stringBuilder.append(URLEncoder.encode(str2));
            }
            return stringBuilder.toString();
        } catch (Throwable th) {
            ExceptionWarningLog.log("getEncodeQueryString exception！", "AMapWebSocketClient", th, "getEncodeQueryString");
            return null;
        }
    }

    /**
     * Clears autoReconnect before closing so the onClose this close triggers schedules no
     * reconnect. A null message gives code 1000 and an empty reason. When the socket is not
     * connected nothing is sent and listeners are told directly with remote false; with no client
     * nothing happens.
     */
    public static void doDisconnect(WebSocketConnection connection, Message message) {
        try {
            connection.autoReconnect = false;
            int i = 1000;
            String str = "";
            if (message != null) {
                i = message.arg1;
                if (message.obj != null) {
                    str = (String) message.obj;
                }
            }
            if (connection.webSocketClient != null) {
                if (connection.isConnected) {
                    connection.webSocketClient.close(i, str);
                } else if (connection.listeners != null) {
                    Iterator it = connection.listeners.iterator();
                    while (it.hasNext()) {
                        ((ConnectionListener) it.next()).onDisConnected(i, str, false);
                    }
                }
            }
        } catch (Throwable th) {
            ExceptionWarningLog.log("doDisconnect exception！", "AMapWebSocketClient", th, "doDisconnect");
        }
    }

    /**
     * Handles msgType 5. The send timeout is cleared for every ack; status 200 fires
     * onSendMsgSuccess and any other status fires onSendMsgFail with reason 1.
     */
    public final void processBusinessServerAckMsg(JSONObject jSONObject) {
        try {
            jSONObject.optInt("bizType", -1);
            jSONObject.optInt("msgType", -1);
            int optInt = jSONObject.optInt("statusCode", -1);
            jSONObject.optString("messageId", "");
            this.isSendComplete = true;
            if (this.handler != null) {
                this.handler.removeMessages(3);
            }
            if (optInt != 200) {
                this.isSendComplete = true;
                if (this.handler != null) {
                    this.handler.removeMessages(3);
                }
                if (this.listeners != null) {
                    MessageInfo e2 = toMessageInfo(jSONObject);
                    Iterator it3 = this.listeners.iterator();
                    while (it3.hasNext()) {
                        ((ConnectionListener) it3.next()).onSendMsgFail(1, e2);
                    }
                }
            } else if (this.listeners != null) {
                MessageInfo e3 = toMessageInfo(jSONObject);
                Iterator it4 = this.listeners.iterator();
                while (it4.hasNext()) {
                    ((ConnectionListener) it4.next()).onSendMsgSuccess(e3);
                }
            }
        } catch (Throwable th3) {
            ExceptionWarningLog.log("processBusinessServerAckMsg", "AMapWebSocketClient", th3, "processBusinessServerAckMsg");
        }
    }
}
