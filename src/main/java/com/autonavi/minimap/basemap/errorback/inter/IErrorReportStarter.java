package com.autonavi.minimap.basemap.errorback.inter;

import com.autonavi.map.core.IMapManager;
import com.autonavi.minimap.basemap.errorback.callback.ReportErrorCallback;

/**
 * Starts the user's report of an error on the map: the full report for the map shown, or a quick
 * one with a message.
 */
public interface IErrorReportStarter {
    void doReportError(IMapManager mapManager, ReportErrorCallback callback);

    void doFastReportError(String message);
}
