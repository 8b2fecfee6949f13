/*
 * Lists track categories; TrackPoster sends their ordinal, so order matters.
 */
package com.autonavi.jni.route.tracker;

public enum TrackType {
    BUS,
    RIDE,
    WALK,
    HEALTH_RIDE,
    HEALTH_RUN,
    SHAREBIKE,
    ELEBIKE
}
