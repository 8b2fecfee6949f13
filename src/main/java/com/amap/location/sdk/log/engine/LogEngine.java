package com.amap.location.sdk.log.engine;

import android.util.Log;

import com.amap.location.sdk.log.LogWriter;
import com.amap.location.support.uptunnel.UpTunnel;

import org.json.JSONObject;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * A log writer with three outputs, each switched by its Config: the console (android Log), a
 * text file at filePath (one line a record), and the cloud (each record as a JSON log of
 * logType through the up-tunnel).
 */
public class LogEngine implements LogWriter {

    public static class Config {
        public boolean enableConsole;
        public boolean enableFile;
        public boolean enableCloud;
        public int logType;
        public String filePath;
    }

    private volatile Config config = new Config();

    public void setConfig(Config config) {
        if (config != null) {
            this.config = config;
        }
    }

    @Override
    public void info(String tag, long timestamp, String message) {
        write("i", tag, timestamp, message, null);
    }

    @Override
    public void statistic(String tag, long timestamp, String message, String detail) {
        write("s", tag, timestamp, message, detail);
    }

    @Override
    public void warn(String tag, long timestamp, String message) {
        write("w", tag, timestamp, message, null);
    }

    @Override
    public void error(String tag, long timestamp, String message) {
        write("e", tag, timestamp, message, null);
    }

    @Override
    public void debug(String tag, long timestamp, String detail) {
        write("d", tag, timestamp, detail, null);
    }

    private void write(String level, String tag, long timestamp, String message, String detail) {
        Config c = config;
        String text = detail == null || detail.length() == 0 ? String.valueOf(message) : message + " " + detail;
        if (c.enableConsole) {
            switch (level) {
                case "e":
                    Log.e(tag, text);
                    break;
                case "w":
                    Log.w(tag, text);
                    break;
                case "d":
                    Log.d(tag, text);
                    break;
                default:
                    Log.i(tag, text);
            }
        }
        if (c.enableFile && c.filePath != null) {
            synchronized (this) {
                try (Writer writer = new FileWriter(c.filePath, true)) {
                    writer.write(timestamp + " " + level + "/" + tag + ": " + text + "\n");
                } catch (IOException ignore) {
                }
            }
        }
        if (c.enableCloud) {
            try {
                JSONObject json = new JSONObject();
                json.put("t", timestamp);
                json.put("l", level);
                json.put("tag", tag);
                json.put("m", text);
                UpTunnel.reportLog(c.logType, json.toString());
            } catch (Exception ignore) {
            }
        }
    }
}
