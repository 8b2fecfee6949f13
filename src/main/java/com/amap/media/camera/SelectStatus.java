package com.amap.media.camera;

/**
 * How a media selection ended.
 */
public enum SelectStatus {
    SELECT_SUCCESS,
    SELECT_CANCEL,
    SELECT_NOPERMISSION,
    SELECT_FAILED
}
