// Stand-in for the device-security SDK's ITrustedSignatureModule (its native engine is not to be had here): only the members the project calls.
package com.alipay.blueshield;

public interface ITrustedSignatureModule {
    default int initialize(android.content.Context a0) {
        return 0;
    }
    default int finitialize() {
        return 0;
    }
    default java.util.HashMap<String, String> getSign(java.util.HashMap<String, Object> a0) {
        return null;
    }
}
