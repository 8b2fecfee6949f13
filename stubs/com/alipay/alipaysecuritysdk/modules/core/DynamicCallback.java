// Stand-in for the device-security SDK's DynamicCallback (its native engine is not to be had here): only the members the project calls.
package com.alipay.alipaysecuritysdk.modules.core;

public interface DynamicCallback {
    default void onCommand() {
    }
}
