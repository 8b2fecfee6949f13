package com.autonavi.minimap.basemap.errorback.callback;

/**
 * The caller's side of an error report that was started from a map page.
 */
public interface ReportErrorCallback {
}
