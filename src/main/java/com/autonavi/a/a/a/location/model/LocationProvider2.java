/*
 * Lists location provider kinds, each with a byte code returned by getCode and a Chinese label;
 * Undefined takes -1, outside 0 to 2.
 */
package com.autonavi.a.a.a.location.model;

public enum LocationProvider2 {
    Undefined((byte) -1, "未定义"),
    None((byte) 0, "没有"),
    Hardware((byte) 1, "硬件"),
    ThirdParty((byte) 2, "第三方");

    private byte code;
    private String description;

    LocationProvider2(byte b, String lc) {
        this.code = b;
        this.description = lc;
    }

    public byte getCode() {
        return this.code;
    }
}
