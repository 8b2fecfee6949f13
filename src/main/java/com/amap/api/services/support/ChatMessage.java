package com.amap.api.services.support;

/**
 * Message of the car link with command code 14.
 */
public final class ChatMessage extends IntValueHolder {
    public final String from;
    public final long time;
    public final String content;

    public ChatMessage(String from, long time, String content) {
        this.value = 14;
        this.from = from;
        this.time = time;
        this.content = content;
    }
}
