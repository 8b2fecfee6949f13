/*
 * The kinds of noti layer, each paired with the lowercase string that getType returns; for
 * example, ALERT yields alert.
 */
package com.autonavi.bundle.pageframework.notilayer;

public enum LayerParam$TYPE {
    PUSH("push"),
    ALERT("alert"),
    TOAST("toast"),
    POPUP("popup"),
    FLOATWINDOW("floatwindow"),
    VUI("vui");
    
    private String type;

    LayerParam$TYPE(String str) {
        this.type = str;
    }

    public String getType() {
        return this.type;
    }
}
