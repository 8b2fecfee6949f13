/*
 * Adapts the LogRecorder interface onto local logging helpers. Network logs go to NetRequestLog,
 * and the debug, error and info SLog calls go to the matching BusinessLogUtils methods. SRLog goes
 * to AppLog.logInfo. Every argument passes through unchanged and in the same order.
 */
package com.amap.api.services.support;

import unnamed.LogRecorder;

public final class NetLogRecorder implements LogRecorder {

    @Override
    public final void recordNetLog(String host, String cdnType, String ip, long activityId, String externMessage, String reserved) {
        NetRequestLog.record(host, cdnType, ip, activityId, externMessage, reserved);
    }

    @Override
    public final void recordSLogD(String tag, String name, String fileSwitch, String debugInfo) {
        BusinessLogUtils.debug(tag, name, fileSwitch, debugInfo);
    }

    @Override
    public final void recordSLogE(String tag, String name, String fileSwitch, String debugInfo) {
        BusinessLogUtils.error(tag, name, fileSwitch, debugInfo);
    }

    @Override
    public final void recordSLogI(String tag, String name, String fileSwitch, String debugInfo) {
        BusinessLogUtils.info(tag, name, fileSwitch, debugInfo);
    }

    @Override
    public final void recordSRLog(String logType, String businessName, String logInfo, String enableLocateInfo) {
        // The four arguments map by position onto logInfo, with enableLocateInfo last.
        AppLog.logInfo(logType, businessName, logInfo, enableLocateInfo);
    }
}
