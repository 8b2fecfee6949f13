package com.amap.api.services.support;

/**
 * The phone as the car link presents it: a its name (set by the user, may be null) and b its
 * device id.
 */
public final class CarLinkPhoneInfo {
    public String a;
    public final String b;

    public CarLinkPhoneInfo(String phoneName, String deviceId) {
        this.a = phoneName;
        this.b = deviceId;
    }
}
