/*
 * Both callbacks ignore any response text and pass only the type to
 * CarTypeConfig.saveCarTypeConfig.
 */
package com.amap.api.services.support;

import unnamed.ConfigListener;

public final class ConfigResultCallback implements ConfigListener {
    public final void onConfigCallBack(int type) {
        CarTypeConfig.saveCarTypeConfig(type);
    }

    @Override
    public final void onConfigResultCallBack(int type, String responseString) {
        CarTypeConfig.saveCarTypeConfig(type);
    }
}
