/*
 * Queries the native core on the first getFuseResult only. A positive answer fixes the result at
 * confidence 90 for the object's lifetime, whatever the value. getRecoverResult returns that
 * cached result without querying.
 */
package com.amap.location.sdk.pcd.strategy;

import com.amap.location.sdk.fuse.result.FuseResult;
import com.amap.location.sdk.fuse.strategy.LocationStrategy;
import com.amap.location.sdkh.base.type.location.AmapLocation;
import com.autonavi.jni.location.security.NativeCore;

public class FixedPcdOnceStrategy extends LocationStrategy {

    /**
     * Never cleared, so a zero first answer leaves the result unset for good.
     */
    private boolean fristCheck;//一次静态后不需要再请求

    public FixedPcdOnceStrategy(int type) {
        super(type);
    }

    @Override
    public FuseResult getFuseResult() {
        if (!fristCheck) {//确保只获取一次
            int pcd = NativeCore.getPcd(type);
            if (pcd > 0) {
                result.set(type, 90, 0, "");
            }
            fristCheck = true;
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
