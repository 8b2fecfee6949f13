package com.autonavi.jni.startup.lite;

import com.autonavi.jni.eyrie.amap.tbt.IAsyncExecutorObserver;
import com.autonavi.jni.eyrie.amap.tbt.TextureLoader;
import com.autonavi.jni.startup.AmapStartup.AmapNativeInterfaces;
import com.autonavi.jni.startup.AmapStartup.CoreAbility;

/**
 * Java peer of the engine's module service: starts the native modules, runs the navigation
 * scenes and answers queries about the engine.
 */
public class ModuleService {

    public static native void initAmapmain(CoreAbility coreAbility);

    public static native void init(AmapNativeInterfaces nativeModules);

    public static native boolean exist(int moduleId);

    public static native boolean require(int moduleId, int flags);

    public static native void release();

    public static native void stop();

    public static native String getVersion();

    public static native String getDeviceToken();

    public static native String getAppLanguage();

    public static native String getModuleVersion();

    public static native boolean clearCache();

    public static native void switchLanguage(String language);

    public static native String getRouteInfoById(long routeId);

    public static native String getWorkOrRidePathInfo(int type, byte[] data, int length);

    public static native int createAndInitScene(int activityId, int sceneName, int sceneView, int vehicleMain,
                                                int engineId, String pageId);

    public static native void destroyScene(int activityId, int sceneCode, IAsyncExecutorObserver observer);

    public static native void sendCommand(int activityId, int sceneCode, int commandId, String command);

    public static native void sendCommand(int activityId, int sceneCode, int commandId, String command, int parseId);

    public static native String sendGetCommand(int activityId, int commandType, String params);

    public static native void setConfig(int activityId, int sceneCode, int key, String value, boolean global);

    public static native void registerTextureLoader();

    public static native void addTextureLoader(TextureLoader loader, int priority);
}
