package com.amap.api.services.support;

/**
 * The phone as the car link presents it: phoneName its name (set by the user, may be null) and deviceId its
 * device id.
 */
public final class CarLinkPhoneInfo {
    public String phoneName;
    public final String deviceId;

    public CarLinkPhoneInfo(String phoneName, String deviceId) {
        this.phoneName = phoneName;
        this.deviceId = deviceId;
    }
}
