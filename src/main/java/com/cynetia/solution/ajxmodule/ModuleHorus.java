/*
 * Relays navigation service events to script callbacks and forwards numeric-keyed get and set
 * calls to the Horus service. The first addEventListener registers one shared NaviEvent with the
 * service. After that, callbacks for the three event names are stored or cleared in separate
 * fields. A set call that carries a callback gets a fresh integer id, and the callback is parked
 * in a map under that id. When onNaviEvent later arrives with the same id, the callback fires once
 * and is removed. onModuleDestroy unregisters the listener and drops all callbacks, including
 * pending ones.
 */
package com.cynetia.solution.ajxmodule;

import com.amap.api.services.support.BusinessLog;
import com.amap.api.services.support.StringBuilderStart;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxMethod;
import com.autonavi.minimap.ajx3.modules.AjxModule;
import com.cynetia.solution.map.CynetiaMapManager;
import com.cynetia.solution.service.CynetiaServiceManager;
import com.cynetia.solution.service.interfaces.IHorusService;
import com.cynetia.solution.service.interfaces.INaviEvent;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Horus模块
 */
@SuppressWarnings("unused")
@AjxModule(ModuleHorus.MODULE_NAME)
public class ModuleHorus extends AbstractModule {
    /**
     * 模块名称
     */
    public static final String MODULE_NAME = "ajx.business";
    private static final String TAG = "ModuleHorus";
    /**
     * These strings are the eventId values the script passes to add or remove a listener.
     */
    private static final String TYPE_NAVI_EVENT = "OnNaviEvent";
    private static final String TYPE_MANEUVER = "OnShowNaviManeuver";
    private static final String TYPE_NAVI_DATA = "OnNaviData";
    private final IHorusService mHorusService = CynetiaServiceManager.getService(IHorusService.class);
    private JsFunctionCallback mNaviEventCallback;
    private JsFunctionCallback mManeuverEventCallback;
    private JsFunctionCallback mNaviDataEventCallback;
    /**
     * Starts at 101 so that id 0, which setCallback treats as "no callback", is never handed out.
     */
    private final AtomicInteger mCallbackId = new AtomicInteger(101);
    /**
     * Holds pending one-shot callbacks from set. Entries leave when their event fires or when the
     * module is destroyed.
     */
    private final HashMap<Integer, JsFunctionCallback> mCallbackMap = new HashMap<>();
    /**
     * Created lazily, and one instance serves all three event types.
     */
    private NaviEvent mAjxEvent;

    public ModuleHorus(IAjxContext context) {
        super(context);
    }

    /**
     * Example: set assigns id 101, and the service later calls onNaviEvent(msg, 101). That
     * callback gets msg and is removed, so a second event with 101 finds nothing.
     */
    private void setCallback(String msg, int callbackId) {
        if (callbackId != 0) {
            JsFunctionCallback jsFunctionCallback = mCallbackMap.get(callbackId);
            BusinessLog.info(TAG, "setCallback", "event:" + msg + "|callbackId:" + callbackId);
            if (null != jsFunctionCallback) {
                BusinessLog.info(TAG, "setCallback", StringBuilderStart.of("callbackId:", callbackId, "|callback:").append(jsFunctionCallback.hashCode()).toString());
                jsFunctionCallback.callback(msg);
                mCallbackMap.remove(callbackId);
            }
        }
    }

    @AjxMethod(value = "addEventListener")
    public void addEventListener(String eventId, JsFunctionCallback eventCallback) {
        // Only the first call registers with the service; later calls just swap the stored
        // callback.
        if (null != mHorusService && null == mAjxEvent) {
            mAjxEvent = new NaviEvent();
            mHorusService.addEventListener(mAjxEvent);
        }
        // An unknown eventId still triggers listener registration but stores no callback.
        if (TYPE_NAVI_EVENT.equals(eventId)) {
            mNaviEventCallback = eventCallback;
        } else if (TYPE_MANEUVER.equals(eventId)) {
            mManeuverEventCallback = eventCallback;
        } else if (TYPE_NAVI_DATA.equals(eventId)) {
            mNaviDataEventCallback = eventCallback;
        }
    }

    @AjxMethod(value = "changeScene")
    public void changeScene(int naviSceneId, String naviSceneExtras, JsFunctionCallback jsFunctionCallback) {
        // The script callback receives "1" once the map view reports the scene change done.
        CynetiaMapManager.getInstance().getMainMapView().changeScene(naviSceneId, naviSceneExtras, () -> jsFunctionCallback.callback("1"));
    }

    @AjxMethod(invokeMode = "sync", value = "get")
    public Object get(String key, String javascriptParams) {
        // The key arrives as a numeric string and is truncated, so "12.0" becomes 12 and "3.7"
        // becomes 3. A non-numeric key throws NumberFormatException.
        int option = (int) Double.parseDouble(key);
        return mHorusService.get(option, javascriptParams);
    }

    @Override
    public void onModuleDestroy() {
        BusinessLog.info(TAG, "onModuleDestroy", "");
        if (null != mHorusService) {
            mHorusService.removeEventListener(mAjxEvent);
            mAjxEvent = null;
        }
        if (null != mCallbackMap) {
            mCallbackMap.clear();
        }
        mNaviEventCallback = null;
        mManeuverEventCallback = null;
        mNaviDataEventCallback = null;
    }

    @AjxMethod(value = "removeEventListener")
    public void removeEventListener(String eventId, JsFunctionCallback eventCallback) {
        // The eventCallback argument is not compared, so whichever callback is stored is cleared.
        // The service listener stays registered.
        if (TYPE_NAVI_EVENT.equals(eventId)) {
            mNaviEventCallback = null;
        } else if (TYPE_MANEUVER.equals(eventId)) {
            mManeuverEventCallback = null;
        } else if (TYPE_NAVI_DATA.equals(eventId)) {
            mNaviDataEventCallback = null;
        }
    }

    @AjxMethod(value = "set")
    public void set(String key, String javascriptParams, JsFunctionCallback jsFunctionCallback) {
        int option = (int) Double.parseDouble(key);
        if (null != jsFunctionCallback) {
            // Every call with a callback takes the next id from the shared counter.
            int callbackId = mCallbackId.getAndIncrement();
            mCallbackMap.put(callbackId, jsFunctionCallback);
            mHorusService.set(option, javascriptParams, callbackId);
        } else {
            // Without a callback, the overload that takes no id is used.
            mHorusService.set(option, javascriptParams);
        }
    }

    /**
     * A non-static inner class, so it reads the module's current callback fields at event time.
     */
    public class NaviEvent implements INaviEvent {
        private NaviEvent() {
        }

        @Override
        public void onNaviEvent(String msg, int callbackId) {
            // The id-matched one-shot callback runs first, then the general navi-event callback
            // gets the same msg.
            setCallback(msg, callbackId);
            if (null == mNaviEventCallback) {
                return;
            }
            mNaviEventCallback.callback(msg);
        }

        @Override
        public void onNonSerialEvent(String msg) {
            if (null == mManeuverEventCallback) {
                return;
            }
            mManeuverEventCallback.callback(msg);
        }

        @Override
        public void onNaviData(String msg) {
            if (null == mNaviDataEventCallback) {
                return;
            }
            mNaviDataEventCallback.callback(msg);
        }
    }
}
