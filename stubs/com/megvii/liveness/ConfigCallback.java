// Stand-in for the liveness-detection SDK's ConfigCallback (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public interface ConfigCallback {
    default java.lang.Object fetchConfig(java.lang.String a0, java.lang.Object a1) {
        return null;
    }
}
