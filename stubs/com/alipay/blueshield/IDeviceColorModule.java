// Stand-in for the device-security SDK's IDeviceColorModule (its native engine is not to be had here): only the members the project calls.
package com.alipay.blueshield;

public interface IDeviceColorModule {
    default int initialize(android.content.Context a0) {
        return 0;
    }
    default int finitialize() {
        return 0;
    }
    default int initColorInfo(int a0) {
        return 0;
    }
    default String getColorInfo(int a0, String a1, String a2, java.util.Map<String, String> a3) {
        return null;
    }
    default String getColorInfo(String a0, int a1, String a2, String a3, java.util.Map<String, String> a4) {
        return null;
    }
    default String getColorLabel(int a0, String a1) {
        return null;
    }
    default String getColorLabel(int a0, String a1, String a2, java.util.Map<String, String> a3) {
        return null;
    }
    default void updateColorCode(String a0, String a1) {
    }
    default void updateColorCode(String a0) {
    }
    default void updateColorLabel(String a0, String a1) {
    }
}
