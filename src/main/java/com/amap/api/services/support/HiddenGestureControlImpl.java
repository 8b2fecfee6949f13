package com.amap.api.services.support;

import com.autonavi.ae.gmap.gesture.IHiddenGestureControl;

public final class HiddenGestureControlImpl implements IHiddenGestureControl {
    @Override // com.autonavi.ae.gmap.gesture.IHiddenGestureControl
    public final boolean enableHiddenControl(int i, float f, float f2) {
        if (HiddenControlGuide.instance == null) {
            synchronized (HiddenControlGuide.class) {
                if (HiddenControlGuide.instance == null) {
                    HiddenControlGuide.instance = new HiddenControlGuide();
                }
            }
        }
        return HiddenControlGuide.instance.canShowControl(f);
    }
}
