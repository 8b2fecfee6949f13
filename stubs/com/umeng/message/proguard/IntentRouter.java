// Stand-in for the push SDK's IntentRouter (its service is not to be had here): only the members the project calls; nothing is ever registered or delivered.
package com.umeng.message.proguard;

public class IntentRouter {
    public IntentRouter() {
    }
    public static java.lang.Class<com.umeng.message.component.UmengMessageHandlerService> getHandlerClass(android.content.Context a0) {
        return com.umeng.message.component.UmengMessageHandlerService.class;
    }
    public static void dispatch(android.content.Intent a0, java.lang.Class<com.umeng.message.component.UmengMessageHandlerService> a1) {
    }
}
