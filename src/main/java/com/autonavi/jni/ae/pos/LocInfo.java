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
    public boolean locInfoChange = false;
    public LocMapPoint stDoorInPos;
    public int MatchInfoCnt = 0;
    public LocMatchInfo[] MatchInfos;
    public int subSourType = 0;
    public String strPoiid;
    public String strFloor;
    public int scene = -1;
    public int sceneConfidence = -1;
    public double showPosAcc = 0;
    /** The matched road point, as stPos of LocMatchInfo. */
    public LocMapPoint MatchRoadPos;
    public double MatchRoadCourse = 0;
    public int CourseType = 0;
    public double GpsCourse = 0;
    public double CompassCourse = 0;
    public double courseAcc = 0;
    public float errorDist = 0;
    public int matchPosType = 0;
    public float gpsCoureAcc = 0;
    public float fittingCourse = 0;
    public float fittingCourseAcc = 0;
    public float roadCourse = 0;
    public String requestRouteInfo;
    public int modality = 0;
    /** 0 when the engine gave a calendar time instead. */
    public long ticktime = 0;
    public int year = 0;
    public int mouth = 0;
    public int day = 0;
    public int hour = 0;
    public int minute = 0;
    public int second = 0;
}
