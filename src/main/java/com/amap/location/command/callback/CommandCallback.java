package com.amap.location.command.callback;

import com.amap.location.command.LocationCommandConfig;

/**
 * Receives each new location command configuration.
 */
public interface CommandCallback {
    void onCommand(LocationCommandConfig config);
}
