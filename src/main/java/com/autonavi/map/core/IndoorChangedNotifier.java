package com.autonavi.map.core;

/**
 * Tells a listener that the map went indoor or outdoor.
 */
public class IndoorChangedNotifier {
    private final boolean mIsIndoor;

    public IndoorChangedNotifier(boolean isIndoor) {
        mIsIndoor = isIndoor;
    }

    public void notify(IndoorOrScenicManager.IIndoorOrScenicListener listener) {
        listener.onIndoorChanged(mIsIndoor);
    }
}
