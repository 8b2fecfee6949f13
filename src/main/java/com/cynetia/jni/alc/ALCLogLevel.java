package com.cynetia.jni.alc;

/**
 * Levels of the ALC log. Each is one bit, so a record level mask ORs the levels it keeps.
 */
public enum ALCLogLevel {
    LOG_DEBUG(0x01),
    LOG_INFO(0x02),
    LOG_WARN(0x04),
    LOG_ERROR(0x08),
    LOG_FATAL(0x10);

    private final int num;

    ALCLogLevel(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
