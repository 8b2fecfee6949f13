/*
 * Adds a requested delivery interval to a Bluetooth listener.
 */
package com.amap.location.sdkh.environment.bluetooth;

public interface AmapIBeaconListener extends AmapBluetoothListener {
    long getInterval();
}
