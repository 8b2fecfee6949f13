/*
 * Empty implementation of the error-report callback, handed to the report starter.
 */
package com.amap.api.services.support;

import com.autonavi.minimap.basemap.errorback.callback.ReportErrorCallback;

public final class ErrorReportCallbackImpl implements ReportErrorCallback {
}
