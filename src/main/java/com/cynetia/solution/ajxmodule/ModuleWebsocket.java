/*
 * Bridges JS websocket control to ISocketService. connect stores the JS status callback and
 * installs a listener that turns connect and disconnect events into {"code","msg"} JSON, delivered
 * on the Ajx callback executor. send passes each message to the service and reports
 * {"errcode","message"} to that call's own callback. onModuleDestroy detaches the listener and
 * clears the stored callbacks, so later events and pending send results reach no JS callback.
 */
package com.cynetia.solution.ajxmodule;

import com.amap.api.services.support.KeyLog;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxMethod;
import com.autonavi.minimap.ajx3.modules.AjxModule;
import com.cynetia.navisdk.utils.ThreadPoolExecutorUtil;
import com.cynetia.solution.push.interfaces.CynetiaWebSocketCallback;
import com.cynetia.solution.push.interfaces.WebSocketClientListener;
import com.cynetia.solution.service.CynetiaServiceManager;
import com.cynetia.solution.service.interfaces.ISocketService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Exposed to the JS layer as "cynetia.websocket".
 */
@AjxModule("cynetia.websocket")
public class ModuleWebsocket extends AbstractModule {

    public static final String MODULE_NAME = "cynetia.websocket";

    private final ISocketService mSocketService = CynetiaServiceManager.getService(ISocketService.class);
    /**
     * The listener reads this field when an event arrives rather than capturing it. A later
     * connect call therefore redirects status reports to the newer callback.
     */
    private JsFunctionCallback mConnectCallback;
    /**
     * Latest send callback; each send reports to its own callback, and clearing this on
     * destroy drops results still pending.
     */
    private JsFunctionCallback mEventCallback;
    /**
     * Kept so onModuleDestroy can tell whether this module installed a listener before unsetting
     * it on the service.
     */
    private WebSocketClientListener mWebSocketListener;

    public ModuleWebsocket(IAjxContext context) {
        super(context);
    }

    /**
     * 连接服务器
     *
     * @param socketId websocket标识
     * @param callback websocket连接状态回调
     */
    @AjxMethod("connect")
    public void connect(String socketId, JsFunctionCallback callback) {
        // 记日志
        KeyLog.warn("sctxWebsocket", "ajxCall", "JS层调用websocket connect"
                + "|socketId:" + socketId + "|callback为空:" + (callback == null));
        // 注册回调
        mConnectCallback = callback;
        // 初始化监听
        mWebSocketListener = new WebSocketClientListener() {

            @Override
            public void onConnected(String msg) {
                // Event handling is moved onto the Ajx callback executor before the JS callback is
                // touched.
                ThreadPoolExecutorUtil.getInstance().executeAjxCallback(() -> this.notifyConnected(msg));
            }

            @Override
            public void onDisConnected(String msg) {
                ThreadPoolExecutorUtil.getInstance().executeAjxCallback(() -> this.notifyDisconnected(msg));
            }

            @Override
            public void onReceiveUploadPositionReceipt(int seq, String action, String msg) {
                // 这里无用
            }

            private void notifyConnected(String msg) {
                // This is null after onModuleDestroy or when JS passed no callback, and in either
                // case the event is dropped.
                if (mConnectCallback != null) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // Code 1 means connected and -1 (below) means disconnected, for example
                        // {"code":1,"msg":"..."}.
                        jsonObject.put("code", 1);
                        jsonObject.put("msg", msg);
                    } catch (JSONException ignore) {
                    }
                    mConnectCallback.callback(jsonObject.toString());
                }
            }

            private void notifyDisconnected(String msg) {
                if (mConnectCallback != null) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("code", -1);
                        jsonObject.put("msg", msg);
                    } catch (JSONException ignore) {
                    }
                    mConnectCallback.callback(jsonObject.toString());
                }
            }
        };
        // The listener is set before connectWebsocket, so it is already in place when the
        // connection reports its first event.
        mSocketService.setWebSocketListener(mWebSocketListener);
        mSocketService.connectWebsocket(socketId);
    }

    /**
     * 主动断开连接
     */
    @AjxMethod("disconnect")
    public void disconnect() {
        KeyLog.warn("sctxWebsocket", "ajxCall", "JS层调用websocket disconnect");
        mSocketService.disconnectWebsocket();
    }

    /**
     * 模块销毁监听
     */
    @Override
    public void onModuleDestroy() {
        // The service's listener is cleared only when this module has set one. The fields are
        // reset either way.
        if (mSocketService != null && mWebSocketListener != null) {
            mSocketService.setWebSocketListener(null);
        }
        mWebSocketListener = null;
        mConnectCallback = null;
        mEventCallback = null;
    }


    /**
     * 发送消息
     *
     * @param data     需要发送的消息内容
     * @param protocol 事件类型
     * @param callback 以回调形式返回发送结果
     */
    @AjxMethod("send")
    public void send(String data, int protocol, JsFunctionCallback callback) {
        // This field is only tested for non-null before reporting, and the result goes to this
        // call's callback captured below. An earlier send's result is therefore not redirected
        // here.
        mEventCallback = callback;
        mSocketService.sendMsg(protocol, data, new CynetiaWebSocketCallback() {
            @Override
            public void sendMsgSuccess(String socketId, String jsonMsg) {
                ThreadPoolExecutorUtil.getInstance().executeAjxCallback(() -> this.onSendSuccess(jsonMsg));
            }

            @Override
            public void sendMsgFailed(String socketId, int failCode, String error) {
                ThreadPoolExecutorUtil.getInstance().executeAjxCallback(() -> this.onSendFailed(failCode, error));
            }

            private void onSendSuccess(String msg) {
                if (mEventCallback != null && callback != null) {
                    try {
                        // A success reports, for example, {"errcode":0,"message":jsonMsg}. A
                        // failure reports the service's failCode as errcode and the error text as
                        // message.
                        JSONObject jsonObject = new JSONObject().put("errcode", 0).put("message", msg);
                        callback.callback(jsonObject.toString());
                    } catch (JSONException ignore) {
                    }
                }
            }

            private void onSendFailed(int failCode, String error) {
                if (mEventCallback != null && callback != null) {
                    try {
                        JSONObject jsonObject = new JSONObject().put("errcode", failCode).put("message", error);
                        callback.callback(jsonObject.toString());
                    } catch (JSONException ignore) {
                    }
                }
            }
        });
    }
}
