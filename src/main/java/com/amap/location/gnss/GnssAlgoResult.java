package com.amap.location.gnss;

import com.amap.location.sdkh.base.type.gnss.AmapSatellite;
import com.amap.location.sdkh.base.type.location.AmapLocation;

import java.util.List;

/**
 * The outcome of one gnss positioning attempt: the location (null when none was solved), the
 * native core's status pair (stage, reason), the satellites involved and how the fix is reported.
 */
public class GnssAlgoResult {

    public AmapLocation location;
    /** status[0] the stage that ended the attempt (0 ok, negative failure), status[1] its reason. */
    public final int[] status = new int[4];
    public int useType = -1;
    public int chipSpeedConfidence;
    /** Satellites measured, satellite systems seen, satellites used in the solution. */
    public int satelliteCount;
    public int systemCount;
    public int satNums;
    public String linkJson;

    public int sourceType;
    public int statusCode;
    public int qualityLevel;
    public int flag;
    public int anchorMode;
    public String extraInfo;
    public int[] satelliteIndices;
    public List<AmapSatellite> satellites;
}
