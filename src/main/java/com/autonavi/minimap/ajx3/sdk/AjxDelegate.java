package com.autonavi.minimap.ajx3.sdk;

import android.content.Context;

import com.autonavi.jni.ajx3.platform.ackor.AjxFileInfo;
import com.autonavi.minimap.ajx3.AjxConfig;
import com.autonavi.minimap.ajx3.widget.property.HarmonyRenderCompat;

/**
 * Holds what the app handed to the AJX runtime at start: its context, the bundle to run and the
 * app's delegate listener.
 */
public final class AjxDelegate {
    private static final AjxDelegate INSTANCE = new AjxDelegate();

    private Context context;
    private AjxFileInfo fileInfo;
    private IAjxDelegateListener listener;

    private AjxDelegate() {
    }

    public static AjxDelegate getInstance() {
        return INSTANCE;
    }

    public void init(Context context, AjxFileInfo fileInfo, IAjxDelegateListener listener) {
        this.context = context == null ? null : context.getApplicationContext();
        this.fileInfo = fileInfo;
        this.listener = listener;
        HarmonyRenderCompat.init(AjxConfig.fromDelegate(listener));
        if (listener != null) {
            listener.onEngineInitialized(0);
        }
    }

    public boolean isInitialized() {
        return listener != null;
    }

    public Context getContext() {
        return context;
    }

    public AjxFileInfo getFileInfo() {
        return fileInfo;
    }

    public IAjxDelegateListener getListener() {
        return listener;
    }
}
