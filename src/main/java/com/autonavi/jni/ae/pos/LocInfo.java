package com.autonavi.jni.ae.pos;

import java.io.Serializable;

/**
 * A position fix of the position engine with its road match candidates.
 */
public class LocInfo implements Serializable {
    /** 0 GPS, 1 network (indoor when stDoorInPos is valid), 2 indoor. */
    public int sourType = 0;
    /** km/h. */
    public double speed = 0;
    public double alt = 0;
    public double posAcc = 0;
    public int isSimulate = 0;
    public int locInfoChange = 0;
    public LocMapPoint stDoorInPos;
    public int MatchInfoCnt = 0;
    public LocMatchInfo[] MatchInfos;
}
