package com.amap.api.services.support;

import java.util.ArrayList;

/**
 * Replayed bluetooth scan, tagged "BLT": the devices seen at one tick.
 */
public final class BltRecord extends LocationSource {
    public final ArrayList<BltDevice> devices = new ArrayList<>();

    public BltRecord(long sourceTickTime, long localTickTime) {
        super(sourceTickTime, localTickTime, "BLT");
    }
}
