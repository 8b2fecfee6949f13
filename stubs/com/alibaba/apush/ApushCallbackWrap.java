// Stand-in for the push SDK's ApushCallbackWrap (its service is not to be had here): only the members the project calls; nothing is ever registered or delivered.
package com.alibaba.apush;

public class ApushCallbackWrap {
    public ApushCallbackWrap(java.lang.String a0, com.alibaba.apush.ApushEventCallback a1) {
    }
    public java.lang.Object getEventCallback() {
        return null;
    }
    public java.lang.Object getToken() {
        return null;
    }
}
