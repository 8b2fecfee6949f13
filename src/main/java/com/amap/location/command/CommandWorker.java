package com.amap.location.command;

import com.amap.location.command.callback.CommandCallback;
import com.amap.location.support.AmapContext;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.handler.AmapHandler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Reads the location command configuration from the cloud configuration ("loc_command") every
 * interval the configuration itself sets, and hands each new version to the registered callbacks.
 */
public class CommandWorker {

    static final String CLOUD_KEY = "loc_command";

    private final List<CommandCallback> mCallbacks = new CopyOnWriteArrayList<>();
    private final LocationCommandConfig mConfig = new LocationCommandConfig();
    private AmapHandler mHandler;
    private int mDeliveredVersion = -1;

    private final Runnable mCheck = new Runnable() {
        @Override
        public void run() {
            check();
            if (mHandler != null) {
                mHandler.postDelayed(mCheck, mConfig.interval);
            }
        }
    };

    public void register(CommandCallback callback) {
        if (callback != null) {
            mCallbacks.add(callback);
        }
    }

    public synchronized void start() {
        if (mHandler == null) {
            mHandler = AmapContext.getHandlerThreadManager().createHandler(AmapContext.getWorkLooper(), null);
            mHandler.post(mCheck);
        }
    }

    public synchronized void stop() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mCheck);
            mHandler = null;
        }
    }

    private void check() {
        String json = AmapCloudManager.getInstance().getCloud(CLOUD_KEY, "");
        if (json == null || json.isEmpty() || !mConfig.parse(json) || mConfig.version == mDeliveredVersion) {
            return;
        }
        mDeliveredVersion = mConfig.version;
        for (CommandCallback callback : mCallbacks) {
            callback.onCommand(mConfig);
        }
    }
}
