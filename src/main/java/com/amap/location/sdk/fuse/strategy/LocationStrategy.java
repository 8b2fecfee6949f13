/*
 * Abstract base that gives each fuse strategy a type, a running flag and one reusable FuseResult,
 * and leaves result reporting and location intake to subclasses.
 */
package com.amap.location.sdk.fuse.strategy;

import com.amap.location.sdkh.base.type.location.AmapLocation;
import com.amap.location.sdk.fuse.result.FuseResult;

public abstract class LocationStrategy {

    public FuseResult result = new FuseResult();

    public int type;

    public boolean running;

    public LocationStrategy(int type) {
        this.type = type;
    }

    public abstract FuseResult getFuseResult();

    public abstract FuseResult getRecoverResult();

    public abstract void onLocation(AmapLocation location);

    public boolean isFuseLocation(AmapLocation location) {

        // A fuse location is one whose type is 0 and whose subtype is -999.
        return location.getType() == 0
                && location.getSubType() == -999;
    }

}
