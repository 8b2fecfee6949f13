/*
 * Plain mutable record of one scanned wireless access point: hardware address, network name,
 * signal strength, age, a move flag and a standard code, with a toString that renders all six
 * fields for logging.
 */
package com.amap.api.services.support;

public final class BaseStationBlock {
    public MacAddress mac = new MacAddress();
    public String ssid = "";
    public byte rssi = 0;
    public short age = 0;
    public boolean move = false;
    public short wifiStandard = 0;

    @Override
    public final String toString() {
        StringBuilder str = new StringBuilder("MainWifi{mac=");
        str.append(mac);
        str.append(", ssid='");
        str.append(ssid);
        str.append('\'');
        str.append(", rssi=");
        str.append(rssi);
        str.append(", age=");
        str.append(age);
        str.append(", move=");
        str.append(move);
        str.append(", wifiStandard=");
        // BuilderUtils.appendValue adds the last field and the closing brace and returns the
        // finished string.
        return BuilderUtils.appendValue(str, wifiStandard, '}');
    }
}
