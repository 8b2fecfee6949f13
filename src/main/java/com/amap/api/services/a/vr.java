/*
 * A replay record over a time span, always typed GPS, whose public field d holds one location.
 */
package com.amap.api.services.a;

import com.amap.api.services.support.ReplayRecordBase;
import com.amap.location.sdkh.base.type.location.AmapLocation;

/* 记录GPS定位数据 */
public final class vr extends ReplayRecordBase {
    public AmapLocation d; // 坐标

    public vr(final long startTime, final long endTime) {
        super(startTime, endTime, "GPS");
    }
}
