/*
 * String constants for location and position-upload logging, in the same TAG_/SUB_/TRIPLE_ tiers
 * as the other constant classes; the values are compiled into each reader.
 */
package com.cynetia.solution.alc.constants;

public class SLogUploaderConstants {

    public static final String TAG_LOCATION_SDK = "sctxLocationSdk";

    public static final String TAG_LOCATION = "sctxLocation";
    public static final String TAG_UPLOAD_POSITION = "uploadPosition";
    public static final String TAG_UPLOAD_POSITION_STATISTICS = "uploadPositionStatistics";
    public static final String SUB_SET_IS_EMPTY_CAR = "setIsEmptyCar";
    public static final String SUB_RATE_CHANGE_TIMEOUT = "rateChangeTimeout";
    /**
     * A pair of third-level values, "up" and "down", giving the direction of a rate change.
     */
    public static final String TRIPLE_RATE_CHANGE_UP = "up";
    public static final String TRIPLE_RATE_CHANGE_DOWN = "down";

    public static final String SUB_RATE_CHANGE = "rateChange";
    public static final String SUB_EVENT_RATE_CHANGE = "eventRateChange";

    public static final String SUB_LOCATION_ERROR = "locationError";
    public static final String SUB_UPLOAD_POSITION_ERROR = "uploadPositionError";

    /**
     * Third-level keys that separate errors from the raw location, a location error code and a
     * failed upload.
     */
    public static final String TRIPLE_ORIGIN_LOCATION_ERROR = "originLocationError";
    public static final String TRIPLE_LOCATION_ERROR_CODE = "locationErrorCode";
    public static final String TRIPLE_UPLOAD_LOCATION_ERROR = "uploadDriverLocationError";
}
