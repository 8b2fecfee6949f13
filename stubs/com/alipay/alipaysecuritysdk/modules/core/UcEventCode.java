// Stand-in for the device-security SDK's UcEventCode (its native engine is not to be had here): only the members the project calls.
package com.alipay.alipaysecuritysdk.modules.core;

public class UcEventCode {
    public static final int UC_DYNAMIC_ERROR = 2;
    public static final int UC_RDS_APK_VERIFY = 1;
    public static final int UC_SCP_EVENT_FRAMEWORK_RESULT = 3;
    public static final int UC_SI_MONITOR = 5;
    public static final int UC_STORAGE_CHECK_MONITOR = 4;
    public UcEventCode() {
    }
}
