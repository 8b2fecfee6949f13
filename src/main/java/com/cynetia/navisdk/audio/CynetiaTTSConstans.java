/*
 * Defines the playback log type codes that CynetiaPlayer treats as failures.
 */
package com.cynetia.navisdk.audio;

public class CynetiaTTSConstans {

    /**
     * 播报失败
     */
    public static final int LOG_TYPE_FAIL = 6;

    /**
     * 合成网络错误
     */
    public static final int LOG_TYPE_NET_ERROR = 11;

}
