package com.amap.location.support.signal;

import com.amap.location.signal.bluetooth.BluetoothSignalManager;
import com.amap.location.signal.impl.wifi.PhoneStatManager;
import com.amap.location.signal.impl.wifi.SensorManagerImpl;
import com.amap.location.signal.impl.wifi.SystemWifiManager;
import com.amap.location.support.signal.bluetooth.IBluetoothManager;
import com.amap.location.support.signal.cell.ITelephonyManager;
import com.amap.location.support.signal.cell.TelephonyManagerImpl;
import com.amap.location.support.signal.gnss.GnssManagerImpl;
import com.amap.location.support.signal.gnss.IGnssManager;
import com.amap.location.support.signal.sensor.ISensorManager;
import com.amap.location.support.signal.status.IPhoneStatManager;
import com.amap.location.support.signal.wifi.IWifiManager;

/**
 * The signal sources of the location layer, each created on first use.
 */
public class SignalManager {

    private IPhoneStatManager mPhoneStat;
    private ITelephonyManager mTelephony;
    private IGnssManager mGnss;
    private ISensorManager mSensor;
    private IBluetoothManager mBluetooth;
    private IWifiManager mWifi;

    public synchronized IPhoneStatManager getPhoneStat() {
        if (mPhoneStat == null) {
            mPhoneStat = new PhoneStatManager();
        }
        return mPhoneStat;
    }

    public synchronized ITelephonyManager getTelephony() {
        if (mTelephony == null) {
            mTelephony = new TelephonyManagerImpl();
        }
        return mTelephony;
    }

    public synchronized IGnssManager getGnss() {
        if (mGnss == null) {
            mGnss = new GnssManagerImpl();
        }
        return mGnss;
    }

    public synchronized ISensorManager getSensor() {
        if (mSensor == null) {
            mSensor = new SensorManagerImpl();
        }
        return mSensor;
    }

    public synchronized IBluetoothManager getBluetooth() {
        if (mBluetooth == null) {
            mBluetooth = new BluetoothSignalManager();
        }
        return mBluetooth;
    }

    public synchronized IWifiManager getWifi() {
        if (mWifi == null) {
            mWifi = new SystemWifiManager();
        }
        return mWifi;
    }
}
