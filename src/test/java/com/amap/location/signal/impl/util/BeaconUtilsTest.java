package com.amap.location.signal.impl.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * An iBeacon's manufacturer data: prefix 0x02 0x15, the 16-byte UUID, then major, minor and the
 * transmit power.
 */
public class BeaconUtilsTest {

    @Test
    public void majorAndMinorComeFromTheirOwnFields() {
        byte[] data = new byte[23];
        data[0] = 2;
        data[1] = 21;
        data[18] = 0x01;
        data[19] = 0x02;
        data[20] = 0x03;
        data[21] = 0x04;
        data[22] = -59;

        assertEquals(0x0102, BeaconUtils.getMajor(data));
        assertEquals(0x0304, BeaconUtils.getMinor(data));
    }
}
