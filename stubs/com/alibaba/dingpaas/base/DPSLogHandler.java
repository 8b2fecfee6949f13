// Stand-in for the IM SDK's DPSLogHandler (its native engine is not to be had here): receives the engine's log lines.
package com.alibaba.dingpaas.base;

public interface DPSLogHandler {
    void onLog(DPSLogLevel level, String content);
}
