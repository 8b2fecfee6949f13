package com.autonavi.minimap.ajx3.log;

/**
 * One entry for the ajx engine's log: its level, tag, text, kind, the page context that wrote it
 * (-1024 for native callers) and the ajx file version it ran with.
 */
public class LogBody {
    public final int logLevel;
    public final String tag;
    public final String msg;
    public final int logType;
    public final long contextId;
    public final String ajxFileVersion;

    private LogBody(Builder builder) {
        logLevel = builder.logLevel;
        tag = builder.tag;
        msg = builder.msg;
        logType = builder.logType;
        contextId = builder.contextId;
        ajxFileVersion = builder.ajxFileVersion;
    }

    public static class Builder {
        private int logLevel;
        private String tag;
        private String msg;
        private int logType;
        private long contextId;
        private String ajxFileVersion;

        public Builder setLogLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setMsg(String msg) {
            this.msg = msg;
            return this;
        }

        public Builder setLogType(int logType) {
            this.logType = logType;
            return this;
        }

        public Builder setContextId(long contextId) {
            this.contextId = contextId;
            return this;
        }

        public Builder setAjxFileVersion(String ajxFileVersion) {
            this.ajxFileVersion = ajxFileVersion;
            return this;
        }

        public LogBody build() {
            return new LogBody(this);
        }
    }
}
