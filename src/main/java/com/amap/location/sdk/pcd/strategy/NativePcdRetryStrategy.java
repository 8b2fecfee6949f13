/*
 * Each getFuseResult asks the native core again and replaces the result. A positive value v is
 * stored as confidence v+90 (2 gives 92), otherwise the result stays empty. Recovery only returns
 * the last stored result.
 */
package com.amap.location.sdk.pcd.strategy;

import com.amap.location.sdk.fuse.result.FuseResult;
import com.amap.location.sdk.fuse.strategy.LocationStrategy;
import com.amap.location.sdkh.base.type.location.AmapLocation;
import com.autonavi.jni.location.security.NativeCore;

public class NativePcdRetryStrategy extends LocationStrategy {

    public NativePcdRetryStrategy(int type) {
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
