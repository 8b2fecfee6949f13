/*
 * IntValueHolder whose value starts at 3 and prints as "cmd : " plus the value.
 */
package com.amap.api.services.support;

public final class CmdMessage extends IntValueHolder {
    public CmdMessage() {
        this.value = 3;
    }

	@Override
	public final String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("cmd : ");
		sb.append(this.value);
		return sb.toString();
	}

}
