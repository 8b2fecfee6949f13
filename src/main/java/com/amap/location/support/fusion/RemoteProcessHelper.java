package com.amap.location.support.fusion;

import org.json.JSONObject;

/**
 * Carries status events of the location process to the process that shows them; null until that
 * process installs its listener.
 */
public class RemoteProcessHelper {

    public interface StatusListener {
        void onStatusChanged(String type, long code1, long code2, JSONObject detail);
    }

    private static volatile StatusListener sStatusListener;

    public static StatusListener getStatusListener() {
        return sStatusListener;
    }

    public static void setStatusListener(StatusListener listener) {
        sStatusListener = listener;
    }
}
