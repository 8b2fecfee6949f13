package com.autonavi.jni.alc;

import com.autonavi.jni.alc.inter.IALCCloudStrategy;
import com.autonavi.jni.alc.listener.IALCLogListener;

import unnamed.LogConfig2;

/**
 * Java peer of the app's ALC log engine: scene logs, the upload strategy and the record switches.
 */
public class ALCManager {

    private static final ALCManager INSTANCE = new ALCManager();

    private ALCManager() {
    }

    public static ALCManager getInstance() {
        return INSTANCE;
    }

    public native void sceneLog(long time, int type, int level, String key, String value, String sceneName, int tag);

    public native void setCloudStategy(IALCCloudStrategy strategy);

    public native void setRecordCloudStategy(IALCCloudStrategy strategy);

    public native void setExpirationTime(int days);

    public native void setSwitchRecordConsole(boolean on);

    public native void setSwitchRecordStorage(boolean on);

    public native void setCustomGroup(long group, boolean enabled);

    public native void init(LogConfig2 config);

    public native void recordWithSubTag(int level, long group, String groupTag, String groupName, String tagLevel,
                                        String subTag, int line, String message);

    public native void upload(int triggerType);

    public native void setLogListener(IALCLogListener listener);
}
