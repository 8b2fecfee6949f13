package com.autonavi.jni.eyrie.amap.tbt;

import com.autonavi.jni.cynetia.CynetiaAudioEventReceiver;

/**
 * Java peer of the navigation engine: scene commands and configs go in, navigation and audio
 * events come back through the registered receivers.
 */
public class NaviManager {

    private static final NaviManager INSTANCE = new NaviManager();

    private NaviManager() {
    }

    public static NaviManager getInstance() {
        return INSTANCE;
    }

    public native void sendSceneCommand(int activityId, int sceneCode, int commandId, String command);

    public native void setConfig(int naviInstanceId, int key, String value);

    public native void registerEventReceiver(NaviEventReceiver receiver);

    public native void unregisterEventReceiver(NaviEventReceiver receiver);

    public native void registerCynetiaEventReceiver(CynetiaNaviEventReceiver receiver);

    public native void registerCynetiaAudioEventReceiver(CynetiaAudioEventReceiver receiver);

    /**
     * A native handle of the path; free it with releasePathResult.
     */
    public native long createPathResult(int[] pathData);

    public native void releasePathResult(long pathResult);
}
