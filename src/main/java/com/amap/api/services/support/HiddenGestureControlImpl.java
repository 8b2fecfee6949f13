/*
 * Answers the engine's hidden-gesture query by lazily creating one shared HiddenControlSwitch
 * under a class lock, checking twice. It asks the switch about the second argument only, and
 * ignores the gesture id and the last coordinate.
 */
package com.amap.api.services.support;

import com.amap.api.services.a.HiddenControlSwitch;
import com.autonavi.ae.gmap.gesture.IHiddenGestureControl;

public final class HiddenGestureControlImpl implements IHiddenGestureControl {
    @Override // com.autonavi.ae.gmap.gesture.IHiddenGestureControl
    public final boolean enableHiddenControl(int i, float f, float f2) {
        if (HiddenControlSwitch.instance == null) {
            synchronized (HiddenControlSwitch.class) {
                if (HiddenControlSwitch.instance == null) {
                    HiddenControlSwitch.instance = new HiddenControlSwitch();
                }
            }
        }
        return HiddenControlSwitch.instance.enablesHiddenControl(f);
    }
}
