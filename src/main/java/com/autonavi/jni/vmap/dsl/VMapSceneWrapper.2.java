package com.autonavi.jni.vmap.dsl;

/**
 * Thin wrapper over a native scene engine; every call forwards mEngineId and the bundle token, so
 * both must be set before any method here is used.
 */
public class VMapSceneWrapper {
    private int mEngineId;
    private MapSceneObjDef.BundleToken mBundleToken;

    /**
     * getReal* methods target the scene returned by getGlobalSceneID and pass true as the fourth
     * argument, while the named-scene getters further down pass false. These are the only two
     * values passed in this class, so adding a getter means choosing one of these forms.
     */
    public boolean getRealIsHDModeShowOn() {
        return nativeGetIsHDModeShowOn(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    public boolean getRealIsLaneRoadOn() {
        return nativeGetIsLaneRoadOn(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    public boolean getRealIsListenRenderComplete() {
        return nativeGetIsListenRenderComplete(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    public boolean getRealIsNeedResetMapStatus() {
        return nativeGetIsNeedResetMapStatus(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    public boolean getRealIsRenderPaused() {
        return nativeGetIsRenderPaused(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    public boolean getRealIsRoadNameOn() {
        return nativeGetIsRoadNameOn(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    public boolean getRealIsScenicHdmapOn() {
        return nativeGetIsScenicHdmapOn(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    public boolean getRealIsSimple3DShow() {
        return nativeGetIsSimple3DShow(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    public boolean getRealIsTmcWidenOn() {
        return nativeGetIsTmcWidenOn(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    public boolean getRealLightStatus() {
        return nativeGetLightStatus(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    /**
     * Returns nothing; any result can only come back through param, so callers must read param
     * after the call.
     */
    public void getRealLonlatToScreen(MapSceneObjDef.CoordConvertParam param) {
        nativeGetLonlatToScreen(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true, param);
    }

    public int getRealMapBMDStyle() {
        return nativeGetMapBMDStyle(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    public MapSceneObjDef.MapBound getRealMapBound() {
        return nativeGetMapBound(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    public MapSceneObjDef.MapCenterInfo getRealMapCenter() {
        return nativeGetMapCenter(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    public float getRealMapLevel() {
        return nativeGetMapLevel(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    public MapSceneObjDef.ModeAndTimeAndSwitchInfo getRealMapModeTimeSwitch() {
        return nativeGetMapModeTimeSwitch(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    public MapSceneObjDef.MapScreenAdapterParamInfo getRealMapScreenAdapterParam() {
        return nativeGetMapScreenAdapterParam(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    public boolean getRealMapState3DModeOn() {
        return nativeGetMapState3DModeOn(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    public boolean getRealMapStateLockHover() {
        return nativeGetMapStateLockHover(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    public boolean getRealMapStateLockRotate() {
        return nativeGetMapStateLockRotate(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    public boolean getRealMapTrafficState() {
        return nativeGetMapTrafficState(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    public int getRealMaskColor() {
        return nativeGetMaskColor(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    public int getRealMaxRenderFPS() {
        return nativeGetMaxRenderFPS(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    public float getRealMaxZoomLevel() {
        return nativeGetMaxZoomLevel(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    public MapSceneObjDef.MeterLenParam getRealMeterLen() {
        return nativeGetMeterLen(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    public int getRealMinRenderFPS() {
        return nativeGetMinRenderFPS(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    public float getRealMinZoomLevel() {
        return nativeGetMinZoomLevel(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    public MapSceneObjDef.MovableAreaInfo getRealMovableArea() {
        return nativeGetMovableArea(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    /**
     * Like the coordinate converters, this returns nothing, so any result comes back through
     * param.
     */
    public void getRealMoveMap(MapSceneObjDef.MoveMapAnimationParam param) {
        nativeGetMoveMap(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true, param);
    }

    public boolean getRealNotResponseMapPoiClick() {
        return nativeGetNotResponseMapPoiClick(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    public boolean getRealOnlyResponseClickGesture() {
        return nativeGetOnlyResponseClickGesture(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    public boolean getRealOpenFBOControl() {
        return nativeGetOpenFBOControl(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    public float getRealPitchAngle() {
        return nativeGetPitchAngle(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    public boolean getRealProcessBuilding() {
        return nativeGetProcessBuilding(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    public boolean getRealProcessBuildingNormal() {
        return nativeGetProcessBuildingNormal(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    public boolean getRealProcessIndoor() {
        return nativeGetProcessIndoor(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    public boolean getRealProcessLabel() {
        return nativeGetProcessLabel(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    public boolean getRealProcessRegion() {
        return nativeGetProcessRegion(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    public boolean getRealProcessRoad() {
        return nativeGetProcessRoad(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    public boolean getRealProcessSimple3D() {
        return nativeGetProcessSimple3D(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    public MapSceneObjDef.MapProjectionCenter getRealProjectionCenter() {
        return nativeGetProjectionCenter(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    public float getRealRollAngle() {
        return nativeGetRollAngle(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    public MapSceneObjDef.GradualStateInfo getRealSDRoadFadeState() {
        return nativeGetSDRoadFadeState(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    /**
     * Converts through the global scene. getScreenToLonlat(String, ...) does the same for a named
     * scene, and both write into param rather than returning a value.
     */
    public void getRealScreenToLonlat(MapSceneObjDef.CoordConvertParam param) {
        nativeGetScreenToLonlat(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true, param);
    }

    public boolean getRealShowBigIcon() {
        return nativeGetShowBigIcon(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    public boolean getRealShowMask() {
        return nativeGetShowMask(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    public MapSceneObjDef.SkeletonAction getRealSkeletonAction() {
        return nativeGetSkeletonAction(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    public boolean getRealTrafficDepthState() {
        return nativeGetTrafficDepthState(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    public boolean getRealTrafficHighlight() {
        return nativeGetTrafficHighlight(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    public boolean getRealUseDiff() {
        return nativeGetUseDiff(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    public MapSceneObjDef.ActiveIndoorEvent getRealVMapEventActiveIndoor() {
        return nativeGetVMapEventActiveIndoor(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    public MapSceneObjDef.ActiveScenicEvent getRealVMapEventActiveScenic() {
        return nativeGetVMapEventActiveScenic(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    public MapSceneObjDef.ActiveSubwayEvent getRealVMapEventActiveSubway() {
        return nativeGetVMapEventActiveSubway(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    public MapSceneObjDef.ViewPortInfo getRealViewPort() {
        return nativeGetViewPort(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    public float getRealYawAngle() {
        return nativeGetYawAngle(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    public MapSceneObjDef.ZoomInAreaRadiusParam getRealZoomInAreaRadius() {
        return nativeGetZoomInAreaRadius(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    public MapSceneObjDef.ZoomInRectParam getRealZoomInRect() {
        return nativeGetZoomInRect(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    /**
     * Named-scene getters resolve sceneName to an id through the native lookup on every call and
     * pass false to select the per-scene value rather than the global one. Callers that query
     * often pay one extra native call each time.
     */
    public float getRollAngle(String sceneName) {
        return nativeGetRollAngle(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), false);
    }

    public MapSceneObjDef.GradualStateInfo getSDRoadFadeState(String sceneName) {
        return nativeGetSDRoadFadeState(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), false);
    }

    /**
     * Resolves the name against the engine passed in, not mEngineId, so an id looked up for one
     * engine should not be used with another. The value returned for an unknown name comes from
     * native code.
     */
    public int getSceneId(int engineId, String sceneName) {
        return nativeGetSceneID(engineId, sceneName);
    }

    /**
     * Writes its result into param instead of returning it, in the same way as the global form.
     */
    public void getScreenToLonlat(String sceneName, MapSceneObjDef.CoordConvertParam param) {
        nativeGetScreenToLonlat(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), false, param);
    }

    public boolean getShowBigIcon(String sceneName) {
        return nativeGetShowBigIcon(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), false);
    }

    public boolean getShowMask(String sceneName) {
        return nativeGetShowMask(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), false);
    }

    public MapSceneObjDef.SkeletonAction getSkeletonAction(String sceneName) {
        return nativeGetSkeletonAction(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), false);
    }

    public boolean getTrafficDepthState(String sceneName) {
        return nativeGetTrafficDepthState(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), false);
    }

    public boolean getTrafficHighlight(String sceneName) {
        return nativeGetTrafficHighlight(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), false);
    }

    /**
     * getUndiff* calls take no scene id and no boolean flag, only the engine and bundle token, so
     * they do not depend on which scene is current or global.
     */
    public void getUndiffCalcLowestYIntersect(MapSceneObjDef.CalcLowestYIntersectInfo info) {
        nativeGetUndiffCalcLowestYIntersect(mEngineId, mBundleToken.value(), info);
    }

    /**
     * The result is written into boundinfo, not returned.
     */
    public void getUndiffCalcMapPostureForMapBound(MapSceneObjDef.CalcMapPostureForMapBoundinfo boundinfo) {
        nativeGetUndiffCalcMapPostureForMapBound(mEngineId, mBundleToken.value(), boundinfo);
    }

    /**
     * The result is written into param.
     */
    public void getUndiffImmersiveModeTypeForId(MapSceneObjDef.ImmersiveModelTypeForIdParam param) {
        nativeGetUndiffImmersiveModeTypeForId(mEngineId, mBundleToken.value(), param);
    }

    public boolean getUndiffIsBuildingDenoiseBtnShow() {
        return nativeGetUndiffIsBuildingDenoiseBtnShow(mEngineId, mBundleToken.value());
    }

    public boolean getUndiffIsImmersiveOn() {
        return nativeGetUndiffIsImmersiveOn(mEngineId, mBundleToken.value());
    }

    /**
     * The point-in-polygon answer is written into info, not returned.
     */
    public void getUndiffIsPointInPolygon(MapSceneObjDef.CalcIsPointInPolygonInfo info) {
        nativeGetUndiffIsPointInPolygon(mEngineId, mBundleToken.value(), info);
    }

    /**
     * The computed center is written into info.
     */
    public void getUndiffNewMapCenterForMapPostureInfo(MapSceneObjDef.MapPostureInfo info) {
        nativeGetUndiffNewMapCenterForMapPostureInfo(mEngineId, mBundleToken.value(), info);
    }

    /**
     * A query writes its answer into info; compare getUndiffRequestMapThemeResource, which takes a
     * separate request type.
     */
    public void getUndiffQueryMapThemeResource(MapSceneObjDef.MapThemeResQueryInfo info) {
        nativeGetUndiffQueryMapThemeResource(mEngineId, mBundleToken.value(), info);
    }

    /**
     * The returned string comes straight from native code, and its null behaviour is not handled
     * here.
     */
    public String getUndiffRenderAosDataVersion() {
        return nativeGetUndiffRenderAosDataVersion(mEngineId, mBundleToken.value());
    }

    public int getUndiffRenderVendor() {
        return nativeGetUndiffRenderVendor(mEngineId, mBundleToken.value());
    }

    /**
     * Uses a request-info type distinct from the query form above.
     */
    public void getUndiffRequestMapThemeResource(MapSceneObjDef.MapThemeResRequestInfo info) {
        nativeGetUndiffRequestMapThemeResource(mEngineId, mBundleToken.value(), info);
    }

    /**
     * Returns a native string without any checking.
     */
    public String getUndiffSocialCheckInParamInfo() {
        return nativeGetUndiffSocialCheckInParamInfo(mEngineId, mBundleToken.value());
    }

    public boolean getUseDiff(String sceneName) {
        return nativeGetUseDiff(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), false);
    }

    public MapSceneObjDef.ActiveIndoorEvent getVMapEventActiveIndoor(String sceneName) {
        return nativeGetVMapEventActiveIndoor(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), false);
    }

    public MapSceneObjDef.ActiveScenicEvent getVMapEventActiveScenic(String sceneName) {
        return nativeGetVMapEventActiveScenic(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), false);
    }

    public MapSceneObjDef.ActiveSubwayEvent getVMapEventActiveSubway(String sceneName) {
        return nativeGetVMapEventActiveSubway(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), false);
    }

    public MapSceneObjDef.ViewPortInfo getViewPort(String sceneName) {
        return nativeGetViewPort(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), false);
    }

    public float getYawAngle(String sceneName) {
        return nativeGetYawAngle(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), false);
    }

    public MapSceneObjDef.ZoomInAreaRadiusParam getZoomInAreaRadius(String sceneName) {
        return nativeGetZoomInAreaRadius(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), false);
    }

    public MapSceneObjDef.ZoomInRectParam getZoomInRect(String sceneName) {
        return nativeGetZoomInRect(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), false);
    }

    /**
     * Setters resolve the scene by name and, unlike the getters, take no boolean flag, so they
     * always address a specific named scene and never the global one.
     */
    public void set3DGeometryInfo(String sceneName, MapSceneObjDef.Geometry3DInfos infos) {
        nativeSet3DGeometryInfo(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), infos);
    }

    /**
     * The context id is passed wrapped in Int64Info so that a 64-bit value can cross to native
     * code.
     */
    public void setAJXContextID(String sceneName, MapSceneObjDef.Int64Info info) {
        nativeSetAJXContextID(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), info);
    }

    public void setActiveIndoorParkingBuilding(String sceneName, MapSceneObjDef.ActiveIndoorParkingBuildingInfo info) {
        nativeSetActiveIndoorParkingBuilding(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), info);
    }

    /**
     * Setters with the "setAdd" prefix pass a single definition per call; this wrapper neither
     * deduplicates nor validates repeated adds.
     */
    public void setAddCollisionDefinition(String sceneName, MapSceneObjDef.CollisionDefinitionParam param) {
        nativeSetAddCollisionDefinition(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), param);
    }

    /**
     * The animation group is handed to native code as a whole per call.
     */
    public void setAddGroupAnimation(String sceneName, MapSceneObjDef.AnimationGroupInfo info) {
        nativeSetAddGroupAnimation(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), info);
    }

    public void setAddPoiFilter(String sceneName, MapSceneObjDef.AddPoiFilterParam param) {
        nativeSetAddPoiFilter(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), param);
    }

    /**
     * The point-move animation is queued against the scene named by sceneName.
     */
    public void setAddPointItemMoveAnimation(String sceneName, MapSceneObjDef.AnimationPointItemMoveInfo info) {
        nativeSetAddPointItemMoveAnimation(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), info);
    }

    /**
     * Posture animation is described by AnimationJsonInfo; its content is passed through
     * unchecked.
     */
    public void setAddPostureAnimation(String sceneName, MapSceneObjDef.AnimationJsonInfo info) {
        nativeSetAddPostureAnimation(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), info);
    }

    /**
     * The scene-change animation is applied to the scene resolved from sceneName at call time.
     */
    public void setAddSceneChangeAnimation(String sceneName, MapSceneObjDef.AnimationSceneChangeInfo info) {
        nativeSetAddSceneChangeAnimation(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), info);
    }

}
