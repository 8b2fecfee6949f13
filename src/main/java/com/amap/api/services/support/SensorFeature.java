/*
 * Holds lux, satelliteSnr0 and satelliteSnr20 as ints. toString prints them together with a
 * movingStatus that is always the literal 0, since no field backs it.
 */
package com.amap.api.services.support;

public final class SensorFeature {
    public int lux;
    public int satelliteSnr0;
    public int satelliteSnr20;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SensorFeature{lux=");
        sb.append(this.lux);
        sb.append(", satelliteSnr0=");
        sb.append(this.satelliteSnr0);
        sb.append(", satelliteSnr20=");
        sb.append(this.satelliteSnr20);
        sb.append(", movingStatus=");
        sb.append(0);
        sb.append('}');
        return sb.toString();
    }
}
