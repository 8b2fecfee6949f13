package com.autonavi.minimap.alc;

import android.content.Context;

import com.autonavi.jni.alc.ALCManager;
import com.autonavi.jni.alc.listener.IALCLogListener;
import com.autonavi.minimap.alc.model.ALCTriggerType;
import com.cynetia.jni.alc.ALCLogLevel;

import java.io.File;

import unnamed.LogConfig2;

/**
 * The app's ALC log: started once with its configuration, then records go to the log engine,
 * which uploads them when asked and tells its listener of each one.
 */
public final class ALCLog {
    private static volatile boolean sInited;

    private ALCLog() {
    }

    public static synchronized void init(Context context, LogConfig2 config) {
        if (sInited) {
            return;
        }
        if (config.getLogDir() != null) {
            new File(config.getLogDir()).mkdirs();
        }
        ALCManager.getInstance().init(config);
        sInited = true;
    }

    public static void recordWithSubTag(ALCLogLevel level, long group, String groupTag, String groupName,
                                        String tagLevel, String subTag, int line, String message) {
        if (!sInited) {
            return;
        }
        ALCManager.getInstance().recordWithSubTag(level.getNum(), group, groupTag, groupName, tagLevel, subTag, line,
                message);
    }

    public static void upload(ALCTriggerType triggerType) {
        if (sInited) {
            ALCManager.getInstance().upload(triggerType.getValue());
        }
    }

    /** The listener that hears each record; null removes it. */
    public static void setLogListener(IALCLogListener listener) {
        ALCManager.getInstance().setLogListener(listener);
    }
}
