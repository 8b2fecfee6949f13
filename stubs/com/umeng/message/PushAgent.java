// Stand-in for the push SDK's PushAgent (its service is not to be had here): only the members the project calls; nothing is ever registered or delivered.
package com.umeng.message;

public class PushAgent {
    public PushAgent() {
    }
    public static com.umeng.umverify.UMVerifyHelper getInstance(android.app.Application a0) {
        return null;
    }
    public static com.umeng.umverify.UMVerifyHelper getInstance(android.content.Context a0) {
        return null;
    }
}
