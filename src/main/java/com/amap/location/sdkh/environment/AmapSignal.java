package com.amap.location.sdkh.environment;

import com.amap.location.sdkh.base.type.status.LocationSignal;
import com.amap.location.sdkh.environment.age.AgeEstimatorManager;
import com.amap.location.sdkh.environment.bluetooth.AmapBluetoothManager;
import com.amap.location.sdkh.environment.bluetooth.IBluetoothManager;
import com.amap.location.sdkh.environment.cell.AmapCellManager;
import com.amap.location.sdkh.environment.cell.ICellManager;
import com.amap.location.sdkh.environment.device.AmapDeviceManager;
import com.amap.location.sdkh.environment.device.IDeviceManager;
import com.amap.location.sdkh.environment.gnss.AmapGnssManager;
import com.amap.location.sdkh.environment.gnss.IGnssManager;
import com.amap.location.sdkh.environment.sensor.AmapSensorManager;
import com.amap.location.sdkh.environment.sensor.ISensorManager;
import com.amap.location.sdkh.environment.sysloc.AmapSyslocManager;
import com.amap.location.sdkh.environment.sysloc.ISyslocManager;
import com.amap.location.sdkh.environment.wifi.AmapWifiManager;
import com.amap.location.sdkh.environment.wifi.IWifiManager;

/**
 * The signal sources of the location module (device state, cell, wifi, gnss, bluetooth, sensors,
 * system location) behind one object, each created on first use.
 */
public class AmapSignal {

    private IDeviceManager mDevice;
    private ICellManager mCell;
    private IWifiManager mWifi;
    private IGnssManager mGnss;
    private IBluetoothManager mBluetooth;
    private ISensorManager mSensor;
    private ISyslocManager mSysloc;
    private final AgeEstimatorManager mAgeEstimator = new AgeEstimatorManager();
    private final LocationSignal mEnvStatus = new LocationSignal();

    public synchronized IDeviceManager getDevice() {
        if (mDevice == null) {
            mDevice = new AmapDeviceManager();
        }
        return mDevice;
    }

    public synchronized ICellManager getCell() {
        if (mCell == null) {
            mCell = new AmapCellManager();
        }
        return mCell;
    }

    public synchronized IWifiManager getWifi() {
        if (mWifi == null) {
            mWifi = new AmapWifiManager();
        }
        return mWifi;
    }

    public synchronized IGnssManager getGnss() {
        if (mGnss == null) {
            mGnss = new AmapGnssManager();
        }
        return mGnss;
    }

    public synchronized IBluetoothManager getBluetooth() {
        if (mBluetooth == null) {
            mBluetooth = new AmapBluetoothManager();
        }
        return mBluetooth;
    }

    public synchronized ISensorManager getSensor() {
        if (mSensor == null) {
            mSensor = new AmapSensorManager();
        }
        return mSensor;
    }

    public synchronized ISyslocManager getSysloc() {
        if (mSysloc == null) {
            mSysloc = new AmapSyslocManager();
        }
        return mSysloc;
    }

    public AgeEstimatorManager getAgeEstimator() {
        return mAgeEstimator;
    }

    /**
     * The device state as the native engine reads it, refreshed on each call.
     */
    public LocationSignal getEnvStatus() {
        IDeviceManager device = getDevice();
        mEnvStatus.locationOn = device.isLocationOn();
        mEnvStatus.airplaneModeOn = device.isAirplaneModeOn();
        mEnvStatus.screenOn = device.isScreenOn();
        mEnvStatus.networkType = device.getNetworkType();
        mEnvStatus.wifiEnabled = getWifi().isWifiEnabled();
        return mEnvStatus;
    }

    /**
     * Inside a wifi fence the age of wifi signals is judged differently.
     */
    public void setInWifiFence(boolean inWifiFence) {
        mAgeEstimator.setInWifiFence(inWifiFence);
    }

    public void start() {
        mAgeEstimator.start();
    }

    public void stop() {
        mAgeEstimator.stop();
    }

    /**
     * Asks the cell and wifi sources for fresh readings, e.g. after a permission was granted.
     */
    public void retry() {
        getCell().requestCellUpdate();
        getWifi().startScan();
    }
}
