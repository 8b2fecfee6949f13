/*
 * Serializable holder for three battery readings, set once by the constructor and read through
 * getters, with no setters.
 */
package com.evvemex.csg.lv5.sdk.utils;

import java.io.Serializable;

public class BatteryInfo implements Serializable {
    private int batteryPower;
    private int chargingType;
    private int isCharging;

    /**
     * Argument order is power, charging flag, then charging type, which is not the field order.
     */
    public BatteryInfo(int batteryPower, int isCharging, int chargingType) {
        this.batteryPower = batteryPower;
        this.isCharging = isCharging;
        this.chargingType = chargingType;
    }

    public int getBatteryPower() {
        return this.batteryPower;
    }

    public int getChargingType() {
        return this.chargingType;
    }

    /**
     * Returns the stored int unchanged; it is not turned into a boolean.
     */
    public int isCharging() {
        return this.isCharging;
    }
}
