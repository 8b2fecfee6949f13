/*
 * Holds a command's id, a start and end time and its content, with the inherited value fixed at
 * 100 by the constructor. toString prints these fields for logging.
 */
package com.amap.api.services.support;

public final class CommandMessage extends IntValueHolder {
    public final int commandId;
    public final long endTime;
    public final String content;
    public final long startTime;

    public CommandMessage(int i, long j, long j2, String str) {
        this.commandId = i;
        this.startTime = j;
        this.endTime = j2;
        this.content = str;
        this.value = 100;
    }

    @Override
    public final String toString() {
        // The value and both times are appended back to back with nothing between them, followed
        // by the command id and the content.
        StringBuffer stringBuffer = new StringBuffer("cmd : ");
        stringBuffer.append(this.value);
        stringBuffer.append("");
        stringBuffer.append(this.startTime);
        stringBuffer.append("");
        stringBuffer.append(this.endTime);
        stringBuffer.append("cmd : ");
        stringBuffer.append(this.commandId);
        stringBuffer.append("content : ");
        stringBuffer.append(this.content);
        return stringBuffer.toString();
    }
}
