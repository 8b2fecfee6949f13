/*
 * Adapts cells to the age estimator: cells are keyed by their own key, a null cell reads as
 * strength 99 and time 0, and the limits come from the cell values in CloudConfig. With the new
 * freshness setting on, a cell with the newApi flag counts as changed on every reading and is
 * stamped with now minus the time since its timeStamp on the elapsedRealtime clock. For example,
 * now 1000000, elapsedRealtime 50000 and timeStamp 45000 give 995000; otherwise it is stamped with
 * the time passed in.
 */
package com.amap.location.sdkh.environment.age;

import android.os.SystemClock;

import com.amap.location.sdkh.base.type.cell.AmapCell;

public final class CellAgeEstimator extends AgeEstimator<AmapCell> {

    public CellAgeEstimator(String tag) {
        super(tag);
    }

    @Override
    public String getKey(AmapCell bssid) {
        return null == bssid ? "" : bssid.getKey();
    }

    @Override
    public int getSignal(AmapCell signal) {
        return null == signal ? 99 : signal.signalStrength;
    }

    @Override
    public long getUpdateTime(AmapCell signal) {
        return null == signal ? 0 : signal.lastUpdateUtcMills;
    }

    @Override
    public void setUpdateTime(AmapCell signal, long now, boolean rssiChange) {
        if (null == signal) {
            return;
        }
        if (CloudConfig.sUseNewFreshness) {
            signal.lastUpdateUtcMills = signal.newApi ? now - (SystemClock.elapsedRealtime() - signal.timeStamp) : now;
        } else {
            signal.lastUpdateUtcMills = now;
        }
    }

    @Override
    public boolean strengthChange(AmapCell signal, int lastSignal) {
        if (CloudConfig.sUseNewFreshness && signal.newApi) {
            return true;
        } else {
            return lastSignal != getSignal(signal);
        }
    }

    @Override
    public long getDelLimitTime() {
        return CloudConfig.sCellLimitTime;
    }

    @Override
    public int getDelLimitSize() {
        return CloudConfig.sCellLimitSize;
    }

    @Override
    public boolean isInWifiFence() {
        // Cells never report being in a wifi fence, and the setter below ignores its argument.
        return false;
    }

    @Override
    public void setInWifiFence(boolean inWifiFence) {

    }
}
