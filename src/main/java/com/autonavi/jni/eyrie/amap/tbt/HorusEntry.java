/*
 * Lazily created singleton for per-ID Horus instance lifecycle calls; each method forwards its ID
 * straight to the matching static HorusModule method. The module service require call in the
 * private constructor therefore runs once, when getInstance first builds the object.
 */
package com.autonavi.jni.eyrie.amap.tbt;

import com.amap.AppInterfaces;

public class HorusEntry {
    private HorusEntry() {
        AppInterfaces.getModuleService().require(9, 30);
    }

    public static HorusEntry getInstance() {
        // Double-checked locking: the outer check skips the lock once built, and the inner check
        // stops two racing threads from each constructing one.
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new HorusEntry();
                }
            }
        }

        return instance;
    }

    public int createHorusInstance(int horusInstID) {
        return HorusModule.createHorusInstance(horusInstID);
    }

    public void destroyHorusInstance(int horusInstID) {
        HorusModule.destroyHorusInstance(horusInstID);
    }

    public void initHorusInstance(int horusInstID) {
        HorusModule.initHorusInstance(horusInstID);
    }

    public void uninitHorusInstance(int horusInstID) {
        HorusModule.uninitHorusInstance(horusInstID);
    }

    private static final Object LOCK = new Object();
    /**
     * volatile makes the fully constructed instance visible to threads that read it without taking
     * LOCK.
     */
    private volatile static HorusEntry instance = null;
}
