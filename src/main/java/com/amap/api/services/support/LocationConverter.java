package com.amap.api.services.support;

import com.amap.location.sdkh.base.type.location.AmapLocation;
import com.amap.location.sdkh.base.type.location.AmapLocationMatch;
import com.amap.location.type.location.Location;
import com.amap.location.type.location.LocationMatch;

/**
 * Turns the location SDK's fixes into the app's location type.
 */
public final class LocationConverter {

    /**
     * Returns a copy, or null for null. A matched fix always becomes a LocationMatch with its road
     * fields; any other fix becomes one only when asMatch is set, else a plain Location.
     */
    public static Location convert(AmapLocation location, boolean asMatch) {
        if (location == null) {
            return null;
        }
        if (location instanceof AmapLocationMatch) {
            AmapLocationMatch src = (AmapLocationMatch) location;
            LocationMatch match = new LocationMatch(location);
            match.formWay = src.formWay;
            match.linkType = src.linkType;
            match.roadClass = src.roadClass;
            match.segmCur = src.segmCur;
            match.linkCur = src.linkCur;
            match.posCur = src.posCur;
            match.onGuideRoad = src.onGuideRoad;
            match.yawType = src.yawType;
            match.pathId = src.pathId;
            match.renderAccuracy = src.renderAccuracy;
            match.startPointLatiitude = src.startPointLatiitude;
            match.startPointLongitude = src.startPointLongitude;
            match.startPointAltitude = src.startPointAltitude;
            match.matchRoadCourse = src.matchRoadCourse;
            match.courseType = src.courseType;
            match.compassCourse = src.compassCourse;
            match.courseAccuracy = src.courseAccuracy;
            match.errorDist = src.errorDist;
            match.matchPosType = src.matchPosType;
            match.gpsCourse = src.gpsCourse;
            match.gpsCourseAccuracy = src.gpsCourseAccuracy;
            match.fittingCourse = src.fittingCourse;
            match.fittingCourseAccuracy = src.fittingCourseAccuracy;
            match.roadCourse = src.roadCourse;
            match.requestRouteInfo = src.requestRouteInfo;
            match.onAllGuideRoad = src.onAllGuideRoad;
            match.locInfoChange = src.locInfoChange;
            match.orientationUseType = src.orientationUseType;
            return match;
        }
        return asMatch ? new LocationMatch(location) : new Location(location);
    }
}
