// Stand-in for the push SDK's UMLoginPhoneInfo (its service is not to be had here): only the members the project calls; nothing is ever registered or delivered.
package com.umeng.umverify.model;

public class UMLoginPhoneInfo {
    public UMLoginPhoneInfo() {
    }
    public java.lang.Object getPhoneNumber() {
        return null;
    }
    public java.lang.Object getVendor() {
        return null;
    }
    public java.lang.Object getProtocolName() {
        return null;
    }
    public java.lang.Object getProtocolUrl() {
        return null;
    }
}
