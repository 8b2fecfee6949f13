/*
 * Holds a device token string together with an integer error code.
 */
package com.valdevia.android.pay.api.ali;

public class AlipayDeviceToken {
    public String token;
    public int errorCode;
    public AlipayDeviceToken(String token, int errorCode) {
        this.token = token;
        this.errorCode = errorCode;
    }
}
