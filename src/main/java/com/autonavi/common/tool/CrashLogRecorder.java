package com.autonavi.common.tool;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the crash log writes next to the stack trace: the recorded key values, custom data and
 * the latest log lines (the oldest dropped past MAX_LOGS).
 */
public final class CrashLogRecorder {
    public static final int MAX_LOGS = 100;
    private static final Map<String, String> keyValues = new LinkedHashMap<>();
    private static final List<String> customData = new ArrayList<>();
    private static final List<String> logs = new ArrayList<>();

    private CrashLogRecorder() {
    }

    public static synchronized void recordKeyValue(String key, Object value) {
        keyValues.put(key, String.valueOf(value));
    }

    public static synchronized void addCustomData(String data) {
        customData.add(data);
    }

    public static synchronized void recordLog(String log) {
        logs.add(log);
        if (logs.size() > MAX_LOGS) {
            logs.remove(0);
        }
    }

    /** The recorded lines, as the crash log writes them. */
    public static synchronized String dump() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : keyValues.entrySet()) {
            sb.append(entry.getKey()).append(": ").append(entry.getValue()).append('\n');
        }
        for (String data : customData) {
            sb.append(data).append('\n');
        }
        for (String log : logs) {
            sb.append(log).append('\n');
        }
        return sb.toString();
    }
}
