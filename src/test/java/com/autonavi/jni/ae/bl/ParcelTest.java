package com.autonavi.jni.ae.bl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.autonavi.jni.ae.data.RegionInfo;

import org.junit.Test;

public class ParcelTest {

    @Test
    public void regionInfoGoesThroughAParcelAndBack() {
        RegionInfo region = new RegionInfo();
        region.mRegionCode = 110000;
        region.mName = "北京";
        region.mQuanPin = "beijing";
        region.mJianpin = "";
        Parcel parcel = new Parcel();
        assertTrue(region.writeToParcel(parcel));

        RegionInfo read = new RegionInfo();
        read.mJianpin = "kept";
        assertTrue(read.readFromParcel(parcel));
        assertEquals(110000, read.mRegionCode);
        assertEquals("北京", read.mName);
        assertEquals("beijing", read.mQuanPin);
        // An empty string is written as its length only, so the old value stays.
        assertEquals("kept", read.mJianpin);
    }

    @Test
    public void aShorterRegionWrittenAgainSetsTheSize() {
        RegionInfo shorter = new RegionInfo();
        shorter.mRegionCode = 310000;
        shorter.mName = "上海";
        shorter.mQuanPin = "sh";
        shorter.mJianpin = "";
        Parcel fresh = new Parcel();
        shorter.writeToParcel(fresh);

        RegionInfo longer = new RegionInfo();
        longer.mRegionCode = 110000;
        longer.mName = "北京";
        longer.mQuanPin = "beijing";
        longer.mJianpin = "bj";
        Parcel reused = new Parcel();
        longer.writeToParcel(reused);
        shorter.writeToParcel(reused);
        assertEquals(fresh.size(), reused.size());
    }
}
