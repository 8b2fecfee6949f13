// Stand-in for the device-security SDK's AppContextHolder (its native engine is not to be had here): only the members the project calls;
// one holder, with no context until one is set, no local token and no device colour label.
package com.alipay.alipaysecuritysdk.modules.core;

public class AppContextHolder {
    public java.lang.Object appKey;
    private static final com.alipay.alipaysecuritysdk.modules.core.AppContextHolder INSTANCE = new com.alipay.alipaysecuritysdk.modules.core.AppContextHolder();
    public com.alipay.alipaysecuritysdk.modules.core.AppContextHolder.ColorLabelHelper colorLabelHelper = new ColorLabelHelper();
    public android.content.Context context;
    public com.alipay.alipaysecuritysdk.modules.core.AppContextHolder.DeviceColorModule deviceColorModule = new DeviceColorModule();
    public java.lang.Object dynamicApi;
    public com.alipay.alipaysecuritysdk.modules.core.DynamicCallback dynamicCallback;
    public com.alipay.alipaysecuritysdk.modules.core.AppContextHolder.TokenManager tokenManager = new TokenManager();
    public AppContextHolder() {
    }
    public static com.alipay.alipaysecuritysdk.modules.core.AppContextHolder getInstance() {
        return INSTANCE;
    }
    public static class TokenManager {
        public TokenManager() {
        }
        public java.lang.Object getLocalToken(java.lang.String a0) {
            return null;
        }
    }
    public static class ColorLabelHelper {
        public ColorLabelHelper() {
        }
        public void updateColorLabel(java.lang.String a0, java.lang.String a1) {
        }
    }
    public static class DeviceColorModule {
        public DeviceColorModule() {
        }
        public String getColorLabel(int a0, java.lang.Object a1, java.lang.Object a2) {
            return null;
        }
    }
}
