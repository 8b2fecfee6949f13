package com.amap.api.services.support;

import com.amap.api.services.a.od;
import com.autonavi.ae.gmap.gesture.IHiddenGestureControl;

public final class HiddenGestureControlImpl implements IHiddenGestureControl {
    @Override // com.autonavi.ae.gmap.gesture.IHiddenGestureControl
    public final boolean enableHiddenControl(int i, float f, float f2) {
        if (od.c == null) {
            synchronized (od.class) {
                if (od.c == null) {
                    od.c = new od();
                }
            }
        }
        return od.c.a(f);
    }
}
