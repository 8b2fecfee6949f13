// Stand-in for the push SDK's UPushRegisterCallback (its service is not to be had here): only the members the project calls; nothing is ever registered or delivered.
package com.umeng.message.api;

public interface UPushRegisterCallback {
    default void onFailure(String a0, String a1) {
    }
    default void onSuccess(String a0) {
    }
}
