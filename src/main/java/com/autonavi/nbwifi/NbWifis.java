/*
 * A list of neighbouring Wi-Fi scan results plus one list-wide age value. Each NbWifi holds a MAC,
 * SSID, signal strength, age and frequency as public fields that callers assign directly. Only
 * macsAge is private and goes through a clamping setter, and toString prints the list followed by
 * macsAge.
 */
package com.autonavi.nbwifi;

import com.amap.api.services.support.CharEndAppender;
import com.amap.api.services.support.DeviceMacAddress;
import com.amap.api.services.support.AgeBounds;

import java.util.ArrayList;

public class NbWifis extends ArrayList<NbWifis.NbWifi> {

    public static final class NbWifi {

        public DeviceMacAddress mac = new DeviceMacAddress();
        public String ssid = "";
        public byte rssi = 0;
        public short age = 0;
        public short freq = 0;

        public final String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("NbWifi{mac=");
            sb.append(this.mac);
            sb.append(", ssid='");
            sb.append(this.ssid);
            sb.append("', rssi=");
            sb.append(this.rssi);
            sb.append(", age=");
            sb.append(this.age);
            sb.append(", freq=");
            return CharEndAppender.append(sb, this.freq, '}');
        }
    }

    private short macsAge = 0;

    /**
     * Clamps the value into the range AgeBounds.MIN to AgeBounds.MAX before storing; if MAX is above MIN the lower
     * bound wins.
     */
    public void setMacsAge(int i) {
        if (i > AgeBounds.MAX) {
            i = AgeBounds.MAX;
        }
        if (i < AgeBounds.MIN) {
            i = AgeBounds.MIN;
        }
        // The mask keeps the low 16 bits, and the cast makes 32768 to 65535 negative, so a clamped
        // 40000 would be stored as -25536.
        this.macsAge = (short) (i & 0x0000FFFF);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("NbWifis{");
        sb.append(super.toString());
        sb.append("macsAge=");
        // Prints the signed short as stored, so a wrapped age shows as negative.
        return CharEndAppender.append(sb, this.macsAge, '}');
    }

}
