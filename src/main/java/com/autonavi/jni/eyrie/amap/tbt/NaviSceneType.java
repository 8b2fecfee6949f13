/*
 * Scene types whose value() codes match the ordinals through WIA(15); CommonScene, Other and Max
 * then use 1000, 65534 and 65535.
 */
package com.autonavi.jni.eyrie.amap.tbt;

public enum NaviSceneType {
    Unknow(0),
    Ride(1),
    Drive(2),
    Bus(3),
    Walk(4),
    Truck(5),
    ShareBike(6),
    Mix(7),
    DriveCarPlay(8),
    Motorbike(9),
    SmartMap(10),
    HCI(11),
    Basemap(12),
    SharePage(13),
    AGroup(14),
    WIA(15),
    CommonScene(1000),
    Other(65534),
    Max(65535);

    private int mValue;

    NaviSceneType(int value) {
        mValue = value;
    }

    public int value() {
        return mValue;
    }
}
