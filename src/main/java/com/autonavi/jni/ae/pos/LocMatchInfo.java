package com.autonavi.jni.ae.pos;

import java.io.Serializable;

/**
 * One road match candidate of a position fix, filled by the position engine.
 */
public class LocMatchInfo implements Serializable {
    /** Matched point, 1e6 degrees times 3.6; Integer.MAX_VALUE when invalid. */
    public LocMapPoint stPos;
    /** Degrees. */
    public double course = 0;
    public int courseType = 0;
    /** 4 means off the guide route. */
    public int isOnGuideRoad = 0;
    public int rerouteScene = 0;
    public int formWay = 0;
    public int linkType = 0;
    public int roadClass = 0;
    public long linkId = 0;
    public double linkScore = 0;
}
