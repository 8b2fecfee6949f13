/*
 * Keeps one WebSocket connection for a business id and sends messages over it, chiefly driver
 * position uploads. The constructor runs init, which starts a handler thread, builds the
 * connection config and registers connectionListener. connect, disconnect and retryHandler change
 * hasConnected and isConnecting under lock, and the listener's events set them back. send stores
 * the caller's callback under a generated message id, and the listener reports the outcome to that
 * callback and removes it. Disconnects with code 4100 are counted in failTimes and retried after
 * 60000 ms while the count stays below 5; a successful position upload resets the count.
 */
package com.amap.api.services.support;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.amap.api.services.a.ApiEndpointConfig;
import com.amap.sctx.alclog.util.ALCLogUtils;
import com.amap.websocket.client.MessageInfo;
import com.cynetia.jni.alc.ALCLogLevel;
import com.cynetia.navisdk.slog.SExceptionLog;
import com.cynetia.solution.core.SCTXException;
import com.cynetia.solution.push.interfaces.CynetiaWebSocketCallback;
import com.cynetia.solution.push.interfaces.WebSocketClientListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ConnectionListener;
import unnamed.WebSocketConnection;

/**
 * WebSocket client for one business id. Flags hasConnected and isConnecting are volatile and
 * are changed together under lock by connect and disconnect, so two connects never run at once.
 */
public final class SctxWebSocketClient {
    /**
     * Application context, set only when the constructor gets valid arguments; it is used by init,
     * ManifestApiKey.get and ResponseChecker.check.
     */
    public Context context;
    /**
     * Counts consecutive disconnects with code 4100 and is compared against the limit of 5. Only a
     * successful send of bizType 201 or 202 sets it back to 0.
     */
    public volatile int failTimes = 0;
    /**
     * Time of the last logged send failure, so failure records are written at most once per 5000
     * ms.
     */
    public volatile long lastSendFailLogTime = 0L;
    public volatile boolean hasConnected = false;
    public volatile boolean isConnecting = false;
    public final Object lock = new Object();
    /**
     * Business id; it is written into config.businessId and every log line. It stays empty if the
     * constructor rejected its input.
     */
    public String uniqueId = "";
    /**
     * Optional observer; it is null by default, and every notification checks for null first.
     */
    public WebSocketClientListener listener = null;
    public WebSocketConnection connection = null;
    /**
     * Thread whose looper runs retryHandler, so delayed reconnects do not run on the caller's
     * thread.
     */
    public c handlerThread = null;
    /**
     * Callbacks waiting for a send outcome, keyed by the message id that send generated. Entries
     * are removed once the listener has reported success or failure.
     */
    public final HashMap<String, CynetiaWebSocketCallback> callbacks = new HashMap<>();
    /**
     * Carries message 1, the delayed reconnect scheduled by onDisConnected; disconnect(false)
     * cancels it.
     */
    public b retryHandler = null;
    /**
     * Single listener registered on the connection by init; every event below updates the shared
     * flags or the pending callbacks.
     */
    public final ConnectionListener connectionListener = new ConnectionListener() {
        @Override
        public final void onConnected() {
            // Clearing isConnecting and setting hasConnected is what lets send go ahead and makes
            // later connect calls return early.
            KeyLog.warn("sctxWebsocket", "onConnect", "mUniqueId：" + SctxWebSocketClient.this.uniqueId);
            SctxWebSocketClient.this.isConnecting = false;
            SctxWebSocketClient.this.hasConnected = true;
            if (SctxWebSocketClient.this.listener != null) {
                SctxWebSocketClient.this.listener.onConnected("success! mUniqueId:" + SctxWebSocketClient.this.uniqueId);
            }

        }

        @Override
        public final void onDisConnected(int code, String reason, boolean remote) {
            SctxWebSocketClient.this.isConnecting = false;
            SctxWebSocketClient.this.hasConnected = false;
            String disconnectInfo = "mUniqueId：" + SctxWebSocketClient.this.uniqueId + "| code: " + code + "| reason: " + reason + "| remote: " + remote;
            KeyLog.warn("sctxWebsocket", "onDisconnect", disconnectInfo);
            // Only code 4100 counts as a failure; other codes just clear the flags and notify the
            // listener. Removing message 1 first keeps at most one retry pending. Example: the
            // first 4100 raises failTimes from 0 to 1 and schedules a reconnect in 60000 ms. The
            // fifth raises it to 5, logs the give-up, and schedules nothing more.
            if (code == 4100) {
                if (SctxWebSocketClient.this.retryHandler != null) {
                    SctxWebSocketClient.this.retryHandler.removeMessages(1);
                    SctxWebSocketClient.this.failTimes++;
                    String failLog = "位置上传WS失败计数:" + SctxWebSocketClient.this.failTimes + "/5|code:" + code + "|reason:" + reason + "|remote:" + remote + "|businessId:" + SctxWebSocketClient.this.uniqueId;
                    TaxiSlog.record(ALCLogLevel.LOG_WARN, "sctxWebsocket", "websocketCallback", "wsFailTimes", failLog);
                    if (SctxWebSocketClient.this.failTimes < 5) {
                        String retryLog = "位置上传失败断连，将于60000ms后第" + SctxWebSocketClient.this.failTimes + "次尝试重连|businessId:" + SctxWebSocketClient.this.uniqueId;
                        TaxiSlog.record(ALCLogLevel.LOG_INFO, "sctxWebsocket", "websocketCallback", "onDisconnect", retryLog);
                        SctxWebSocketClient.this.retryHandler.sendEmptyMessageDelayed(1, 60000L);
                    } else {
                        String giveUpLog = "位置上传连续失败" + SctxWebSocketClient.this.failTimes + "次(上限5)，永久放弃WebSocket长链重连，后续位置上传将全部走HTTP降级|code:" + code + "|reason:" + reason + "|remote:" + remote + "|businessId:" + SctxWebSocketClient.this.uniqueId;
                        TaxiSlog.record(ALCLogLevel.LOG_ERROR, "sctxWebsocket", "websocketCallback", "giveUpReconnect", giveUpLog);
                        String summary = "websocket 上传位置连续失败 " + SctxWebSocketClient.this.failTimes + " 次，不再使用长链接";
                        TaxiSlog.business(ALCLogLevel.LOG_WARN, "sctxWebsocket", "websocketCallback", "onDisconnect", summary);
                    }
                }

            }

            // The listener is told about every disconnect, whatever the code.
            if (SctxWebSocketClient.this.listener != null) {
                SctxWebSocketClient.this.listener.onDisConnected(disconnectInfo);
            }

        }

        @Override
        public final void onError(Exception exception) {
            // An error also clears both flags, so a later connect or retry may start over.
            SctxWebSocketClient.this.isConnecting = false;
            SctxWebSocketClient.this.hasConnected = false;
            WebSocketDebugLog.debug("onError", "onError", ALCLogUtils.getExceptionMessage(exception));
            if (SctxWebSocketClient.this.listener != null) {
                SctxWebSocketClient.this.listener.onDisConnected(exception.getMessage());
            }

        }

        @Override
        public final void onReceiveMsg(MessageInfo info) {
            WebSocketDebugLog.debug("onReceiveMsg", SctxWebSocketClient.describeMessage(SctxWebSocketClient.this, info));
        }

        @Override
        public final void onSendMsgFail(int errorCode, MessageInfo info) {
            int bizType = info.code;
            String messageJson = SctxWebSocketClient.describeMessage(SctxWebSocketClient.this, info);
            WebSocketDebugLog.debug("onSendMsgFail", messageJson);
            long now = System.currentTimeMillis();
            // Throttles the record. Example: failures at 0, 3000 and 6000 ms after a logged one
            // write records at 0 and 6000; the one at 3000 is skipped because 3000 is not more
            // than 5000.
            if (now - SctxWebSocketClient.this.lastSendFailLogTime > 5000L) {
                SctxWebSocketClient.this.lastSendFailLogTime = now;
                String failLog = "发送消息失败|errorCode:" + errorCode + "|bizType:" + bizType + "|wsFailTimes:" + SctxWebSocketClient.this.failTimes + "/5|businessId:" + SctxWebSocketClient.this.uniqueId;
                TaxiSlog.record(ALCLogLevel.LOG_WARN, "sctxWebsocket", "websocketCallback", "onSendMsgFail", failLog);
            }

            // A failed position upload (bizType 201 or 202) drops the connection through
            // disconnect(true), which posts code 4100 and leaves any pending retry in place.
            if (bizType == 201 || bizType == 202) {
                SctxWebSocketClient.this.disconnect(true);
            }

            // The tag carries the id that send generated. The callback gets -13 together with the
            // message JSON and is then removed, so it fires only once.
            String messageId = info.tag;
            if (SctxWebSocketClient.this.callbacks.containsKey(messageId)) {
                CynetiaWebSocketCallback callback = SctxWebSocketClient.this.callbacks.get(messageId);
                if (callback != null) {
                    callback.sendMsgFailed(messageId, -13, messageJson);
                }

                SctxWebSocketClient.this.callbacks.remove(messageId);
            }

        }

        @Override
        public final void onSendMsgSuccess(MessageInfo info) {
            int bizType = info.code;
            String content = info.body;
            String messageId = info.tag;
            // A successful position upload clears the failure count. The reset is logged only when
            // the count was not already 0.
            if (bizType == 201 || bizType == 202) {
                int previousFailCount = SctxWebSocketClient.this.failTimes;
                SctxWebSocketClient.this.failTimes = 0;
                if (previousFailCount != 0) {
                    String resetLog = "位置上传成功，失败计数重置为0|原计数:" + previousFailCount + "|businessId:" + SctxWebSocketClient.this.uniqueId;
                    TaxiSlog.record(ALCLogLevel.LOG_INFO, "sctxWebsocket", "websocketCallback", "wsFailReset", resetLog);
                }

                // Empty content skips the parsing below, so no receipt is reported and the
                // callback is left untouched.
                if (!TextUtils.isEmpty(content)) {
                    CynetiaWebSocketCallback callback = SctxWebSocketClient.this.callbacks.get(messageId);

                    // Default receipt values. They are kept when the response has no errcode, or
                    // when parsing throws something other than SCTXException before errcode is
                    // read.
                    int errorCode = 1000;
                    String errorMessage = (String) ErrorMessages.messages.get(1000);
                    String errorDetail = (String) ErrorMessages.messages.get(1000);
                    try {
                        // An SCTXException thrown by this check goes to the -15 branch; otherwise
                        // the body is parsed as JSON.
                        ResponseChecker.check(SctxWebSocketClient.this.context, content, "ws/upload/driverPosition", true);
                        JSONObject response = new JSONObject(content);
                        // Without an errcode field the callback is neither told of success nor of
                        // failure, but the receipt with the defaults is still reported in finally.
                        if (response.has("errcode")) {
                            errorCode = response.optInt("errcode");
                            errorMessage = response.optString("errmsg");

                            if (response.has("errdetail")) {
                                errorDetail = response.optString("errdetail");
                            }

                            // Both 0 and 10000 count as success. Example: errcode 10000 calls
                            // sendMsgSuccess, and errcode 20001 logs and calls sendMsgFailed with
                            // -14 and the raw content.
                            if (errorCode != 0 && errorCode != 10000) {
                                String errorLog = "通过WS上传位置信息失败！info：" + response;
                                TaxiSlog.socketBusiness(ALCLogLevel.LOG_WARN, "uploadPosition", "uploadPositionError", "", errorLog);
                                if (callback != null) {
                                    callback.sendMsgFailed(messageId, -14, content);
                                }
                            } else if (callback != null) {
                                callback.sendMsgSuccess(messageId, content);
                            }
                        }
                    } catch (SCTXException exception) {
                        // The receipt then carries the exception's code, and its message serves as
                        // both message and detail.
                        errorCode = exception.getErrorCode();
                        errorMessage = exception.getErrorMessage();
                        errorDetail = errorMessage;
                        String authLog = "通过WS上传位置信息，鉴权失败！errorCode: " + exception.getErrorCode() + ", detail: " + exception.getErrorMessage();
                        TaxiSlog.socketBusiness(ALCLogLevel.LOG_WARN, "uploadPosition", "uploadPositionError", "", authLog);
                        if (callback != null) {
                            callback.sendMsgFailed(messageId, -15, content);
                        }
                    } catch (Throwable throwable) {
                        // Any other throwable, such as a JSONException from malformed content,
                        // gives the callback -16 with the exception text.
                        String exceptionMessage = ALCLogUtils.getExceptionMessage(throwable);
                        String parseLog = "解析通过WS返回的tsapi信息异常:" + exceptionMessage;
                        TaxiSlog.socketBusiness(ALCLogLevel.LOG_WARN, "uploadPosition", "uploadPositionError", "", parseLog);
                        if (callback != null) {
                            callback.sendMsgFailed(messageId, -16, exceptionMessage);
                        }
                    } finally {
                        // the receipt is always reported and the callback released
                        if (SctxWebSocketClient.this.listener != null) {
                            SctxWebSocketClient.this.listener.onReceiveUploadPositionReceipt(errorCode, errorMessage, errorDetail);
                        }

                        SctxWebSocketClient.this.callbacks.remove(messageId);
                    }
                }
            } else {
                // For other biz types, remove both fetches and clears the entry, so the callback
                // fires at most once.
                CynetiaWebSocketCallback callback = SctxWebSocketClient.this.callbacks.remove(messageId);
                if (callback != null) {
                    callback.sendMsgSuccess(messageId, content);
                }
            }

            WebSocketDebugLog.debug("onSendMsgSuccess", SctxWebSocketClient.describeMessage(SctxWebSocketClient.this, info));
        }
    };

    /**
     * A null application or empty id leaves the object without a connection (connection stays null), so
     * connect and send later do nothing or fail with -12.
     */
    public SctxWebSocketClient(Application application, String uniqueId) {
        // A null application is only logged; no field is set.
        if (application == null) {
            WebSocketDebugLog.debug("initError", "", "context为空");
        } else {
            if (!TextUtils.isEmpty(uniqueId)) {
                this.uniqueId = uniqueId;
                this.context = application.getApplicationContext();
                // init reads uniqueId and context, so both are assigned before it runs.
                this.init();
                return;
            }

            WebSocketDebugLog.debug("initError", "", "唯一ID为空");
        }

    }

    /**
     * Builds a JSON description of the message's four fields for logs and failure callbacks. A
     * JSONException is swallowed, so the result holds whatever fields were put before it.
     */
    public static String describeMessage(SctxWebSocketClient client, MessageInfo info) {
        int bizType = info.code;
        String content = info.body;
        String messageId = info.tag;
        String rpcId = info.extra;
        JSONObject object = new JSONObject();

        try {
            object.put("bizType", bizType);
            object.put("messageId", messageId);
            object.put("rpcId", rpcId);
            object.put("content", content);
        } catch (JSONException ignored) {
        }

        return object.toString();
    }

    /**
     * start must come before getLooper, because HandlerThread.getLooper returns null for a thread
     * that was never started. The connection is created last, after the config is complete.
     */
    public final void init() {
        this.handlerThread = new c();
        this.handlerThread.start();
        this.retryHandler = new b(this.handlerThread.getLooper());
        WebSocketConfig config = new WebSocketConfig();
        String url;
        // In debug mode the URL comes from ApiEndpointConfig. If that URL is empty, serverUrl
        // keeps the config's default.
        if (ApiEndpointConfig.debugMode) {
            url = ApiEndpointConfig.webSocketUrl;
            WebSocketDebugLog.debug("websocketTest", "使用websocket服务地址：" + url);
        } else {
            url = "wss://ric-ws.amap.com/ws/openapi/driver/sdk";
        }

        if (!TextUtils.isEmpty(url)) {
            config.serverUrl = url;
        }

        config.businessId = this.uniqueId;
        // Both max calls give constants: answerTimeoutSeconds is 3 and keepAliveSeconds is 60.
        config.answerTimeoutSeconds = Math.max(3, 3);
        config.keepAliveSeconds = Math.max(10, 60);
        // The shared SdkInfo instance is built lazily once; if building it throws, config.sdkInfo is left
        // null.
        if (SctxHelper.sdkInfo == null) {
            try {
                SdkInfo.Builder builder = new SdkInfo.Builder("sctx", "6.2.4", ApiEndpointConfig.USER_AGENT);
                builder.version = "6.2.4";
                builder.shared = true;
                // The array is cloned, so later changes to SctxHelper.packageNames do not reach
                // the builder.
                builder.packages = (String[]) SctxHelper.packageNames.clone();
                SctxHelper.sdkInfo = new SdkInfo(builder);
            } catch (Throwable throwable) {
                SExceptionLog.e("SCTXUtil", throwable);
            }
        }

        config.sdkInfo = SctxHelper.sdkInfo;
        String testKey = null;
        // testKey is always null here, so the key always comes from ManifestApiKey.get.
        if (!TextUtils.isEmpty(testKey)) {
            config.apiKey = testKey;
            WebSocketDebugLog.debug("websocketTest", "websocket 使用测试key: " + testKey);
        } else {
            config.apiKey = ManifestApiKey.get(this.context);
        }

        this.connection = new WebSocketConnection(this.context, config);
        // The contains check keeps connectionListener from being registered twice, so each event
        // reaches it once.
        if (this.connection.listeners == null) {
            this.connection.listeners = new ArrayList<>();
        }

        if (!this.connection.listeners.contains(this.connectionListener)) {
            this.connection.listeners.add(this.connectionListener);
        }
    }

    /**
     * The argument is true when the call comes from a failed position upload (onSendMsgFail), and
     * false for an ordinary disconnect.
     */
    public final void disconnect(boolean disconnect) {
        WebSocketConnection connection;
        synchronized (this.lock) {
            KeyLog.warn("sctxWebsocket", "disconnect", "disConnect调用|sendMsgFail:" + disconnect + "|hasConnected:" + this.hasConnected + "|isConnecting:" + this.isConnecting + "|isDestroyed:false|businessId:" + this.uniqueId);
            // An ordinary disconnect cancels any pending reconnect. The upload-failure path keeps
            // it, so the retry schedule is not lost.
            if (!disconnect && this.retryHandler != null) {
                this.retryHandler.removeMessages(1);
            }
            // A disconnect message is posted only for a live connection. If the connection is not
            // up, the flags are cleared and nothing is sent, even if a connect is still in
            // progress.
            if (this.connection != null && this.hasConnected) {
                connection = this.connection;
                this.hasConnected = false;
                this.isConnecting = false;
            } else {
                this.hasConnected = false;
                this.isConnecting = false;
                return;
            }
        }

        WebSocketDebugLog.debug("disconnect", "断开websocket连接：" + this.uniqueId);
        // Both branches drop message 1 on the connection's handler and post message 4. arg1 is
        // 4100, the code onDisConnected counts toward failTimes, or 4101, which it does not count.
        // The posting happens outside the lock.
        if (disconnect) {
            try {
                Handler handler = connection.handler;
                if (handler != null) {
                    handler.removeMessages(1);
                    Message message = Message.obtain();
                    message.what = 4;
                    message.arg1 = 4100;
                    message.obj = "disConnect by upload position failed.";
                    connection.handler.sendMessage(message);
                }
            } catch (Throwable throwable) {
                ExceptionWarningLog.log("sendDisconnectMsg exception！", "AMapWebSocketClient", throwable, "sendDisconnectMsg");
            }
        } else {
            try {
                Handler handler = connection.handler;
                if (handler != null) {
                    handler.removeMessages(1);
                    Message message = Message.obtain();
                    message.what = 4;
                    message.arg1 = 4101;
                    message.obj = "disConnected";
                    connection.handler.sendMessage(message);
                }
            } catch (Throwable throwable) {
                ExceptionWarningLog.log("sendDisconnectMsg exception！", "AMapWebSocketClient", throwable, "sendDisconnectMsg");
            }
        }

    }

    /**
     * Returns true only when a message id was generated and the message handed to the connection.
     * Every false return first reports a failure to a non-null callback.
     */
    public final boolean send(int bizType, String content, CynetiaWebSocketCallback callback) {
        WebSocketConnection connection;
        synchronized (this.lock) {
            // Refuses while this client has not seen onConnected. The callback gets -12 with an
            // empty message id.
            if (!this.hasConnected || this.connection == null) {
                if (callback != null) {
                    callback.sendMsgFailed("", -12, "长连接未建立连接");
                }

                return false;
            }
            connection = this.connection;
        }

        // the connection must be open, ready and not waiting for a previous send
        boolean available = connection.isConnected && connection.isUpload && connection.isSendComplete;
        if (!available) {
            String reason = "长连接不可用，暂时无法发送消息";
            TaxiSlog.socketBusiness(ALCLogLevel.LOG_WARN, "sctxWebsocket", "sendError", "", reason);
            if (callback != null) {
                callback.sendMsgFailed("", -12, reason);
            }
            return false;
        } else {
            String sendLog = "使用长连接发送消息：" + bizType + "|" + content;
            TaxiSlog.socketBusiness(ALCLogLevel.LOG_DEBUG, "sctxWebsocket", "sendMsg", "", sendLog);
            // Reads connection again outside the lock; the checks are repeated on this reference before
            // sending.
            WebSocketConnection current = this.connection;
            String messageId = null;
            if (current.isConnected && current.isUpload && current.isSendComplete) {
                try {
                    // The id is a random UUID. If the connection has a messageIdPrefix, the id
                    // becomes prefix#uuid.
                    String newId = UUID.randomUUID().toString();
                    if (!TextUtils.isEmpty(current.messageIdPrefix)) {
                        newId = current.messageIdPrefix + "#" + newId;
                    }

                    // Marks the connection busy so later sends are refused until this one is
                    // resolved. The flag, the timeout and the callback are in place before the
                    // message goes out, so an answer that comes back at once finds them.
                    current.isSendComplete = false;
                    Handler handler = current.handler;
                    if (handler != null) {
                        Message message = handler.obtainMessage();
                        message.what = 3;
                        MessageInfo info = new MessageInfo();
                        info.code = bizType;
                        info.tag = newId;
                        info.body = content;
                        message.obj = info;
                        // The delayed message carries the same MessageInfo (code, tag and body)
                        // and fires after xinfoAckTimeout.
                        current.handler.sendMessageDelayed(message, current.xinfoAckTimeout);
                    }
                    // The callback is stored even when it is null, under the same id the server
                    // message uses.
                    this.callbacks.put(newId, callback);

                    try {
                        JSONObject object = new JSONObject();
                        object.put("bizType", bizType);
                        object.put("msgType", 1);
                        object.put("messageId", newId);
                        object.put("content", content);
                        // If the actual send throws, the error is only logged: messageId is still
                        // set, send returns true, and the callback stays registered.
                        current.webSocketClient.send(object.toString());
                    } catch (Throwable throwable) {
                        ExceptionWarningLog.log("sendMsg2Server exception！", "AMapWebSocketClient", throwable, "sendMsg2Server");
                    }

                    messageId = newId;
                } catch (Throwable throwable) {
                    ExceptionWarningLog.log("webSocket 发送消息出现异常！", "AMapWebSocketClient", throwable, "reConnect");
                }
            }

            // messageId is empty only when the repeated check failed or something threw before it
            // was assigned; the callback then gets -11.
            if (TextUtils.isEmpty(messageId)) {
                sendLog = "使用长连接发送消息，返回的messageId为空";
                TaxiSlog.socketBusiness(ALCLogLevel.LOG_WARN, "sctxWebsocket", "sendError", "", sendLog);
                if (callback != null) {
                    callback.sendMsgFailed(messageId, -11, "messageId is null");
                }
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Starts a connection only from the idle state: a connection exists, and neither connecting
     * nor connected is set. The connect call itself runs outside the lock; the listener's events
     * later clear isConnecting.
     */
    public final void connect() {
        synchronized (this.lock) {
            KeyLog.warn("sctxWebsocket", "connect", "connect调用|hasConnected:" + this.hasConnected + "|isConnecting:" + this.isConnecting + "|isDestroyed:false|businessId:" + this.uniqueId + "|wsFailTimes:" + this.failTimes);
            if (this.connection != null && !this.isConnecting && !this.hasConnected) {
                this.isConnecting = true;
            } else {
                return;
            }
        }

        WebSocketDebugLog.debug("connect", "开始建立websocket连接：" + this.uniqueId);
        this.connection.connect();

    }

    /**
     * Named thread for retryHandler. Both overrides catch any Throwable and print it, so an error
     * while the looper runs ends the thread without propagating.
     */
    public static final class c extends HandlerThread {
        public c() {
            super("SCTXWebSocketThread");
        }

        @Override
        public final void onLooperPrepared() {
            try {
                super.onLooperPrepared();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

        }

        @Override
        public final void run() {
            try {
                super.run();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

        }
    }

    /**
     * Handles only message 1, the delayed reconnect scheduled by onDisConnected; other messages
     * are ignored.
     */
    public final class b extends Handler {
        public b(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message message) {
            if (message.what == 1) {
                synchronized (SctxWebSocketClient.this.lock) {
                    // The check runs when the message fires, not when it was scheduled, so a
                    // connect made in between makes the retry a no-op.
                    if (SctxWebSocketClient.this.connection == null || SctxWebSocketClient.this.isConnecting || SctxWebSocketClient.this.hasConnected) {
                        String logMsg = "重连触发但无需重连，跳过|isConnecting:" + SctxWebSocketClient.this.isConnecting + "|hasConnected:" + SctxWebSocketClient.this.hasConnected + "|isDestroyed:false|businessId:" + SctxWebSocketClient.this.uniqueId;
                        KeyLog.warn("sctxWebsocket", "reconnect", logMsg);
                        return;
                    }

                    String logMsg = "重连触发(位置上传失败后延迟重试)|当前失败次数:" + SctxWebSocketClient.this.failTimes + "/5|延迟:" + 60000L + "ms|businessId:" + SctxWebSocketClient.this.uniqueId;
                    KeyLog.warn("sctxWebsocket", "reconnect", logMsg);
                    // Set under the lock, as in connect, so a concurrent connect call returns
                    // early.
                    SctxWebSocketClient.this.isConnecting = true;
                }

                WebSocketDebugLog.debug("reconnect", "重新建立websocket连接：" + SctxWebSocketClient.this.uniqueId);
                WebSocketConnection connection = SctxWebSocketClient.this.connection;
                try {
                    // With an existing socket client, it reconnects only if the connection is
                    // neither connecting nor connected. Without a socket client, it does a full
                    // connect.
                    if (connection.webSocketClient != null) {
                        if (!connection.isConnecting && !connection.isConnected) {
                            connection.webSocketClient.reconnect();
                            connection.isConnecting = true;
                        }
                    } else {
                        connection.connect();
                    }
                } catch (Throwable throwable) {
                    ExceptionWarningLog.log("reConnect exception", "AMapWebSocketClient", throwable, "reConnect");
                }
            }

        }
    }
}
