/*
 * Groups constants in nested classes: perception type codes, topic strings for common-info
 * messages, and car-connection states.
 */
package com.amap.location.sdkh.base;

public class LocationEnum {
    public static final class PERCEPTION_TYPE {
        public static final int CORNERMARK = 4;
        public static final int LOCTIPS = 10;
    }

    public static final class COMMON_INFO_MSG {
        /**
         * Each topic string equals its constant name.
         */
        public static final String DIFF_DATA_EXPLOG = "DIFF_DATA_EXPLOG";
        public static final String DIFF_DATA_RTCM_BACK = "DIFF_DATA_RTCM_BACK";
        public static final String DIFF_DATA_RTCM_DEBUG = "DIFF_DATA_RTCM_DEBUG";
        public static final String DIFF_DATA_RTCM_MERGE = "DIFF_DATA_RTCM_MERGE";
        public static final String DIFF_DATA_FEEDBACK  ="DIFF_DATA_FEEDBACK";
        public static final String LOCAL_SCENE = "LOCAL_SCENE";
    }

    public static final class CAR_CONNECT {
        /**
         * Byte values of the kind LocationGlobal.setCarConnect stores.
         */
        public static final byte UNKNOW = 0;
        public static final byte HICAR = 1;
    }
}
