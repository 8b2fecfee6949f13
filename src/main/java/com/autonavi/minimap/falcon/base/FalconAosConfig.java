package com.autonavi.minimap.falcon.base;

import java.util.HashMap;
import java.util.Map;

/**
 * How an AOS request is sent: extra headers, timeout, retries, and the thread its answer is
 * delivered on.
 */
public class FalconAosConfig {
    /** The thread the answer of a request is delivered on. */
    public enum WorkThread {
        MAIN,
        NETWORK
    }

    private final Map<String, String> headers = new HashMap<>();
    private int timeout = 15000;
    private int retryTimes = 0;
    private WorkThread workThread = WorkThread.MAIN;

    public Map<String, String> getHeaders() {
        return headers;
    }

    public FalconAosConfig addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public int getTimeout() {
        return timeout;
    }

    public FalconAosConfig setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    public FalconAosConfig setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
        return this;
    }

    public WorkThread getWorkThread() {
        return workThread;
    }

    public FalconAosConfig setWorkThread(WorkThread workThread) {
        this.workThread = workThread == null ? WorkThread.MAIN : workThread;
        return this;
    }
}
