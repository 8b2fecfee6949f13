package com.cynetia.jni.alc;

/**
 * Levels of the ALC log. Each is one bit, so a record level mask ORs the levels it keeps.
 * P1 to P4 are the priorities of the app's event logs (P1 the highest).
 */
public enum ALCLogLevel {
    LOG_DEBUG(0x01),
    LOG_INFO(0x02),
    LOG_WARN(0x04),
    LOG_ERROR(0x08),
    LOG_FATAL(0x10),
    P1(0x20),
    P2(0x40),
    P3(0x80),
    P4(0x100);

    /** The levels recorded unless configured otherwise: info and above. */
    public static final int DEFAULT_LOG_LEVEL = 0x02 | 0x04 | 0x08 | 0x10;

    private final int num;

    ALCLogLevel(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
