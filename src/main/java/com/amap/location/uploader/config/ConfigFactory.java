package com.amap.location.uploader.config;

import com.amap.location.support.log.ALLog;

import org.json.JSONObject;

/**
 * Builds the commands that UploadDispatcher.exec takes.
 */
public class ConfigFactory {
    public static final String KEY_CMD = "cmd";
    public static final String KEY_TYPE = "type";
    public static final String CMD_UPLOAD = "upload";

    /**
     * The command to send the kept records of one kind now, whatever the time since the last
     * upload (1 events, 2 buffered blocks, 3 trace, 4 key logs).
     */
    public static JSONObject create(int type) {
        JSONObject cmd = new JSONObject();
        try {
            cmd.put(KEY_CMD, CMD_UPLOAD);
            cmd.put(KEY_TYPE, type);
        } catch (Exception e) {
            ALLog.d(e);
        }
        return cmd;
    }
}
