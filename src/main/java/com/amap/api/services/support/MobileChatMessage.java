package com.amap.api.services.support;

/**
 * Message of the car link with command code 15.
 */
public final class MobileChatMessage extends IntValueHolder {
    public final String mobile;
    public final String from;
    public final long time;
    public final String content;

    public MobileChatMessage(String mobile, String from, long time, String content) {
        this.value = 15;
        this.mobile = mobile;
        this.from = from;
        this.time = time;
        this.content = content;
    }
}
