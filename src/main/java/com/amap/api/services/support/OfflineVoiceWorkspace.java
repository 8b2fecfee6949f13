package com.amap.api.services.support;

import java.io.File;

/**
 * The offline voice engine's workspace: the "audio" folder in the app's folder on the shared
 * storage, where the voice data lies (the folder that the audio delegate checks when the engine
 * fails to start).
 */
public final class OfflineVoiceWorkspace {
    private static final OfflineVoiceWorkspace INSTANCE = new OfflineVoiceWorkspace();

    public static OfflineVoiceWorkspace getInstance() {
        return INSTANCE;
    }

    /**
     * Makes the workspace folder if it isn't there yet.
     */
    public synchronized void ensureDir() {
        File dir = new File(getPath());
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
    }

    public String getPath() {
        return new File(AppFolders.getFilesDir(), "audio").getAbsolutePath();
    }
}
