/*
 * Fixes the held value at 9 and prints it as "cmd : " followed by that value.
 */
package com.amap.api.services.support;

public final class CommandPacket extends IntValueHolder {
    public CommandPacket() {
        this.value = 9;
    }

    @Override
    public final String toString() {
        return (new StringBuffer(new StringBuffer("cmd : ").append(this.value).toString())).toString();
    }
}
