/*
 * Connects the script layer to the socket service's apush long connection and relays its callbacks
 * back. A call to connect stores the connect callback, builds a fresh listener, registers it with
 * the service and then opens the connection with the given ids. The listener sends connect and
 * disconnect results to that callback as JSON with a code and msg, and sends event messages to the
 * callback set by receive. Each result is scheduled through executeAjxCallback. Because the
 * listener reads the callback fields only when an event arrives, receive can be called before or
 * after connect. onModuleDestroy detaches the listener and drops every callback.
 */
package com.cynetia.solution.ajxmodule;

import com.amap.api.services.support.KeyLog;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxMethod;
import com.autonavi.minimap.ajx3.modules.AjxModule;
import com.cynetia.navisdk.utils.ThreadPoolExecutorUtil;
import com.cynetia.solution.push.interfaces.TrackPushClientListener;
import com.cynetia.solution.service.CynetiaServiceManager;
import com.cynetia.solution.service.interfaces.ISocketService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * apush长链接中转模块
 */
@AjxModule(ModuleApush.MODULE_NAME)
@SuppressWarnings("unused")
public class ModuleApush extends AbstractModule {
    /**
     * 模块名称
     */
    public static final String MODULE_NAME = "cynetia.apush";
    /**
     * Fetched once when the module is built; connect and disconnect both use this one service
     * instance.
     */
    private final ISocketService mSocketService = CynetiaServiceManager.getService(ISocketService.class);
    /**
     * Each connect call replaces this with a new listener, and only the latest one is handed to
     * the service.
     */
    private TrackPushClientListener mApushListener;
    private JsFunctionCallback mConnectCallback;
    /**
     * Set only by receive and read by the listener at event time, so a later receive call
     * redirects events without reconnecting.
     */
    private JsFunctionCallback mEventCallback;

    public ModuleApush(IAjxContext context) {
        super(context);
    }

    @AjxMethod(value = "connect")
    public void connect(String cId, String exts, JsFunctionCallback callback) {
        KeyLog.warn("sctxApush", "ajxCall", "JS层调用apush connect|driverId:" + cId + "|orderId:" + exts + "|callback为空:" + (callback == null));
        mConnectCallback = callback;
        // The anonymous listener reads the module's fields instead of capturing the callback
        // argument, so clearing them in onModuleDestroy silences it.
        mApushListener = new TrackPushClientListener() {
            @Override
            public void onConnect(String connectId) {
                if (mConnectCallback != null) {
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("code", 1);
                        obj.put("msg", connectId);
                    } catch (JSONException ignore) {
                    }
                    // The payload looks like {"code":1,"msg":"<connectId>"}. notifyConnect checks
                    // the field again because it runs later, when onModuleDestroy may already have
                    // cleared it.
                    ThreadPoolExecutorUtil.getInstance().executeAjxCallback(() -> notifyConnect(obj));
                }
            }

            @Override
            public void onEvent(String topic, String message) {
                if (mEventCallback != null) {
                    // The topic is dropped and only the raw message string reaches the script.
                    ThreadPoolExecutorUtil.getInstance().executeAjxCallback(() -> notifyEvent(message));
                }
            }

            @Override
            public void onDisConnect() {
                if (mConnectCallback != null) {
                    JSONObject obj = new JSONObject();
                    try {
                        // Code -1 here and 1 in onConnect let one callback tell a disconnect from
                        // a connect.
                        obj.put("code", -1);
                        obj.put("msg", "onDisConnect");
                    } catch (JSONException ignore) {
                    }
                    ThreadPoolExecutorUtil.getInstance().executeAjxCallback(() -> notifyDisconnect(obj));
                }
            }

            private void notifyConnect(JSONObject obj) {
                if (mConnectCallback != null) {
                    mConnectCallback.callback(obj.toString());
                }
            }

            private void notifyEvent(String msg) {
                if (mEventCallback != null) {
                    mEventCallback.callback(msg);
                }
            }

            private void notifyDisconnect(JSONObject obj) {
                if (mConnectCallback != null) {
                    mConnectCallback.callback(obj.toString());
                }
            }
        };
        // The listener is set before connectApush so the connection's callbacks have somewhere to
        // go.
        mSocketService.setApushListener(mApushListener);
        mSocketService.connectApush(cId, exts);
    }

    @AjxMethod(value = "disconnect")
    public void disconnect() {
        KeyLog.warn("sctxApush", "ajxCall", "JS层调用apush disconnect");
        // The listener and callbacks stay in place, so a later onDisConnect from the service still
        // reaches mConnectCallback.
        mSocketService.disconnectApush();
    }

    @AjxMethod(value = "receive")
    public void receive(JsFunctionCallback callback) {
        mEventCallback = callback;
    }

    @Override
    public void onModuleDestroy() {
        // The service listener is cleared only when this module has registered one through
        // connect.
        if (null != mSocketService && null != mApushListener) {
            mSocketService.setApushListener(null);
        }
        mApushListener = null;
        mConnectCallback = null;
        mEventCallback = null;
    }
}
