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
    public byte isOnGuideRoad = 0;
    public byte rerouteScene = 0;
    public byte formWay = 0;
    public byte linkType = 0;
    public byte roadClass = 0;
    public long linkId = 0;
    public int linkScore = 0;
}
