package com.amap.api.services.support;

/**
 * Details of one share statistics record: where the share started, its type, the step it reached
 * and what went wrong.
 */
public class LogRequest {
    public String errorDesc;
    public String entry;
    public String type;
    public int step;
    public String detail;

    public LogRequest() {
    }

    public LogRequest(String errorDesc, String entry, String type) {
        this.errorDesc = errorDesc;
        this.entry = entry;
        this.type = type;
    }
}
