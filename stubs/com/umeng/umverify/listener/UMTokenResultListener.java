// Stand-in for the push SDK's UMTokenResultListener (its service is not to be had here): only the members the project calls; nothing is ever registered or delivered.
package com.umeng.umverify.listener;

public interface UMTokenResultListener {
    default void onTokenSuccess(String a0) {
    }
    default void onTokenFailed(String a0) {
    }
}
