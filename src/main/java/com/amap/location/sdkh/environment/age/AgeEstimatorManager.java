/*
 * Creates the cell and wifi estimators lazily on the first call of any method, loads the "age"
 * cloud settings into CloudConfig at the same time, and forwards start, stop, fence state and
 * updates to them. Every method is synchronized and calls init first, so any method may come first
 * and initialization happens once.
 */
package com.amap.location.sdkh.environment.age;

import com.amap.location.sdkh.base.common.CloudHelper;
import com.amap.location.sdkh.base.type.cell.AmapCell;
import com.amap.location.sdkh.base.type.wifi.AmapWifi;

import java.util.List;

import org.json.JSONObject;

public class AgeEstimatorManager {

    private WifiAgeEstimator mWifiAgeEstimator;
    private CellAgeEstimator mCellAgeEstimator;
    private boolean mIsInit = false;

    private void init() {
        if (!mIsInit) {
            mCellAgeEstimator = new CellAgeEstimator("cellage");
            mWifiAgeEstimator = new WifiAgeEstimator("wifiage");
            // Applied after both estimators are built; their constructors only restore from disk,
            // and the limits are read later, at update and flush time.
            CloudConfig.update(CloudHelper.getInstance().getCloud("age", new JSONObject()));
            mIsInit = true;
        }
    }

    public synchronized void setInWifiFence(boolean inWifiFence) {
        init();
        mWifiAgeEstimator.setInWifiFence(inWifiFence);
    }

    public synchronized void start() {
        init();
        mCellAgeEstimator.start();
        mWifiAgeEstimator.start();
    }

    public synchronized void stop() {
        init();
        mCellAgeEstimator.stop();
        mWifiAgeEstimator.stop();
    }

    public synchronized void updateCell(List<AmapCell> signals) {
        init();
        mCellAgeEstimator.update(signals);
    }

    public synchronized void updateWifi(AmapWifi signal) {
        init();
        mWifiAgeEstimator.update(signal);
    }

    public synchronized void updateWifi(List<AmapWifi> signals) {
        init();
        mWifiAgeEstimator.update(signals);
    }
}
