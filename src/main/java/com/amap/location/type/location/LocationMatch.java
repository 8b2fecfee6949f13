package com.amap.location.type.location;


import com.amap.location.sdkh.base.type.location.AmapLocation;
/**
 * A location with extra road-match, heading and lane data added to the base fields.
 */
public class LocationMatch extends Location {

    /**
     * 道路信息
     */
    public byte formWay; // 道路类型
    public byte linkType; // 道路等级
    public byte roadClass; // 道路类别
    public int segmCur; // 匹配道路段编号
    public int linkCur; // 匹配道路编号
    public int posCur; // 匹配道路坐标编号
    public byte onGuideRoad; // 是否位于导航道路上
    public byte yawType; // 航向类型

    /**
     * 道路信息
     */
    public long pathId; // 路径id
    public double renderAccuracy; // 渲染精度
    /**
     * The start-point coordinates are ints, unlike the double latitude and longitude in the base
     * class.
     */
    public int startPointLatiitude; // 起点坐标纬度
    public int startPointLongitude; // 起点坐标经度
    public int startPointAltitude; // 起点海拔大小
    public double matchRoadCourse; // 道路方向
    public int courseType; // 航向类型
    public double compassCourse; // 航向方向
    public double courseAccuracy; // 航向准确度
    /**
     * Distance between this point and the matched point on the road.
     */
    public float errorDist; // 该点与匹配到的道路上点的距离
    public int matchPosType; // 该点类型

    /**
     * gpsCourse is a double while its accuracy is a float. The fitting-course pair below are both
     * floats.
     */
    public double gpsCourse; //gps航向
    public float gpsCourseAccuracy; //gps航向置信度
    public float fittingCourse; //拟合航向
    public float fittingCourseAccuracy; //拟合航向置信度

    public float roadCourse; // rawlocation road course

    public String requestRouteInfo; // 导航参数信息
    public boolean onAllGuideRoad; // 是否位于导航关联道路上
    public boolean locInfoChange;

    /**
     * Not covered by any comment in the source, so its range is whatever the caller stores.
     */
    public int orientationUseType;
    /**
     * 道路信息
     */
    public int linkScore; // 置信度分数
    /**
     * linkId is a long, separate from the int linkCur above.
     */
    public long linkId; // 道路id
    public int modality; // 交通方式

    /**
     * laneNum is the current lane and laneCnt the total lane count. Nothing here checks that
     * laneNum fits within laneCnt.
     */
    public int laneNum; // 当前车道编号
    public int laneCnt; // 总车道编号
    public long laneGroupId; // 车道组id
    public int laneSourceType; // 车道数据来源类型

    public LocationMatch() {
    }

    public byte getFormWay() {
        return formWay;
    }

    public byte getLinkType() {
        return linkType;
    }

    public byte getRoadClass() {
        return roadClass;
    }

    public int getSegmCur() {
        return segmCur;
    }

    public int getLinkCur() {
        return linkCur;
    }

    public int getPosCur() {
        return posCur;
    }

    public byte getOnGuideRoad() {
        return onGuideRoad;
    }

    public byte getYawType() {
        return yawType;
    }

    public long getPathId() {
        return pathId;
    }

    public double getRenderAccuracy() {
        return renderAccuracy;
    }

    public int getStartPointLatiitude() {
        return startPointLatiitude;
    }

    public int getStartPointLongitude() {
        return startPointLongitude;
    }

    public int getStartPointAltitude() {
        return startPointAltitude;
    }

    public double getMatchRoadCourse() {
        return matchRoadCourse;
    }

    public int getCourseType() {
        return courseType;
    }

    public double getCompassCourse() {
        return compassCourse;
    }

    public double getCourseAccuracy() {
        return courseAccuracy;
    }

    public float getErrorDist() {
        return errorDist;
    }

    public int getMatchPosType() {
        return matchPosType;
    }

    public double getGpsCourse() {
        return gpsCourse;
    }

    public float getGpsCourseAccuracy() {
        return gpsCourseAccuracy;
    }

    public float getFittingCourse() {
        return fittingCourse;
    }

    public float getFittingCourseAccuracy() {
        return fittingCourseAccuracy;
    }

    public float getRoadCourse() {
        return roadCourse;
    }

    public String getRequestRouteInfo() {
        return requestRouteInfo;
    }

    public boolean isOnAllGuideRoad() {
        return onAllGuideRoad;
    }

    public boolean isLocInfoChange() {
        return locInfoChange;
    }

    public int getOrientationUseType() {
        return orientationUseType;
    }
    public int getLinkScore() {
        return linkScore;
    }

    public long getLinkId() {
        return linkId;
    }

    public int getModality() {
        return modality;
    }

    public int getLaneNum() {
        return laneNum;
    }

    public int getLaneCnt() {
        return laneCnt;
    }

    public long getLaneGroupId() {
        return laneGroupId;
    }

    public int getLaneSourceType() {
        return laneSourceType;
    }
    public void setFormWay(byte formWay) {
        this.formWay = formWay;
    }

    public void setLinkType(byte linkType) {
        this.linkType = linkType;
    }

    public void setRoadClass(byte roadClass) {
        this.roadClass = roadClass;
    }

    public void setSegmCur(int segmCur) {
        this.segmCur = segmCur;
    }

    public void setLinkCur(int linkCur) {
        this.linkCur = linkCur;
    }

    public void setPosCur(int posCur) {
        this.posCur = posCur;
    }

    public void setOnGuideRoad(byte onGuideRoad) {
        this.onGuideRoad = onGuideRoad;
    }

    public void setYawType(byte yawType) {
        this.yawType = yawType;
    }

    public void setPathId(long pathId) {
        this.pathId = pathId;
    }

    public void setRenderAccuracy(double renderAccuracy) {
        this.renderAccuracy = renderAccuracy;
    }

    public void setStartPointLatiitude(int startPointLatiitude) {
        this.startPointLatiitude = startPointLatiitude;
    }

    public void setStartPointLongitude(int startPointLongitude) {
        this.startPointLongitude = startPointLongitude;
    }

    public void setStartPointAltitude(int startPointAltitude) {
        this.startPointAltitude = startPointAltitude;
    }

    public void setMatchRoadCourse(double matchRoadCourse) {
        this.matchRoadCourse = matchRoadCourse;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public void setCompassCourse(double compassCourse) {
        this.compassCourse = compassCourse;
    }

    public void setCourseAccuracy(double courseAccuracy) {
        this.courseAccuracy = courseAccuracy;
    }

    public void setErrorDist(float errorDist) {
        this.errorDist = errorDist;
    }

    public void setMatchPosType(int matchPosType) {
        this.matchPosType = matchPosType;
    }

    public void setGpsCourse(double gpsCourse) {
        this.gpsCourse = gpsCourse;
    }

    public void setGpsCourseAccuracy(float gpsCourseAccuracy) {
        this.gpsCourseAccuracy = gpsCourseAccuracy;
    }

    public void setFittingCourse(float fittingCourse) {
        this.fittingCourse = fittingCourse;
    }

    public void setFittingCourseAccuracy(float fittingCourseAccuracy) {
        this.fittingCourseAccuracy = fittingCourseAccuracy;
    }

    public void setRoadCourse(float roadCourse) {
        this.roadCourse = roadCourse;
    }

    public void setRequestRouteInfo(String requestRouteInfo) {
        this.requestRouteInfo = requestRouteInfo;
    }

    public void setOnAllGuideRoad(boolean onAllGuideRoad) {
        this.onAllGuideRoad = onAllGuideRoad;
    }

    public void setLocInfoChange(boolean locInfoChange) {
        this.locInfoChange = locInfoChange;
    }

    public void setOrientationUseType(int orientationUseType) {
        this.orientationUseType = orientationUseType;
    }
    public void setLinkScore(int linkScore) {
        this.linkScore = linkScore;
    }

    public void setLinkId(long linkId) {
        this.linkId = linkId;
    }

    public void setModality(int modality) {
        this.modality = modality;
    }

    public void setLaneNum(int laneNum) {
        this.laneNum = laneNum;
    }

    public void setLaneCnt(int laneCnt) {
        this.laneCnt = laneCnt;
    }

    public void setLaneGroupId(long laneGroupId) {
        this.laneGroupId = laneGroupId;
    }

    public void setLaneSourceType(int laneSourceType) {
        this.laneSourceType = laneSourceType;
    }

    /**
     * Copies only the base fields. All road and lane fields stay at zero or null, and
     * coorCanUseInMap keeps the source's value.
     */
    public LocationMatch(AmapLocation amapLocation) {
        super(amapLocation);
    }

    /**
     * Unlike the base constructor with the same arguments, this marks the coordinates as usable in
     * the map from the start.
     */
    public LocationMatch(String provider, int type, int subtype) {
        super(provider, type, subtype);
        coorCanUseInMap = true;
    }

    /**
     * super(location) copies the base fields, including coorCanUseInMap. The match-specific fields
     * are then copied one by one. A null argument throws NullPointerException in the base copy
     * constructor before any field here is read.
     */
    public LocationMatch(LocationMatch location) {
        super(location);

        this.formWay = location.formWay;
        this.linkType = location.linkType;
        this.roadClass = location.roadClass;
        this.segmCur = location.segmCur;
        this.linkCur = location.linkCur;
        this.posCur = location.posCur;
        this.onGuideRoad = location.onGuideRoad;
        this.yawType = location.yawType;

        this.pathId = location.pathId;
        this.renderAccuracy = location.renderAccuracy;
        this.startPointLatiitude = location.startPointLatiitude;
        this.startPointLongitude = location.startPointLongitude;
        this.startPointAltitude = location.startPointAltitude;
        this.matchRoadCourse = location.matchRoadCourse;
        this.courseType = location.courseType;
        this.compassCourse = location.compassCourse;
        this.courseAccuracy = location.courseAccuracy;
        this.errorDist = location.errorDist;
        this.matchPosType = location.matchPosType;

        this.gpsCourse = location.gpsCourse;
        this.gpsCourseAccuracy = location.gpsCourseAccuracy;
        this.fittingCourse = location.fittingCourse;
        this.fittingCourseAccuracy = location.fittingCourseAccuracy;
        this.roadCourse = location.roadCourse;

        this.requestRouteInfo = location.requestRouteInfo;
        this.onAllGuideRoad = location.onAllGuideRoad;
        this.locInfoChange = location.locInfoChange;
        this.orientationUseType = location.orientationUseType;
        this.linkScore = location.linkScore;
        this.linkId = location.linkId;
        this.modality = location.modality;

        this.laneNum = location.laneNum;
        this.laneCnt = location.laneCnt;
        this.laneGroupId = location.laneGroupId;
        this.laneSourceType = location.laneSourceType;
    }
}
