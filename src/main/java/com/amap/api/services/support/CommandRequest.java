/*
 * Integer holder whose value starts at 9, and whose toString prints it with a "cmd : " prefix,
 * giving "cmd : 9".
 */
package com.amap.api.services.support;

public final class CommandRequest extends IntValueHolder {

    public CommandRequest() {
        this.value = 9;
    }

    @Override
    public final String toString() {
        StringBuffer stringBuffer = new StringBuffer("cmd : ");
        stringBuffer.append(this.value);
        return stringBuffer.toString();
    }
}
