/*
 * Builds the secondary log writer once and handles startup reporting. init installs a LogEngine as
 * LogFacade.secondaryWriter on its first call only. reportStartup stores the current time as the
 * feedback time and runs the startup command.
 */
package com.amap.location.sdk.log;

import com.amap.location.sdk.log.engine.LogEngine;
import com.amap.location.sdk.misc.FeedbackTimeStore;
import com.amap.location.sdk.uptunnel.UpTunnelManager;
import com.amap.location.uptunnel.command.CommandFactory;

public class LogInitializer {

    private static boolean initialized;

    public static void init(String filePath) {
        if (!initialized) {
            LogEngine engine = new LogEngine();
            LogEngine.Config config = new LogEngine.Config();
            // Console, file and cloud output are all switched off in the engine config; only the
            // log type and file path are set.
            config.enableConsole = false;
            config.enableFile = false;
            config.enableCloud = false;
            config.logType = 104;
            config.filePath = filePath;
            engine.setConfig(config);
            LogFacade.secondaryWriter = engine;
            initialized = true;
        }
    }

    public static void reportStartup() {
        FeedbackTimeStore.setFeedbackTime(System.currentTimeMillis());
        UpTunnelManager.execCmd(CommandFactory.create(4));
    }
}
