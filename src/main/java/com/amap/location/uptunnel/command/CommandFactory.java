package com.amap.location.uptunnel.command;

import com.amap.location.uploader.config.ConfigFactory;

import org.json.JSONObject;

/**
 * The up-tunnel's commands, as the dispatcher reads them (see ConfigFactory).
 */
public class CommandFactory {
    public static JSONObject create(int type) {
        return ConfigFactory.create(type);
    }
}
