/*
 * Sink contract for log entries, implemented by the writer LogOptimizer installs and by the
 * LogEngine that LogInitializer installs.
 */
package com.amap.location.sdk.log;

public interface LogWriter {
    void info(String tag, long timestamp, String message);

    void statistic(String tag, long timestamp, String message, String detail);

    void warn(String tag, long timestamp, String message);

    void error(String tag, long timestamp, String message);

    void debug(String tag, long timestamp, String detail);
}
