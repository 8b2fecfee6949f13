// Stand-in for the push SDK's UMOnLoginPhoneListener (its service is not to be had here): only the members the project calls; nothing is ever registered or delivered.
package com.umeng.umverify.listener;

public interface UMOnLoginPhoneListener {
    default void onGetLoginPhone(com.umeng.umverify.model.UMLoginPhoneInfo a0) {
    }
    default void onGetFailed(String a0) {
    }
}
