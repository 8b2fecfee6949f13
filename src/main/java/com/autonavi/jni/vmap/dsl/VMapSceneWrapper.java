package com.autonavi.jni.vmap.dsl;

import java.util.HashMap;
import java.util.Map;

/**
 * Java-side handle onto one native map engine's scene settings. The class keeps no scene state of
 * its own: every getter forwards the engine id, a scene id, the current bundle token's value and a
 * flag to a native call, so results always reflect the engine at call time.
 */
public class VMapSceneWrapper {

    /**
     * Replaced in place when getInstance is called again for the same engine id. Callers holding
     * this wrapper therefore see the latest token on their next call, not the one they passed in.
     */
    private MapSceneObjDef.BundleToken mBundleToken;

    /**
     * Registry keyed by engine id. It is also the lock for all lookups and inserts, and entries
     * are never removed here, so a wrapper lives as long as the class does.
     */
    private static Map<Integer, VMapSceneWrapper> sVMapObjMap = new HashMap<>();
    private int mEngineId;
    /**
     * Starts at -1 until setMainEngineId is called. Nothing in this class reads it, and it is not
     * guarded by the registry lock.
     */
    private static int sMainEngineId = -1;

    /**
     * Private so that instances only come from getInstance, which keeps the
     * one-wrapper-per-engine-id rule.
     */
    private VMapSceneWrapper(int engineId, MapSceneObjDef.BundleToken token) {
        mEngineId = engineId;
        mBundleToken = token;
    }

    // One wrapper per engine id; an existing one gets the new bundle token.
    public static VMapSceneWrapper getInstance(int engineId, MapSceneObjDef.BundleToken token) {
        // The check and the insert must be under one lock. Otherwise two threads asking for the
        // same new engine id could each create a wrapper, and the later put would orphan the first
        // one's holder.
        synchronized (sVMapObjMap) {
            VMapSceneWrapper target = sVMapObjMap.get(engineId);
            if (target != null) {
                // The token swap happens while holding the registry lock. The getters read
                // mBundleToken without that lock, so a concurrent getter may still use the
                // previous token.
                target.setBundleToken(token);
                return target;
            }
            // A null token is stored as given. The first getter call then fails with a
            // NullPointerException on mBundleToken.value(), not here.
            target = new VMapSceneWrapper(engineId, token);
            sVMapObjMap.put(engineId, target);
            return target;
        }
    }

    private void setBundleToken(MapSceneObjDef.BundleToken token){
        mBundleToken = token;
    }

    /**
     * Plain static write with no synchronization. A value set on one thread is not guaranteed
     * visible to readers on another thread.
     */
    public static void setMainEngineId(int mainEngineId) {
        sMainEngineId = mainEngineId;
    }

    /**
     * Named-scene getters resolve str to a scene id through getSceneId for this wrapper's engine,
     * then pass false as the last flag. The "Real" counterparts pass the global scene id and true
     * instead, so the two families must keep that pairing.
     */
    public boolean getBuildTextureVisible(String str) {
        return nativeGetBuildTextureVisible(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    public MapSceneObjDef.BuildingAnimationInfo getBuildingAnimation(String str) {
        return nativeGetBuildingAnimation(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    public MapSceneObjDef.Int32AndBoolInfo getChangeLightStatus(String str) {
        return nativeGetChangeLightStatus(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    public boolean getDrawPoiBound(String str) {
        return nativeGetDrawPoiBound(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    public boolean getEnableClearFocus(String str) {
        return nativeGetEnableClearFocus(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    public boolean getEnableGuide(String str) {
        return nativeGetEnableGuide(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    public boolean getEnableHeat(String str) {
        return nativeGetEnableHeat(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    public boolean getEnableItemFocusForLoop(String str) {
        return nativeGetEnableItemFocusForLoop(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    public boolean getEnableLayerClickAutoFocus(String str) {
        return nativeGetEnableLayerClickAutoFocus(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    public boolean getEnablePinchMove(String str) { 
        return nativeGetEnablePinchMove(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    public boolean getEnableSimple3DHeight(String str) {
        return nativeGetEnableSimple3DHeight(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    public MapSceneObjDef.GradualStateInfo getEnableStyleGradual(String str) {
        return nativeGetEnableStyleGradual(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    public boolean getEnableTrafficForceRefresh(String str) {
        return nativeGetEnableTrafficForceRefresh(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    public boolean getEnableZoomPitch(String str) { 
        return nativeGetEnableZoomPitch(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    public int getGestureCenterType(String str) { 
        return nativeGetGestureCenterType(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    /**
     * Out-parameter style: the native call fills param instead of returning a value. The caller
     * must pass a non-null, preallocated object and read it after the call.
     */
    public void getGestureOnOff(String str, MapSceneObjDef.Int32AndBoolInfo param) {
        nativeGetGestureOnOff(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false, param);
    }
    /**
     * Takes its own engineId argument instead of using mEngineId, so it can query any engine. The
     * "Real" getters below always pass mEngineId.
     */
    public int getGlobalSceneID(int engineId) { 
        return nativeGetGlobalSceneID(engineId);
    }
    public boolean getIsArrivalSceneOn(String str) { 
        return nativeGetIsArrivalSceneOn(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    public boolean getIsBuildNormalOn(String str) { 
        return nativeGetIsBuildNormalOn(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    public boolean getIsBuildingDenoiseOn(String str) {
        return nativeGetIsBuildingDenoiseOn(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    public boolean getIsCameraHeadChange(String str) {
        return nativeGetIsCameraHeadChange(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    public boolean getIsDynamicTrafficOn(String str) {
        return nativeGetIsDynamicTrafficOn(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    public boolean getIsEarthFixedProjectCenter(String str) {
        return nativeGetIsEarthFixedProjectCenter(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    public boolean getIsEarthOn(String str) {
        return nativeGetIsEarthOn(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    /**
     * Returns at once. The result arrives through callback, so the callback object must stay
     * usable until the native side invokes it.
     */
    public void getIsFineModelExistAsync(String str, MapSceneObjDef.FineModelCoordParam geoPoint, IVmapGetCmdAsync callback) {
        nativeGetIsFineModelExistAsync(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false, geoPoint, callback);
    }
    public boolean getIsHDModeShowOn(String str) {
        return nativeGetIsHDModeShowOn(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    public boolean getIsLaneRoadOn(String str) { 
        return nativeGetIsLaneRoadOn(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    public boolean getIsListenRenderComplete(String str) { 
        return nativeGetIsListenRenderComplete(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    public boolean getIsNeedResetMapStatus(String str) {
        return nativeGetIsNeedResetMapStatus(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    public boolean getIsRenderPaused(String str) { 
        return nativeGetIsRenderPaused(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    public boolean getIsRoadNameOn(String str) { 
        return nativeGetIsRoadNameOn(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    public boolean getIsScenicHdmapOn(String str) {
        return nativeGetIsScenicHdmapOn(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    public boolean getIsSimple3DShow(String str) {
        return nativeGetIsSimple3DShow(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    public boolean getIsTmcWidenOn(String str){
        return nativeGetIsTmcWidenOn(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    public boolean getLightStatus(String str){
        return nativeGetLightStatus(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    /**
     * coordConvertObj carries both input and output. The native call writes the converted position
     * back into the same object.
     */
    public void getLonlatToScreen(String str, MapSceneObjDef.CoordConvertParam coordConvertObj) {
        nativeGetLonlatToScreen(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false, coordConvertObj);
    }
    public int getMapBMDStyle(String str) {
        return nativeGetMapBMDStyle(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    public MapSceneObjDef.MapBound getMapBound(String str) {
        return nativeGetMapBound(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    public MapSceneObjDef.MapCenterInfo getMapCenter(String str) {
        return nativeGetMapCenter(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    public float getMapLevel(String str){
        return nativeGetMapLevel(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    public MapSceneObjDef.ModeAndTimeAndSwitchInfo getMapModeTimeSwitch(String str) {
        return nativeGetMapModeTimeSwitch(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    public MapSceneObjDef.MapScreenAdapterParamInfo getMapScreenAdapterParam(String str) {
        return nativeGetMapScreenAdapterParam(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    public boolean getMapState3DModeOn(String str) {
        return nativeGetMapState3DModeOn(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    public boolean getMapStateLockHover(String str) {
        return nativeGetMapStateLockHover(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    public boolean getMapStateLockRotate(String str) {
        return nativeGetMapStateLockRotate(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    public boolean getMapTrafficState(String str) {
        return nativeGetMapTrafficState(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    public int getMaskColor(String str) {
        return nativeGetMaskColor(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    public int getMaxRenderFPS(String str) {
        return nativeGetMaxRenderFPS(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    public float getMaxZoomLevel(String str) { 
        return nativeGetMaxZoomLevel(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    public MapSceneObjDef.MeterLenParam getMeterLen(String str) {
        return nativeGetMeterLen(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    public int getMinRenderFPS(String str){
        return nativeGetMinRenderFPS(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    public float getMinZoomLevel(String str) {
        return nativeGetMinZoomLevel(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    public MapSceneObjDef.MovableAreaInfo getMovableArea(String str) {
        return nativeGetMovableArea(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    /**
     * Like the other void getters, this fills param in place and returns nothing.
     */
    public void getMoveMap(String str, MapSceneObjDef.MoveMapAnimationParam param) {
        nativeGetMoveMap(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false, param);
    }
    public boolean getNotResponseMapPoiClick(String str) {
        return nativeGetNotResponseMapPoiClick(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    public boolean getOnlyResponseClickGesture(String str) { 
        return nativeGetOnlyResponseClickGesture(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    public boolean getOpenFBOControl(String str) {
        return nativeGetOpenFBOControl(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    public float getPitchAngle(String str) {
        return nativeGetPitchAngle(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    public boolean getProcessBuilding(String str) {
        return nativeGetProcessBuilding(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    public boolean getProcessBuildingNormal(String str) { 
        return nativeGetProcessBuildingNormal(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    public boolean getProcessIndoor(String str){
        return nativeGetProcessIndoor(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    public boolean getProcessLabel(String str) {
        return nativeGetProcessLabel(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    public boolean getProcessRegion(String str) {
        return nativeGetProcessRegion(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    public boolean getProcessRoad(String str){
        return nativeGetProcessRoad(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    public boolean getProcessSimple3D(String str) {
        return nativeGetProcessSimple3D(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    public MapSceneObjDef.MapProjectionCenter getProjectionCenter(String str) {
        return nativeGetProjectionCenter(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    // The "Real" getters query the engine's global scene instead of a named one.
    public boolean getRealBuildTextureVisible() {
        // Each call first makes a separate native round trip for the global scene id and does not
        // cache it. Reading several "Real" values costs two native calls apiece, and the scene id
        // may differ between calls if the engine switches scenes.
        return nativeGetBuildTextureVisible(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }
    public MapSceneObjDef.BuildingAnimationInfo getRealBuildingAnimation() {
        return nativeGetBuildingAnimation(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }
    public MapSceneObjDef.Int32AndBoolInfo getRealChangeLightStatus() {
        return nativeGetChangeLightStatus(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }
    public boolean getRealDrawPoiBound() {
        return nativeGetDrawPoiBound(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }
    public boolean getRealEnableClearFocus() {
        return nativeGetEnableClearFocus(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }
    public boolean getRealEnableGuide() {
        return nativeGetEnableGuide(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }
    public boolean getRealEnableHeat() {
        return nativeGetEnableHeat(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }
    public boolean getRealEnableItemFocusForLoop() {
        return nativeGetEnableItemFocusForLoop(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }
    public boolean getRealEnableLayerClickAutoFocus() {
        return nativeGetEnableLayerClickAutoFocus(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }
    public boolean getRealEnablePinchMove() { 
        return nativeGetEnablePinchMove(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }
    public boolean getRealEnableSimple3DHeight() {
        return nativeGetEnableSimple3DHeight(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }
    public MapSceneObjDef.GradualStateInfo getRealEnableStyleGradual() {
        return nativeGetEnableStyleGradual(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }
    public boolean getRealEnableTrafficForceRefresh() {
        return nativeGetEnableTrafficForceRefresh(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }
    public boolean getRealEnableZoomPitch() {
        return nativeGetEnableZoomPitch(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }
    public int getRealGestureCenterType() { 
        return nativeGetGestureCenterType(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }
    /**
     * Same fill-in-place contract as getGestureOnOff, applied to the global scene with the flag
     * set to true.
     */
    public void getRealGestureOnOff(MapSceneObjDef.Int32AndBoolInfo param) {
        nativeGetGestureOnOff(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true, param);
    }
    public boolean getRealIsArrivalSceneOn() {
        return nativeGetIsArrivalSceneOn(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }
    public boolean getRealIsBuildNormalOn() {
        return nativeGetIsBuildNormalOn(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }
    public boolean getRealIsBuildingDenoiseOn() {
        return nativeGetIsBuildingDenoiseOn(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }
    public boolean getRealIsCameraHeadChange() {
        return nativeGetIsCameraHeadChange(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }
    public boolean getRealIsDynamicTrafficOn() {
        return nativeGetIsDynamicTrafficOn(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }
    public boolean getRealIsEarthFixedProjectCenter() {
        return nativeGetIsEarthFixedProjectCenter(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }
    public boolean getRealIsEarthOn() {
        return nativeGetIsEarthOn(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }
    /**
     * Async like its named-scene version. The global scene id is captured when the request is
     * made, not when the callback fires.
     */
    public void getRealIsFineModelExistAsync(MapSceneObjDef.FineModelCoordParam geoPoint, IVmapGetCmdAsync callback) {
        nativeGetIsFineModelExistAsync(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true, geoPoint, callback);
    }

}
