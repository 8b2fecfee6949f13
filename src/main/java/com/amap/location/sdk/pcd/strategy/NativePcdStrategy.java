/*
 * getFuseResult replaces the result with a native query each call, mapping a positive value v to
 * confidence v+90, e.g. 5 gives 95. getRecoverResult re-reads the stored result, and onLocation
 * does nothing.
 */
package com.amap.location.sdk.pcd.strategy;

import com.amap.location.sdk.fuse.result.FuseResult;
import com.amap.location.sdk.fuse.strategy.LocationStrategy;
import com.amap.location.sdkh.base.type.location.AmapLocation;
import com.autonavi.jni.location.security.NativeCore;

public class NativePcdStrategy extends LocationStrategy {

    public NativePcdStrategy(int type) {
        super(type);
    }

    @Override
    public FuseResult getFuseResult() {
        result = new FuseResult();
        int pcd = NativeCore.getPcd(type);
        if (pcd > 0) {
            result.set(type, pcd + 90, 0, "");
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
