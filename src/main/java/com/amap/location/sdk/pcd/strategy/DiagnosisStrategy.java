/*
 * Reports its own type with confidence 100 while the latest location is pcd-style (type 0, subtype
 * -999) and carries a positive diagnosis type; recovery gives the same live check.
 */
package com.amap.location.sdk.pcd.strategy;

import com.amap.location.sdk.fuse.result.FuseResult;
import com.amap.location.sdk.fuse.strategy.LocationStrategy;
import com.amap.location.sdkh.base.type.location.AmapLocation;

/**
 * 复用诊断tag
 */
public class DiagnosisStrategy extends LocationStrategy {
    /**
     * Holds only the latest pcd-style location. Any other location clears it, so an earlier
     * diagnosis is not reported.
     */
    private AmapLocation lastLocation;

    public DiagnosisStrategy(int i) {
        super(i);
    }

    @Override
    public FuseResult getFuseResult() {
        // A new result is built on each call, so a cleared location yields an empty result.
        result = new FuseResult();
        if (lastLocation != null) {
            if (lastLocation.getDiagnosisType() > 0) {//当前有诊断策略
                result.set(this.type, 100, 0, "");
            }
        }
        return result;
    }

    @Override
    public FuseResult getRecoverResult() {
        return getFuseResult();
    }

    @Override
    public void onLocation(AmapLocation location) {
        if (location.getType() == 0
                && location.getSubType() == -999) {
            lastLocation = location;
        } else {
            lastLocation = null;
        }
    }
}
