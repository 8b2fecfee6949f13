/*
 * A single native query happens on the first getFuseResult. A positive value v fixes the result at
 * confidence v+90 (1 gives 91). Both getters then return that stored result unchanged, and
 * onLocation is empty.
 */
package com.amap.location.sdk.pcd.strategy;

import com.amap.location.sdk.fuse.result.FuseResult;
import com.amap.location.sdk.fuse.strategy.LocationStrategy;
import com.amap.location.sdkh.base.type.location.AmapLocation;
import com.autonavi.jni.location.security.NativeCore;

//确保只获取一次
public class OnceNativePcdStrategy extends LocationStrategy {

    /**
     * Once true it stays true, so later calls return the first outcome even when it was empty.
     */
    private boolean isCall;//调用过一次

    public OnceNativePcdStrategy(int type) {
        super(type);
    }

    @Override
    public FuseResult getFuseResult() {
        if (!isCall) {
            int pcd = NativeCore.getPcd(type);
            if (pcd > 0) {
                result.set(type, pcd + 90, 0, "");
            }
            isCall = true;
        }
        return result;
    }

    @Override
    public FuseResult getRecoverResult() {
        return result;
    }

    @Override
    public void onLocation(AmapLocation location) {

    }
}
