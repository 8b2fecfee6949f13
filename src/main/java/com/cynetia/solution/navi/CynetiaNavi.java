/*
 * Wraps a native navigation engine for one engine and activity pair: it creates a scene, forwards
 * commands and configuration to the native module service, and passes engine callbacks on to
 * registered INaviEvent listeners. init is the main entry point. It registers texture loaders and
 * installs lane-level resources. It then creates the scene, which sets sceneCode, and hooks the
 * navigation, image, route and audio receivers before sending lane-level rendering commands. Every
 * scene-scoped call uses the sceneCode captured by createScene, so a call made before any scene
 * exists carries -1. Every event handed to listeners is a JSON object whose one "dataJson" field
 * holds the inner event text as a string.
 */
package com.cynetia.solution.navi;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.amap.api.services.support.InstalledLocationService;
import com.amap.api.services.support.TaxiSlog;
import com.amap.api.services.support.BusinessLog;
import com.amap.api.services.support.LaneLevelHelper;
import com.autonavi.jni.eyrie.amap.tbt.IAsyncExecutorObserver;
import com.autonavi.jni.eyrie.amap.tbt.NaviManager;
import com.autonavi.jni.eyrie.amap.tbt.CynetiaNaviEventReceiver;
import com.autonavi.jni.cynetia.CynetiaAudioEventReceiver;
import com.autonavi.jni.startup.lite.ModuleService;
import com.cynetia.jni.alc.ALCLogLevel;
import com.cynetia.navisdk.assembly.business.ICynetiaTextureBitmapListener;
import com.cynetia.navisdk.assembly.business.CynetiaInitTextureManager;
import com.cynetia.navisdk.assembly.business.CynetiaTextureLoader;
import com.cynetia.navisdk.jni.CynetiaNetworkHelper;
import com.cynetia.navisdk.slog.SExceptionLog;
import com.cynetia.navisdk.slog.SLogCore;
import com.cynetia.navisdk.utils.AdapterEnv;
import com.cynetia.solution.ajxmodule.utils.AjxBitmapHelper;
import com.cynetia.solution.map.CynetiaMapManager;
import com.cynetia.solution.service.interfaces.INaviEvent;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 高德导航SDK对外的接口类，对Horus算法SDK进行封装
 */
public class CynetiaNavi {

    private static final String TAG = "CynetiaNavi";
    /**
     * Horus算法返回maneuverIcon的事件type
     */
    private static final String TYPE_NONSERIAL_EVENT_MANEUVER_ICON
            = "NaviNonserialEventTypeObtainManeuverIcon";

    /**
     * 当前引擎ID
     */
    private final int mEngineId;
    /**
     * First argument of the ModuleService calls made by this instance; init instead uses
     * AdapterEnv.getActivityId() for its global config and its lane-level commands.
     */
    private final int mActivityId;
    /**
     * 当前场景code
     */
    private int sceneCode = -1;

    /**
     * Copy-on-write, so each dispatch loop walks a snapshot and listeners can be added or removed
     * from another thread during a callback without ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<INaviEvent> mNaviEventListeners;

    /**
     * Registers itself with CynetiaNaviManager under engineId, so a second instance with the
     * same engineId replaces the first in the manager's map.
     */
    public CynetiaNavi(int engineId, int activityId) {
        mNaviEventListeners = new CopyOnWriteArrayList<>();
        mEngineId = engineId;
        this.mActivityId = activityId;
        CynetiaNaviManager.getInstance().addCynetiaNavi(engineId, this);
    }

    public void addNaviEventListener(INaviEvent listener) {
        // Null listeners are dropped here, so the dispatch loops never see a null entry.
        if (listener == null) {
            return;
        }
        // Duplicates are allowed: a listener added twice receives every event twice until it is
        // removed twice.
        mNaviEventListeners.add(listener);
    }

    public int createScene(int sceneName, int sceneView, int vehicleMain, String pageId) {
        // Stores the native scene code in the field; later commands, setConfig and destroyScene
        // all read this field, so calling createScene again redirects them to the new scene.
        sceneCode = ModuleService.createAndInitScene(mActivityId,sceneName, sceneView, vehicleMain,
                mEngineId, pageId);
        // Command 2 is sent with empty params and parseId 0; preSendCommand leaves it unchanged
        // because 2 is none of the specially handled ids.
        sendCommand(2, "");
        BusinessLog.info("CynetiaNavi", "createScene", "sceneType:" + sceneName + "|sceneCode:"
                + sceneCode);
        return sceneCode;
    }

    public void sendCommand(int type, String params) {
        // Short form with parseId 0.
        sendCommand(type, params, 0);
    }

    public String sendGetCommand(int commandType, String params) {
        // Synchronous query scoped to the activity only; no scene code is passed.
        String res = ModuleService.sendGetCommand(mActivityId, commandType, params);
        BusinessLog.info("CynetiaNavi", "sendGetCommand",
                "commandType:" + commandType +",params:" + params + ",value:" + res);
        return res;
    }

    public int getSceneCode() {
        return sceneCode;
    }

    public void init(int type, int sceneName, int vehicleMain, String pageId) {
        BusinessLog.info("CynetiaNavi", "initNavi", "testInit() pageId:" + pageId +
                " engineId:" + mEngineId);
        // Texture loaders are registered before the scene is created further down.
        registerTextureLoader(AdapterEnv.getApplication());
        //初始化车道级别定位和渲染
        LaneLevelHelper laneLevelManager = LaneLevelHelper.Holder.INSTANCE;
        BusinessLog.info("LaneLevelAndRTK", "LaneLevelManager",
                "\u521d\u59cb\u5316\u8f66\u9053\u7ea7\u522b\u5b9a\u4f4d\u548c\u6e32\u67d3");
        Application application = AdapterEnv.getApplication();
        //已安装版本不一致时安装车道级别资源包
        String installedVersion = laneLevelManager.preferences.getStringValue("lane_level_install_success_version", "");
        if ("6.2.4-100661".equals(installedVersion)) {
            BusinessLog.info("LaneLevelAndRTK", "LaneLevelManager",
                    "\u5df2\u5b89\u88c5\u6210\u529f\u7248\u672c\uff1a" + installedVersion);
        } else if (LaneLevelHelper.unzipAsset(application, "laneLevel/laneLevel.zip", "laneLevel")) {
            laneLevelManager.preferences.putStringValue("lane_level_install_success_version", "6.2.4-100661");
            BusinessLog.info("LaneLevelAndRTK", "LaneLevelManager",
                    "\u5df2\u5b89\u88c5\u6210\u529f\u7248\u672c\uff1a6.2.4-100661");
        } else {
            BusinessLog.error("LaneLevelAndRTK", "LaneLevelManager",
                    "\u5b89\u88c5\u5931\u8d25\u7248\u672c\uff1a6.2.4-100661");
        }
        // Runs on every init, whether or not the unzip above succeeded.
        laneLevelManager.installModels(AdapterEnv.getApplication());
        BusinessLog.info("LaneLevelAndRTK", "LaneLevelManager", "\u5f00\u542f\u8f66\u9053\u7ea7\u522b\u5b9a\u4f4d");
        // Sent before createScene, with scene -1 and the global flag set, so it does not depend on
        // a scene existing.
        ModuleService.setConfig(AdapterEnv.getActivityId(), -1, 521, "1", true);
        // init's type becomes createScene's sceneName and init's sceneName becomes its sceneView.
        createScene(type, sceneName, vehicleMain, pageId);
        // Publishes the new scene code so that the AdapterEnv.getSceneId() calls in the lane-level
        // commands below target this scene.
        AdapterEnv.setSceneId(sceneCode);
        //监听Horus算法导航消息分发
        registerNaviEventReceiver();
        registerAjxImageListener();
        //监听Horus算法内部请求算路结果回调
        registerRouteExtListener();
        //监听Horus算法内部的语音调用
        registerAudioEventLister();
        //初始化车道级别渲染
        try {
            // A failure in the resource commands or in either command-86 payload is logged, and
            // init goes on with the remaining steps.
            LaneLevelHelper.sendResourceCommands();
            ModuleService.sendCommand(AdapterEnv.getActivityId(), AdapterEnv.getSceneId(), 86,
                    "{\"token\":10205,\"descriptor\":[{\"enable\":true,\"naviCarID\":0,\"carEndLine\":{\"visible\":false},\"isTextureRefresh\":false,\"naviCarType\":2,\"naviWheel\":{\"visible\":true},\"viewId\":1010106}]}");
            // The two command-86 descriptors differ only in token, isTextureRefresh and viewId.
            ModuleService.sendCommand(AdapterEnv.getActivityId(), AdapterEnv.getSceneId(), 86,
                    "{\"token\":10510,\"descriptor\":[{\"enable\":true,\"naviCarID\":0,\"carEndLine\":{\"visible\":false},\"isTextureRefresh\":true,\"naviCarType\":2,\"naviWheel\":{\"visible\":true},\"viewId\":1030103}]}");
        } catch (Exception e) {
            SExceptionLog.e("LaneLevelAndRTK", "initLaneLevelRendering", e);
        }
        // Outside the try block, so any exception here leaves init and skips the scene-change
        // notice below.
        LaneLevelHelper.sendRenderResourceCommand();
        TaxiSlog.business(ALCLogLevel.LOG_INFO, "LaneLevelAndRTK", "LaneLevelManager",
                "\u901a\u77e5\u4f4d\u7f6e\u5f15\u64ce\u573a\u666f\u53d8\u5316", "scene:5,enter:true");
        InstalledLocationService.get().notifySceneChanged(5, true);
    }

    public void destroyScene(IAsyncExecutorObserver observer) {
        BusinessLog.info("CynetiaNavi", "destroyScene", "sceneCode:" + sceneCode);
        // sceneCode is not reset, so later calls still carry the destroyed scene's code until
        // createScene runs again.
        ModuleService.destroyScene(mActivityId, sceneCode, observer);
    }

    public void removeNaviEventListener(INaviEvent listener) {
        if (listener == null) {
            return;
        }
        // Removes only the first matching entry.
        mNaviEventListeners.remove(listener);
    }

    public void removeAllNaviEventListener() {
        mNaviEventListeners.clear();
    }

    private void registerNaviEventReceiver() {
        //使用horus sdk接口监听
        NaviManager.getInstance().registerCynetiaEventReceiver(
                new CynetiaNaviEventReceiver() {
                    // Copies just four ids into a fresh object. A missing maneuverIdForCrossImage
                    // becomes -1 and the other three default to 0 through optInt. Example:
                    // {"maneuverID":3,"x":1} gives
                    // {"maneuverIdForCrossImage":-1,"sceneId":0,"maneuverID":3,"sceneCode":0}.
                    // Text that is not valid JSON throws JSONException to the caller.
                    private String getJsonObject(String event) throws JSONException {

                        JSONObject jsonObject = new JSONObject(event);
                        JSONObject jsonObjectDest = new JSONObject();

                        int maneuverIdForCrossImage =
                                jsonObject.optInt("maneuverIdForCrossImage", -1);
                        int sceneId = jsonObject.optInt("sceneId");
                        int maneuverID = jsonObject.optInt("maneuverID");
                        // This local shadows the outer sceneCode field and holds only the value
                        // read from the event.
                        int sceneCode = jsonObject.optInt("sceneCode");

                        jsonObjectDest.put("maneuverIdForCrossImage", maneuverIdForCrossImage);
                        jsonObjectDest.put("sceneId", sceneId);
                        jsonObjectDest.put("maneuverID", maneuverID);
                        jsonObjectDest.put("sceneCode", sceneCode);
                        return jsonObjectDest.toString();
                    }

                    private void eventSaveLog(String event, int intValue) {
                        try {
                            JSONObject jsonObject = new JSONObject(event);
                            // getInt throws when eventType is missing or not numeric; the catch
                            // below then skips logging for that event.
                            int eventType = jsonObject.getInt("eventType");
                            //事件453不记录日志
                            if (eventType != 453) {
                                // Event types 7 and 8 are also handed to SLogCore before the
                                // normal log line.
                                if (eventType == 7 || eventType == 8) {
                                    SLogCore.getInstance().calculateNaviEventLog(eventType, event);
                                }
                                BusinessLog.info("CynetiaNavi", "Cynetia-onNaviEvent",
                                        "event:" + event + "|callbackId:" + intValue);
                            }
                        } catch (JSONException e) {

                        }
                    }

                    @Override
                    public void onNaviEvent(String event, int intValue) {
                        // Logging happens before the empty check, so events are logged even when
                        // nobody listens.
                        eventSaveLog(event, intValue);
                        if (mNaviEventListeners.isEmpty()) {
                            return;
                        }
                        // Wrapped once and the same string goes to every listener.
                        String out = registerNaviEventStr(event);
                        for (INaviEvent listener : mNaviEventListeners) {
                            listener.onNaviEvent(out, intValue);
                        }
                    }

                    @Override
                    public void onNaviNonSerialEvent(String event, byte[] data) {
                        try {
                            // Only the maneuver-icon event is handled; any other non-serial event
                            // is ignored. Every exception thrown inside this block is caught and
                            // logged below.
                            if (event.equals(TYPE_NONSERIAL_EVENT_MANEUVER_ICON)) {
                                if (mNaviEventListeners.isEmpty()) {
                                    return;
                                }

                                // The payload bytes are read as UTF-8 JSON, reduced to the four
                                // ids by getJsonObject, then wrapped under "dataJson".
                                String strData = new String(data, StandardCharsets.UTF_8);
                                BusinessLog.info("CynetiaNavi", "Cynetia-onNaviNonSerialEvent", "event:"
                                        + event + "|data:" + strData);
                                String jsonObject1 = getJsonObject(strData);

                                String out = registerNaviEventStr(jsonObject1);
                                BusinessLog.info("CynetiaNavi", "Cynetia-onNaviNonSerialEvent", "out:" + out);
                                for (INaviEvent listener : mNaviEventListeners) {
                                    listener.onNonSerialEvent(out);
                                }
                            }
                        } catch (Exception e) {
                            SExceptionLog.e("CynetiaNavi", "registerNaviEventReceiver" +
                                    "-onNaviNonSerialEvent", e);
                        }
                    }
                }
        );
    }

    /**
     * 算路事件返回
     */
    private void registerRouteExtListener() {
        // The listener is set on a shared helper, so the last CynetiaNavi to call init receives
        // all route results.
        CynetiaNetworkHelper.getInstance().setCalculateListener(routeExt -> {
            dispatchRouteExtEvent(routeExt);
        });
    }

    /**
     * 语音事件接口
     */
    private void registerAudioEventLister() {
        NaviManager.getInstance().registerCynetiaAudioEventReceiver(
                new CynetiaAudioEventReceiver() {
                    @Override
                    public void play(int queueId, int taskId, int playId, int owner, int priority,
                                     int flags, String tasks) {
                        // The request is logged before the listener check, so it is recorded even
                        // with no listeners.
                        BusinessLog.info("CynetiaNavi", "playAudio","queueId:" + queueId +
                                ",taskId:" + taskId + ",playId:" + playId +
                                ",owner:" + owner + ",priority:" + priority +
                                ",flags:" + flags + ",tasks:" + tasks);
                        if (mNaviEventListeners.isEmpty()) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject();
                            // eventType 2 marks audio, as against 1 for route results in
                            // dispatchRouteExtEvent; playId, owner and flags are not forwarded,
                            // and the incoming priority is replaced.
                            jsonObject.put("eventType", 2);
                            jsonObject.put("taskId", taskId);
                            jsonObject.put("priority", 2);//优先级固定为2
                            jsonObject.put("tasks", tasks);
                            for (INaviEvent listener : mNaviEventListeners) {
                                listener.onNaviData(registerNaviEventStr(jsonObject.toString()));
                            }
                        } catch (JSONException e) {
                            SExceptionLog.e("CynetiaNavi", "playAudio", e);
                        }
                    }
                }
        );
    }

    public void setConfig(int key, String value, boolean global) {
        BusinessLog.info("CynetiaNavi", "setConfig",
                "key:" + key + ",value:" + value + ",isGlobal:" + global);
        // Targets the scene from the last createScene, or -1 before one exists.
        ModuleService.setConfig(mActivityId, sceneCode, key, value, global);
    }

    public void sendCommand(int commandId, String params, int parseId) {
        BusinessLog.info("CynetiaNavi", "sendCommand",
                "commandType:" + commandId + ",params:" + params);
        // Command 5 is turned into a config call. params must be JSON with an int "key" and a
        // string "value"; the optional "isGlobal" counts as global only when it is 1. Example:
        // {"key":1540,"value":"a","isGlobal":1} becomes setConfig(..., 1540, "a", true). Malformed
        // params are logged and nothing is sent, and parseId is not used on this path.
        if (commandId == 5) {
            try {
                //调用底层函数
                JSONObject jsonObject = new JSONObject(params);
                int key = jsonObject.getInt("key");
                String value = jsonObject.getString("value");
                int isGlobal = jsonObject.has("isGlobal") ? jsonObject.getInt("isGlobal") : 0;
                boolean global = isGlobal == 1;
                ModuleService.setConfig(mActivityId, sceneCode, key, value, global);
            } catch (JSONException e) {
                SExceptionLog.e("CynetiaNavi", "sendCommand", e);
            }
        } else {
            String command = preSendCommand(commandId, params);
            // A null result, such as null params passed through unchanged, is sent as an empty
            // string.
            if (command == null) {
                command = "";
            }
            // Base command types go to ModuleService with parseId; all other types go through
            // NaviManager as a scene command, which takes no parseId.
            if (NaviHorusCommandType.isBaseCommandType(commandId)) {
                ModuleService.sendCommand(mActivityId, sceneCode, commandId, command, parseId);
            } else {
                NaviManager.getInstance().sendSceneCommand(mActivityId, sceneCode, commandId, command);
            }
        }
    }

    /**
     * 预处理commandId和params数据
     */
    private String preSendCommand(int commandId, String params) {
        // Commands 8 and 89 are logged through SLogCore and passed on unchanged. For 25, the
        // params are replaced by what CynetiaInitTextureManager returns, and that result is also
        // pushed as non-global config 1540. For 91, the params are ignored and replaced by the
        // page id of this engine's map view. Any other id passes through as given.
        String command = params;
        if (8 != commandId &&
                89 != commandId) {
            if (25 == commandId) {
                command = CynetiaInitTextureManager.getInstance().putParams(params);
                setConfig(1540, command, false);
            } else if (91 == commandId) {
                command = CynetiaMapManager.getInstance().getMapView(mEngineId).getPageId();
            }
        } else {
            SLogCore.getInstance().calculateCommandLog(commandId, params);
        }
        return command;
    }

    private void dispatchRouteExtEvent(String routeExt) {
        // Logged before the empty check, so route results are recorded even with no listeners.
        BusinessLog.info(TAG, "onCalculateRouteExt",  "event:" + routeExt);
        if (mNaviEventListeners.isEmpty()) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("eventType", 1);//自定义字段，1代表算路事件
            jsonObject.put("routeExt", routeExt);
            for (INaviEvent listener : mNaviEventListeners) {
                listener.onNaviData(registerNaviEventStr(jsonObject.toString()));
            }
        } catch (JSONException e) {
            SExceptionLog.e(TAG, "onCalculateRouteExt", e);
        }
    }

    /**
     * Puts the input under "dataJson" as a string value, not a nested object. Example:
     * {"eventType":1} becomes {"dataJson":"{\"eventType\":1}"}, so listeners must parse twice.
     */
    private String registerNaviEventStr(String jsonObject) {
        JSONObject json = new JSONObject();
        try {
            json.put("dataJson", jsonObject);
        } catch (JSONException e) {
            SExceptionLog.e("CynetiaNavi", "registerNaviEventStr", e);
        }
        return json.toString();
    }

    /**
     * Same outer shape, but the inner string is an object holding the event name and the UTF-8
     * decoded data.
     */
    private String registerNaviEventStr(String event, byte[] data) {
        JSONObject json = new JSONObject();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event", event);
            jsonObject.put("data", new String(data, StandardCharsets.UTF_8));
            json.put("dataJson", jsonObject.toString());
        } catch (JSONException e) {
            SExceptionLog.e("CynetiaNavi", "registerNaviEventStr2", e);
        }
        return json.toString();
    }

    private void registerAjxImageListener() {
        // Native texture requests by file name are answered from AjxBitmapHelper, as a bitmap or
        // as raw bytes; each request is logged with its file name.
        CynetiaInitTextureManager.getInstance().setTextureBitmapListener(
                new ICynetiaTextureBitmapListener() {
                    @Override
                    public Bitmap getTextureBitmap(String fileName) {
                        BusinessLog.info("CynetiaNavi", "getTextureBitmap", fileName);
                        return AjxBitmapHelper.getInstance().getAjxBitmap(fileName);
                    }

                    @Override
                    public byte[] getFile(String fileName) {
                        BusinessLog.info("CynetiaNavi", "getAjxFile", fileName);
                        return AjxBitmapHelper.getInstance().getAjxFile(fileName);
                    }
                }
        );
    }

    private void registerTextureLoader(Context context) {
        // Registers the native loader hook first, then adds a CynetiaTextureLoader bound to the
        // given context, with 0 as the second argument.
        ModuleService.registerTextureLoader();
        ModuleService.addTextureLoader(new CynetiaTextureLoader(context), 0);
    }
}
