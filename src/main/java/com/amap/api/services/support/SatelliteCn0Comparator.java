/*
 * Orders Satellite objects by descending Cn0, e.g. Cn0 40 against 35 returns -1 so 40 sorts first;
 * equal values compare as 0.
 */
package com.amap.api.services.support;

import com.amap.location.type.gnss.Satellite;

import java.util.Comparator;

public final class SatelliteCn0Comparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        Satellite satellite = (Satellite) obj;
        Satellite satellite2 = (Satellite) obj2;
        if (satellite.getCn0() < satellite2.getCn0()) {
            return 1;
        }
        return satellite.getCn0() > satellite2.getCn0() ? -1 : 0;
    }
}
