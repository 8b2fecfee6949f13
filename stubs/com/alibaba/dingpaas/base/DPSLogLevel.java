// Stand-in for the IM SDK's DPSLogLevel (its native engine is not to be had here): the engine's log levels.
package com.alibaba.dingpaas.base;

public enum DPSLogLevel {
    DPS_LOG_LEVEL_DEBUG(0), DPS_LOG_LEVEL_INFO(1), DPS_LOG_LEVEL_WARNING(2), DPS_LOG_LEVEL_ERROR(3), DPS_LOG_LEVEL_FATAL(4);
    private final int value;
    DPSLogLevel(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }
    public static DPSLogLevel forValue(int value) {
        for (DPSLogLevel e : values()) {
            if (e.value == value) return e;
        }
        return DPS_LOG_LEVEL_DEBUG;
    }
}
