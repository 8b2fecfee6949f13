package com.amap.location.sdk.monitor.phonestate;

/**
 * The phone state snapshot the collector reports; toString gives the compact record
 * "airplane,gnss,status,network,permission,bluetooth,dim" that is compared and uploaded.
 */
public class PhoneStateBuilder {

    private int airplaneMode;
    private int gnssEnabled;
    private int statusEnabled;
    private int networkType;
    private int locationPermission;
    private int bluetoothEnabled;
    private int locationDim;

    public void setAirplaneMode(int airplaneMode) {
        this.airplaneMode = airplaneMode;
    }

    public void setGnssEnabled(int gnssEnabled) {
        this.gnssEnabled = gnssEnabled;
    }

    public void setStatusEnabled(int statusEnabled) {
        this.statusEnabled = statusEnabled;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public void setLocationPermission(int locationPermission) {
        this.locationPermission = locationPermission;
    }

    public void setBluetoothEnabled(int bluetoothEnabled) {
        this.bluetoothEnabled = bluetoothEnabled;
    }

    public void setLocationDim(int locationDim) {
        this.locationDim = locationDim;
    }

    @Override
    public String toString() {
        return airplaneMode + "," + gnssEnabled + "," + statusEnabled + "," + networkType + ","
                + locationPermission + "," + bluetoothEnabled + "," + locationDim;
    }
}
