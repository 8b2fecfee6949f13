/*
 * Forwards Java requests that read or change map-scene settings to native methods, tagging each
 * request with an engine id, a scene id and the int value of a bundle token. A static map guarded
 * by its own monitor keeps one wrapper per engine id: getInstance creates it on first use and on
 * later calls only swaps in the new token. The single-argument getInstance takes its engine id
 * from a static field set by setMainEngineId. Most methods that take a scene name turn it into an
 * id through nativeGetSceneID on every call, while the Real and Global methods ask
 * nativeGetGlobalSceneID instead. Scene getters add a boolean that is false for named scenes and
 * true for the global scene, setters have no such boolean, and the Undiff methods send no scene id
 * at all. Results come back as return values, through parameter objects the caller supplies, or
 * through a callback for the asynchronous fine-model queries.
 */
package com.autonavi.jni.vmap.dsl;

import java.util.HashMap;
import java.util.Map;

import com.autonavi.jni.vmap.dsl.MapSceneObjDef.*;

/**
 * The constructor is private, so instances exist only through getInstance, which also registers
 * them. A wrapper stores no scene values of its own: each method either hands its payload to a
 * native call or returns what the native call produced.
 */
public class VMapSceneWrapper {

    /**
     * getInstance replaces this in place when the same engine id is requested again. The wrapper
     * methods that send a token read it at call time, so a swap affects every later call made
     * through this instance, including calls from code that got the instance earlier.
     */
    private MapSceneObjDef.BundleToken mBundleToken;

    /**
     * Keyed by boxed engine id, and also the lock object in getInstance. All shown reads and
     * writes happen inside that synchronized block. No code here removes entries, so a wrapper
     * stays reachable from this map once it is created.
     */
    private static Map<Integer, VMapSceneWrapper> sVMapObjMap = new HashMap<>();
    /**
     * Assigned once in the constructor and not changed afterward, so it stays equal to the key
     * this wrapper is stored under in sVMapObjMap. Wrapper methods pass it as the first int to the
     * native calls and to the scene-id lookups.
     */
    private int mEngineId;
    /**
     * Starts at -1 until setMainEngineId is called; getInstance(token) reads it. It is not
     * guarded by the registry lock.
     */
    private static int sMainEngineId = -1;

    /**
     * Private so that getInstance is the only path to a new instance, which keeps the rule of one
     * registered wrapper per engine id.
     */
    private VMapSceneWrapper(int engineId, MapSceneObjDef.BundleToken token) {
        mEngineId = engineId;
        mBundleToken = token;
    }

    // One wrapper per engine id; an existing one gets the new bundle token.
    public static VMapSceneWrapper getInstance(int engineId, MapSceneObjDef.BundleToken token) {
        // Lookup and insert run under one lock, so two threads asking for the same new engine id
        // cannot both construct a wrapper. The token swap on a hit happens under the same lock.
        synchronized (sVMapObjMap) {
            // engineId is autoboxed to Integer, and HashMap matches keys by equals, so equal ids
            // find the same entry even when they are boxed separately.
            VMapSceneWrapper target = sVMapObjMap.get(engineId);
            if (target != null) {
                // On a hit only the token changes; the engine id and the identity of the wrapper
                // stay the same. Example: getInstance(7, a) followed by getInstance(7, b) returns
                // one object, which now sends b.value() to the natives; getInstance(8, c) then
                // adds a second entry.
                target.setBundleToken(token);
                return target;
            }
            // Miss path: the wrapper is built and put into the map before it is returned, so the
            // next call with this engine id takes the hit path above.
            target = new VMapSceneWrapper(engineId, token);
            sVMapObjMap.put(engineId, target);
            return target;
        }
    }

    /**
     * Private and reached only from getInstance, inside its synchronized block; nothing else in
     * the class replaces the token.
     */
    private void setBundleToken(MapSceneObjDef.BundleToken token){
        mBundleToken = token;
    }

    /**
     * Must run before getInstance(BundleToken) in debug builds, which throw while the value is
     * still negative. A later call overwrites the id, and any wrapper already made for the old id
     * stays in the registry under that old key.
     */
    public static void setMainEngineId(int mainEngineId) {
        sMainEngineId = mainEngineId;
    }

    /**
     * Java evaluates arguments left to right, so the scene-name lookup through nativeGetSceneID
     * runs before mBundleToken.value() is read. The trailing false is what the named-scene getters
     * pass; getRealBuildTextureVisible passes true together with the global scene id.
     */
    public boolean getBuildTextureVisible(String str) {
        return nativeGetBuildTextureVisible(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    /**
     * Returns the object the native call builds. setBuildingAnimation accepts the same
     * BuildingAnimationInfo type for a named scene.
     */
    public MapSceneObjDef.BuildingAnimationInfo getBuildingAnimation(String str) {
        return nativeGetBuildingAnimation(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    /**
     * The result type Int32AndBoolInfo is also the payload of setChangeLightStatus and
     * setGlobalChangeLightStatus, so a value read here can be handed back to either of them.
     */
    public MapSceneObjDef.Int32AndBoolInfo getChangeLightStatus(String str) {
        return nativeGetChangeLightStatus(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    /**
     * Costs two native calls, one to resolve str and one to read the flag. setDrawPoiBound and
     * setGlobalDrawPoiBound write this flag through nativeSetDrawPoiBound.
     */
    public boolean getDrawPoiBound(String str) {
        return nativeGetDrawPoiBound(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    /**
     * The write side is setEnableClearFocus for a named scene or setGlobalEnableClearFocus for the
     * global id; both reach the same native setter.
     */
    public boolean getEnableClearFocus(String str) {
        return nativeGetEnableClearFocus(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    /**
     * Reads the guide flag for the scene resolved from str. setEnableGuide and
     * setGlobalEnableGuide write it.
     */
    public boolean getEnableGuide(String str) {
        return nativeGetEnableGuide(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    /**
     * Same shape as the other boolean getters: engine id, resolved scene id, token value, false.
     * The write side is setEnableHeat or setGlobalEnableHeat.
     */
    public boolean getEnableHeat(String str) {
        return nativeGetEnableHeat(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    /**
     * Only a named-scene write exists for this flag (setEnableItemFocusForLoop); there is no
     * Global setter, though getRealEnableItemFocusForLoop reads the global scene.
     */
    public boolean getEnableItemFocusForLoop(String str) {
        return nativeGetEnableItemFocusForLoop(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    /**
     * Paired with setEnableLayerClickAutoFocus; as with item focus, no Global setter is present
     * for this flag.
     */
    public boolean getEnableLayerClickAutoFocus(String str) {
        return nativeGetEnableLayerClickAutoFocus(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    /**
     * Reads the pinch-move flag; setEnablePinchMove is its only writer here, and
     * getRealEnablePinchMove queries the global scene.
     */
    public boolean getEnablePinchMove(String str) { 
        return nativeGetEnablePinchMove(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    /**
     * setEnableSimple3DHeight and setGlobalEnableSimple3DHeight write this flag through
     * nativeSetEnableSimple3DHeight.
     */
    public boolean getEnableSimple3DHeight(String str) {
        return nativeGetEnableSimple3DHeight(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    /**
     * Returns GradualStateInfo rather than a boolean despite the Enable prefix;
     * setEnableStyleGradual takes the same object type.
     */
    public MapSceneObjDef.GradualStateInfo getEnableStyleGradual(String str) {
        return nativeGetEnableStyleGradual(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    /**
     * setEnableTrafficForceRefresh and its Global variant both write through
     * nativeSetEnableTrafficForceRefresh.
     */
    public boolean getEnableTrafficForceRefresh(String str) {
        return nativeGetEnableTrafficForceRefresh(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    /**
     * Reads the zoom-pitch flag; setEnableZoomPitch writes it for a named scene.
     */
    public boolean getEnableZoomPitch(String str) { 
        return nativeGetEnableZoomPitch(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    /**
     * Returns the int unchanged from the native call; setGestureCenterType and
     * setGlobalGestureCenterType send an int back the same way.
     */
    public int getGestureCenterType(String str) { 
        return nativeGetGestureCenterType(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    /**
     * Returns void, so the caller-supplied param is the only object handed to the engine to read
     * or fill. Pass a non-null, reusable Int32AndBoolInfo; the same type is the payload of
     * setGestureOnOff.
     */
    public void getGestureOnOff(String str, MapSceneObjDef.Int32AndBoolInfo param) {
        nativeGetGestureOnOff(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false, param);
    }
    /**
     * Takes its engine id as an argument instead of using mEngineId, so it can query any engine.
     * The wrapper's own Real and Global methods pass mEngineId. The id is fetched natively on
     * every call and nothing is cached.
     */
    public int getGlobalSceneID(int engineId) { 
        return nativeGetGlobalSceneID(engineId);
    }
    /**
     * Boolean getter for the arrival-scene flag. setIsArrivalSceneOn writes it, and
     * setArrivalSceneParams is a separate call that takes a FocusControlConfigParam.
     */
    public boolean getIsArrivalSceneOn(String str) { 
        return nativeGetIsArrivalSceneOn(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    /**
     * Paired with setIsBuildNormalOn and setGlobalIsBuildNormalOn. The Process variants
     * (getProcessBuildingNormal) use a different native.
     */
    public boolean getIsBuildNormalOn(String str) { 
        return nativeGetIsBuildNormalOn(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    /**
     * Reads the denoise flag for a scene. getUndiffIsBuildingDenoiseBtnShow is a separate query
     * that sends no scene id.
     */
    public boolean getIsBuildingDenoiseOn(String str) {
        return nativeGetIsBuildingDenoiseOn(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    /**
     * The only writer for this flag is setIsCameraHeadChange; no Global setter is present.
     */
    public boolean getIsCameraHeadChange(String str) {
        return nativeGetIsCameraHeadChange(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    /**
     * Written by setIsDynamicTrafficOn or setGlobalIsDynamicTrafficOn through
     * nativeSetIsDynamicTrafficOn.
     */
    public boolean getIsDynamicTrafficOn(String str) {
        return nativeGetIsDynamicTrafficOn(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    /**
     * Paired with setIsEarthFixedProjectCenter and its Global variant; getProjectionCenter reads
     * the centre value itself.
     */
    public boolean getIsEarthFixedProjectCenter(String str) {
        return nativeGetIsEarthFixedProjectCenter(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    /**
     * Boolean getter paired with setIsEarthOn and setGlobalIsEarthOn.
     */
    public boolean getIsEarthOn(String str) {
        return nativeGetIsEarthOn(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    /**
     * Returns before any answer reaches Java. geoPoint and callback go unchanged to the native
     * call, which receives the callback object to report through, so the callback must stay usable
     * after this method returns.
     */
    public void getIsFineModelExistAsync(String str, MapSceneObjDef.FineModelCoordParam geoPoint, IVmapGetCmdAsync callback) {
        nativeGetIsFineModelExistAsync(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false, geoPoint, callback);
    }
    /**
     * Reads the HD-mode flag for the resolved scene; setIsHDModeShowOn writes it.
     */
    public boolean getIsHDModeShowOn(String str) {
        return nativeGetIsHDModeShowOn(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    /**
     * Paired with setIsLaneRoadOn; no Global setter is present for lane roads.
     */
    public boolean getIsLaneRoadOn(String str) { 
        return nativeGetIsLaneRoadOn(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    /**
     * Reads whether render-complete listening is set for the scene; setIsListenRenderComplete
     * writes it.
     */
    public boolean getIsListenRenderComplete(String str) { 
        return nativeGetIsListenRenderComplete(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    /**
     * There is no setter with this exact name; setResetMapStatus and setGlobalResetMapStatus write
     * through nativeSetResetMapStatus.
     */
    public boolean getIsNeedResetMapStatus(String str) {
        return nativeGetIsNeedResetMapStatus(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    /**
     * Paired with setIsRenderPaused and setGlobalIsRenderPaused.
     */
    public boolean getIsRenderPaused(String str) { 
        return nativeGetIsRenderPaused(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    /**
     * Reads the road-name flag; setIsRoadNameOn writes it for a named scene.
     */
    public boolean getIsRoadNameOn(String str) { 
        return nativeGetIsRoadNameOn(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    /**
     * setIsScenicHdmapOn and setGlobalIsScenicHdmapOn write this flag.
     */
    public boolean getIsScenicHdmapOn(String str) {
        return nativeGetIsScenicHdmapOn(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    /**
     * Paired with setIsSimple3DShow. The separate getProcessSimple3D and getEnableSimple3DHeight
     * read other natives.
     */
    public boolean getIsSimple3DShow(String str) {
        return nativeGetIsSimple3DShow(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    /**
     * Boolean getter paired with setIsTmcWidenOn.
     */
    public boolean getIsTmcWidenOn(String str){
        return nativeGetIsTmcWidenOn(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    /**
     * A plain boolean, unlike getChangeLightStatus which returns Int32AndBoolInfo; setLightStatus
     * and setGlobalLightStatus write it.
     */
    public boolean getLightStatus(String str){
        return nativeGetLightStatus(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    /**
     * Returns void: coordConvertObj is the only carrier for this conversion, both for what the
     * caller supplies and for what comes back. getScreenToLonlat uses the same parameter type for
     * the opposite direction.
     */
    public void getLonlatToScreen(String str, MapSceneObjDef.CoordConvertParam coordConvertObj) {
        nativeGetLonlatToScreen(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false, coordConvertObj);
    }
    /**
     * Returns the int the native side reports; setMapBMDStyle sends an int style back unchanged.
     */
    public int getMapBMDStyle(String str) {
        return nativeGetMapBMDStyle(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    /**
     * Returns a native-built MapBound; setMapBound and setGlobalMapBound accept the same type.
     */
    public MapSceneObjDef.MapBound getMapBound(String str) {
        return nativeGetMapBound(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    /**
     * MapCenterInfo is also the payload of setMapCenter and setGlobalMapCenter.
     */
    public MapSceneObjDef.MapCenterInfo getMapCenter(String str) {
        return nativeGetMapCenter(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    /**
     * Returns a float level; setMapLevel and setGlobalMapLevel take a float. setZoomIn and
     * setZoomOut change the level without passing a value.
     */
    public float getMapLevel(String str){
        return nativeGetMapLevel(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    /**
     * ModeAndTimeAndSwitchInfo is also what setMapModeTimeSwitch and setGlobalMapModeTimeSwitch
     * send.
     */
    public MapSceneObjDef.ModeAndTimeAndSwitchInfo getMapModeTimeSwitch(String str) {
        return nativeGetMapModeTimeSwitch(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    /**
     * Paired with setMapScreenAdapterParam, which takes the same MapScreenAdapterParamInfo type.
     */
    public MapSceneObjDef.MapScreenAdapterParamInfo getMapScreenAdapterParam(String str) {
        return nativeGetMapScreenAdapterParam(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    /**
     * Boolean 3D-mode flag; setMapState3DModeOn and its Global variant write it.
     */
    public boolean getMapState3DModeOn(String str) {
        return nativeGetMapState3DModeOn(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    /**
     * Paired with setMapStateLockHover and setGlobalMapStateLockHover.
     */
    public boolean getMapStateLockHover(String str) {
        return nativeGetMapStateLockHover(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    /**
     * Paired with setMapStateLockRotate and setGlobalMapStateLockRotate.
     */
    public boolean getMapStateLockRotate(String str) {
        return nativeGetMapStateLockRotate(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    /**
     * Reads the traffic flag; setMapTrafficState and setGlobalMapTrafficState write it through
     * nativeSetMapTrafficState.
     */
    public boolean getMapTrafficState(String str) {
        return nativeGetMapTrafficState(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    /**
     * Returns the colour int exactly as the native call gives it; this wrapper does not unpack
     * channels. setMaskColor sends an int back.
     */
    public int getMaskColor(String str) {
        return nativeGetMaskColor(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    /**
     * Returns the native int unchanged. The Java side neither clamps it nor compares it with
     * getMinRenderFPS.
     */
    public int getMaxRenderFPS(String str) {
        return nativeGetMaxRenderFPS(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    /**
     * Float upper zoom bound for the scene; setMaxZoomLevel and setGlobalMaxZoomLevel write it.
     */
    public float getMaxZoomLevel(String str) { 
        return nativeGetMaxZoomLevel(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    /**
     * Returns a MeterLenParam built by the native call; this class has no setter for it.
     */
    public MapSceneObjDef.MeterLenParam getMeterLen(String str) {
        return nativeGetMeterLen(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    /**
     * Lower render-rate int, written by setMinRenderFPS; unlike the max rate there is no Global
     * setter.
     */
    public int getMinRenderFPS(String str){
        return nativeGetMinRenderFPS(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    /**
     * Float lower zoom bound; setMinZoomLevel and setGlobalMinZoomLevel write it.
     */
    public float getMinZoomLevel(String str) {
        return nativeGetMinZoomLevel(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    /**
     * MovableAreaInfo is also the payload of setMovableArea and setGlobalMovableArea.
     */
    public MapSceneObjDef.MovableAreaInfo getMovableArea(String str) {
        return nativeGetMovableArea(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    /**
     * Void with a MoveMapAnimationParam argument, so param is the channel for the answer.
     * setMoveMap passes the same type the other way.
     */
    public void getMoveMap(String str, MapSceneObjDef.MoveMapAnimationParam param) {
        nativeGetMoveMap(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false, param);
    }
    /**
     * Paired with setNotResponseMapPoiClick; no Global setter exists for it.
     */
    public boolean getNotResponseMapPoiClick(String str) {
        return nativeGetNotResponseMapPoiClick(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    /**
     * setOnlyResponseClickGesture and setGlobalOnlyResponseClickGesture write this flag.
     */
    public boolean getOnlyResponseClickGesture(String str) { 
        return nativeGetOnlyResponseClickGesture(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    /**
     * Paired with setOpenFBOControl and setGlobalOpenFBOControl.
     */
    public boolean getOpenFBOControl(String str) {
        return nativeGetOpenFBOControl(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    /**
     * Float pitch for the scene; setPitchAngle and setGlobalPitchAngle send a float back.
     */
    public float getPitchAngle(String str) {
        return nativeGetPitchAngle(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    /**
     * One of seven Process flags (Building, BuildingNormal, Indoor, Label, Region, Road,
     * Simple3D), each with its own native getter and setter.
     */
    public boolean getProcessBuilding(String str) {
        return nativeGetProcessBuilding(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    /**
     * Process flag read through nativeGetProcessBuildingNormal. getIsBuildNormalOn reads a
     * different native.
     */
    public boolean getProcessBuildingNormal(String str) { 
        return nativeGetProcessBuildingNormal(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    /**
     * Process flag for indoor data; setProcessIndoor and setGlobalProcessIndoor write it.
     */
    public boolean getProcessIndoor(String str){
        return nativeGetProcessIndoor(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    /**
     * Process flag for labels; written by setProcessLabel or setGlobalProcessLabel.
     */
    public boolean getProcessLabel(String str) {
        return nativeGetProcessLabel(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    /**
     * Process flag for regions; written by setProcessRegion or setGlobalProcessRegion.
     */
    public boolean getProcessRegion(String str) {
        return nativeGetProcessRegion(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    /**
     * Process flag for roads; written by setProcessRoad or setGlobalProcessRoad.
     */
    public boolean getProcessRoad(String str){
        return nativeGetProcessRoad(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    /**
     * Last of the Process getters; setProcessSimple3D and setGlobalProcessSimple3D write it.
     */
    public boolean getProcessSimple3D(String str) {
        return nativeGetProcessSimple3D(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    /**
     * MapProjectionCenter is also what setProjectionCenter and setGlobalProjectionCenter send.
     */
    public MapSceneObjDef.MapProjectionCenter getProjectionCenter(String str) {
        return nativeGetProjectionCenter(mEngineId, getSceneId(mEngineId, str), mBundleToken.value(), false);
    }
    // The "Real" getters query the engine's global scene instead of a named one.
    public boolean getRealBuildTextureVisible() {
        // Each Real getter makes two native calls: nativeGetGlobalSceneID for this engine, then
        // the query itself with true in the slot where the named-scene getter passes false.
        return nativeGetBuildTextureVisible(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }
    /**
     * Same native as getBuildingAnimation; only the scene id source and the trailing boolean
     * differ.
     */
    public MapSceneObjDef.BuildingAnimationInfo getRealBuildingAnimation() {
        return nativeGetBuildingAnimation(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }
    /**
     * Global-scene read of the Int32AndBoolInfo light status; setGlobalChangeLightStatus writes
     * that scene.
     */
    public MapSceneObjDef.Int32AndBoolInfo getRealChangeLightStatus() {
        return nativeGetChangeLightStatus(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }
    /**
     * Reads the POI-bound flag of the global scene; setGlobalDrawPoiBound is the matching write.
     */
    public boolean getRealDrawPoiBound() {
        return nativeGetDrawPoiBound(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }
    /**
     * Global read through nativeGetEnableClearFocus with true; the write side is
     * setGlobalEnableClearFocus.
     */
    public boolean getRealEnableClearFocus() {
        return nativeGetEnableClearFocus(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }
    /**
     * Global-scene guide flag; paired with setGlobalEnableGuide.
     */
    public boolean getRealEnableGuide() {
        return nativeGetEnableGuide(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }
    /**
     * Global-scene heat flag; paired with setGlobalEnableHeat.
     */
    public boolean getRealEnableHeat() {
        return nativeGetEnableHeat(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }
    /**
     * Reads the global scene even though only a named-scene setter exists for this flag.
     */
    public boolean getRealEnableItemFocusForLoop() {
        return nativeGetEnableItemFocusForLoop(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }
    /**
     * Global read of layer-click auto focus; this class has no Global setter for it.
     */
    public boolean getRealEnableLayerClickAutoFocus() {
        return nativeGetEnableLayerClickAutoFocus(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }
    /**
     * Global pinch-move read; writes go through setEnablePinchMove with a scene name.
     */
    public boolean getRealEnablePinchMove() { 
        return nativeGetEnablePinchMove(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }
    /**
     * Global read paired with setGlobalEnableSimple3DHeight.
     */
    public boolean getRealEnableSimple3DHeight() {
        return nativeGetEnableSimple3DHeight(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }
    /**
     * Returns GradualStateInfo for the global scene; only the named-scene setEnableStyleGradual
     * writes this type.
     */
    public MapSceneObjDef.GradualStateInfo getRealEnableStyleGradual() {
        return nativeGetEnableStyleGradual(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }
    /**
     * Global read paired with setGlobalEnableTrafficForceRefresh.
     */
    public boolean getRealEnableTrafficForceRefresh() {
        return nativeGetEnableTrafficForceRefresh(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }
    /**
     * Global zoom-pitch read; setEnableZoomPitch needs a scene name to write.
     */
    public boolean getRealEnableZoomPitch() {
        return nativeGetEnableZoomPitch(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }
    /**
     * Returns the global scene's int unchanged; setGlobalGestureCenterType is the write.
     */
    public int getRealGestureCenterType() { 
        return nativeGetGestureCenterType(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }
    /**
     * Void like getGestureOnOff: param carries the exchange for the global scene, so it must be
     * non-null and owned by the caller.
     */
    public void getRealGestureOnOff(MapSceneObjDef.Int32AndBoolInfo param) {
        nativeGetGestureOnOff(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true, param);
    }
    /**
     * Global arrival-scene flag; writes require a scene name through setIsArrivalSceneOn.
     */
    public boolean getRealIsArrivalSceneOn() {
        return nativeGetIsArrivalSceneOn(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }
    /**
     * Global read paired with setGlobalIsBuildNormalOn.
     */
    public boolean getRealIsBuildNormalOn() {
        return nativeGetIsBuildNormalOn(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }
    /**
     * Global read paired with setGlobalIsBuildingDenoiseOn.
     */
    public boolean getRealIsBuildingDenoiseOn() {
        return nativeGetIsBuildingDenoiseOn(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }
    /**
     * Global camera-heading flag; only setIsCameraHeadChange writes it, by scene name.
     */
    public boolean getRealIsCameraHeadChange() {
        return nativeGetIsCameraHeadChange(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }
    /**
     * Global read paired with setGlobalIsDynamicTrafficOn.
     */
    public boolean getRealIsDynamicTrafficOn() {
        return nativeGetIsDynamicTrafficOn(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }
    /**
     * Global read paired with setGlobalIsEarthFixedProjectCenter.
     */
    public boolean getRealIsEarthFixedProjectCenter() {
        return nativeGetIsEarthFixedProjectCenter(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }
    /**
     * Global read paired with setGlobalIsEarthOn.
     */
    public boolean getRealIsEarthOn() {
        return nativeGetIsEarthOn(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }
    public void getRealIsFineModelExistAsync(MapSceneObjDef.FineModelCoordParam geoPoint, IVmapGetCmdAsync callback) {
        // The global id is resolved before the async native call starts; the answer arrives only
        // through callback, as in the named-scene version.
        nativeGetIsFineModelExistAsync(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true, geoPoint, callback);
    }


    /**
     * Global HD-mode read; the write side is setIsHDModeShowOn with a scene name.
     */
    public boolean getRealIsHDModeShowOn() {
        return nativeGetIsHDModeShowOn(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    /**
     * Global lane-road read; no Global setter exists for it.
     */
    public boolean getRealIsLaneRoadOn() {
        return nativeGetIsLaneRoadOn(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    /**
     * Global read of render-complete listening; setIsListenRenderComplete writes it by scene name.
     */
    public boolean getRealIsListenRenderComplete() {
        return nativeGetIsListenRenderComplete(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    /**
     * Global read of the reset flag; setGlobalResetMapStatus writes through
     * nativeSetResetMapStatus.
     */
    public boolean getRealIsNeedResetMapStatus() {
        return nativeGetIsNeedResetMapStatus(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    /**
     * Global read paired with setGlobalIsRenderPaused.
     */
    public boolean getRealIsRenderPaused() {
        return nativeGetIsRenderPaused(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    /**
     * Global road-name read; writes need setIsRoadNameOn with a scene name.
     */
    public boolean getRealIsRoadNameOn() {
        return nativeGetIsRoadNameOn(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    /**
     * Global read paired with setGlobalIsScenicHdmapOn.
     */
    public boolean getRealIsScenicHdmapOn() {
        return nativeGetIsScenicHdmapOn(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    /**
     * Global read of simple-3D showing; only setIsSimple3DShow writes it.
     */
    public boolean getRealIsSimple3DShow() {
        return nativeGetIsSimple3DShow(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    /**
     * Global read of the TMC widen flag; only setIsTmcWidenOn writes it.
     */
    public boolean getRealIsTmcWidenOn() {
        return nativeGetIsTmcWidenOn(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    /**
     * Global read paired with setGlobalLightStatus.
     */
    public boolean getRealLightStatus() {
        return nativeGetLightStatus(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    /**
     * Void global conversion: param carries the input and any result, like getLonlatToScreen but
     * with the global scene id.
     */
    public void getRealLonlatToScreen(MapSceneObjDef.CoordConvertParam param) {
        nativeGetLonlatToScreen(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true, param);
    }

    /**
     * Global int style read; writes go through setMapBMDStyle with a scene name.
     */
    public int getRealMapBMDStyle() {
        return nativeGetMapBMDStyle(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    /**
     * Global bound read; setGlobalMapBound sends the same MapBound type back.
     */
    public MapSceneObjDef.MapBound getRealMapBound() {
        return nativeGetMapBound(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    /**
     * Global centre read; setGlobalMapCenter is the matching write.
     */
    public MapSceneObjDef.MapCenterInfo getRealMapCenter() {
        return nativeGetMapCenter(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    /**
     * Global float level; setGlobalMapLevel writes it and setGlobalZoomIn and setGlobalZoomOut
     * step it without a value.
     */
    public float getRealMapLevel() {
        return nativeGetMapLevel(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    /**
     * Global read paired with setGlobalMapModeTimeSwitch.
     */
    public MapSceneObjDef.ModeAndTimeAndSwitchInfo getRealMapModeTimeSwitch() {
        return nativeGetMapModeTimeSwitch(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    /**
     * Global read of the screen-adapter parameters; only the named-scene setter exists.
     */
    public MapSceneObjDef.MapScreenAdapterParamInfo getRealMapScreenAdapterParam() {
        return nativeGetMapScreenAdapterParam(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    /**
     * Global read paired with setGlobalMapState3DModeOn.
     */
    public boolean getRealMapState3DModeOn() {
        return nativeGetMapState3DModeOn(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    /**
     * Global read paired with setGlobalMapStateLockHover.
     */
    public boolean getRealMapStateLockHover() {
        return nativeGetMapStateLockHover(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    /**
     * Global read paired with setGlobalMapStateLockRotate.
     */
    public boolean getRealMapStateLockRotate() {
        return nativeGetMapStateLockRotate(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    /**
     * Global read paired with setGlobalMapTrafficState.
     */
    public boolean getRealMapTrafficState() {
        return nativeGetMapTrafficState(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    /**
     * Global mask colour as a raw int; writes go through setMaskColor with a scene name.
     */
    public int getRealMaskColor() {
        return nativeGetMaskColor(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    /**
     * Global read paired with setGlobalMaxRenderFPS.
     */
    public int getRealMaxRenderFPS() {
        return nativeGetMaxRenderFPS(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    /**
     * Global read paired with setGlobalMaxZoomLevel.
     */
    public float getRealMaxZoomLevel() {
        return nativeGetMaxZoomLevel(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    /**
     * Global MeterLenParam read; like the named version, it has no setter here.
     */
    public MapSceneObjDef.MeterLenParam getRealMeterLen() {
        return nativeGetMeterLen(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    /**
     * Global min render rate; unlike the max, it can only be written by scene name.
     */
    public int getRealMinRenderFPS() {
        return nativeGetMinRenderFPS(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    /**
     * Global read paired with setGlobalMinZoomLevel.
     */
    public float getRealMinZoomLevel() {
        return nativeGetMinZoomLevel(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    /**
     * Global read paired with setGlobalMovableArea.
     */
    public MapSceneObjDef.MovableAreaInfo getRealMovableArea() {
        return nativeGetMovableArea(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    /**
     * Void global move-map query through param; setMoveMap writes the same type by scene name.
     */
    public void getRealMoveMap(MapSceneObjDef.MoveMapAnimationParam param) {
        nativeGetMoveMap(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true, param);
    }

    /**
     * Global read of the POI-click flag; setNotResponseMapPoiClick writes it by scene name.
     */
    public boolean getRealNotResponseMapPoiClick() {
        return nativeGetNotResponseMapPoiClick(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    /**
     * Global read paired with setGlobalOnlyResponseClickGesture.
     */
    public boolean getRealOnlyResponseClickGesture() {
        return nativeGetOnlyResponseClickGesture(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    /**
     * Global read paired with setGlobalOpenFBOControl.
     */
    public boolean getRealOpenFBOControl() {
        return nativeGetOpenFBOControl(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    /**
     * Global pitch read; setGlobalPitchAngle sends a float back.
     */
    public float getRealPitchAngle() {
        return nativeGetPitchAngle(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    /**
     * Global Process flag for buildings; setGlobalProcessBuilding writes it.
     */
    public boolean getRealProcessBuilding() {
        return nativeGetProcessBuilding(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    /**
     * Global Process flag paired with setGlobalProcessBuildingNormal.
     */
    public boolean getRealProcessBuildingNormal() {
        return nativeGetProcessBuildingNormal(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    /**
     * Global Process flag paired with setGlobalProcessIndoor.
     */
    public boolean getRealProcessIndoor() {
        return nativeGetProcessIndoor(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    /**
     * Global Process flag paired with setGlobalProcessLabel.
     */
    public boolean getRealProcessLabel() {
        return nativeGetProcessLabel(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    /**
     * Global Process flag paired with setGlobalProcessRegion.
     */
    public boolean getRealProcessRegion() {
        return nativeGetProcessRegion(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    /**
     * Global Process flag paired with setGlobalProcessRoad.
     */
    public boolean getRealProcessRoad() {
        return nativeGetProcessRoad(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    /**
     * Global Process flag paired with setGlobalProcessSimple3D.
     */
    public boolean getRealProcessSimple3D() {
        return nativeGetProcessSimple3D(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    /**
     * Global read paired with setGlobalProjectionCenter.
     */
    public MapSceneObjDef.MapProjectionCenter getRealProjectionCenter() {
        return nativeGetProjectionCenter(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    /**
     * From here the Real getters cover values whose named-scene getters appear further down the
     * file, after the Real block, rather than above it.
     */
    public float getRealRollAngle() {
        return nativeGetRollAngle(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    /**
     * Global GradualStateInfo for SD-road fading; setSDRoadFadeState writes it by scene name.
     */
    public MapSceneObjDef.GradualStateInfo getRealSDRoadFadeState() {
        return nativeGetSDRoadFadeState(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    /**
     * Void global screen-to-coordinate query through param; the opposite direction is
     * getRealLonlatToScreen.
     */
    public void getRealScreenToLonlat(MapSceneObjDef.CoordConvertParam param) {
        nativeGetScreenToLonlat(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true, param);
    }

    /**
     * Global read paired with setGlobalShowBigIcon.
     */
    public boolean getRealShowBigIcon() {
        return nativeGetShowBigIcon(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    /**
     * Global read paired with setGlobalShowMask.
     */
    public boolean getRealShowMask() {
        return nativeGetShowMask(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    /**
     * Returns a native-built SkeletonAction; setSkeletonInfo is a separate call taking
     * SkeletonInfos.
     */
    public MapSceneObjDef.SkeletonAction getRealSkeletonAction() {
        return nativeGetSkeletonAction(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    /**
     * Global read paired with setGlobalTrafficDepthState.
     */
    public boolean getRealTrafficDepthState() {
        return nativeGetTrafficDepthState(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    /**
     * Global read paired with setGlobalTrafficHighlight.
     */
    public boolean getRealTrafficHighlight() {
        return nativeGetTrafficHighlight(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    /**
     * Global read paired with setGlobalUseDiff.
     */
    public boolean getRealUseDiff() {
        return nativeGetUseDiff(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    /**
     * Returns an ActiveIndoorEvent built natively for the global scene; there is no setter of this
     * type.
     */
    public MapSceneObjDef.ActiveIndoorEvent getRealVMapEventActiveIndoor() {
        return nativeGetVMapEventActiveIndoor(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    /**
     * Global ActiveScenicEvent read; setCleanScenicSelect is the related named-scene call with no
     * payload.
     */
    public MapSceneObjDef.ActiveScenicEvent getRealVMapEventActiveScenic() {
        return nativeGetVMapEventActiveScenic(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    /**
     * Global ActiveSubwayEvent read; setCleanSelectedSubway and setSearchedSubwayIds act by scene
     * name.
     */
    public MapSceneObjDef.ActiveSubwayEvent getRealVMapEventActiveSubway() {
        return nativeGetVMapEventActiveSubway(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    /**
     * Global ViewPortInfo read; setViewPort writes the same type by scene name.
     */
    public MapSceneObjDef.ViewPortInfo getRealViewPort() {
        return nativeGetViewPort(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    /**
     * Global yaw read; setGlobalYawAngle sends a float back.
     */
    public float getRealYawAngle() {
        return nativeGetYawAngle(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    /**
     * Returns a ZoomInAreaRadiusParam for the global scene; no setter of this type exists here.
     */
    public MapSceneObjDef.ZoomInAreaRadiusParam getRealZoomInAreaRadius() {
        return nativeGetZoomInAreaRadius(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    /**
     * Returns a ZoomInRectParam for the global scene; read-only in this class.
     */
    public MapSceneObjDef.ZoomInRectParam getRealZoomInRect() {
        return nativeGetZoomInRect(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), true);
    }

    /**
     * Named-scene counterpart of getRealRollAngle: same native, scene id from getSceneId, boolean
     * false.
     */
    public float getRollAngle(String sceneName) {
        return nativeGetRollAngle(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), false);
    }

    /**
     * Named-scene GradualStateInfo read; setSDRoadFadeState sends the same type.
     */
    public MapSceneObjDef.GradualStateInfo getSDRoadFadeState(String sceneName) {
        return nativeGetSDRoadFadeState(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), false);
    }

    /**
     * Public and taking an engine id like getGlobalSceneID; the wrapper methods pass their own
     * mEngineId. Nothing caches the name-to-id result, so each named-scene call repeats this
     * native lookup.
     */
    public int getSceneId(int engineId, String sceneName) {
        return nativeGetSceneID(engineId, sceneName);
    }

    /**
     * Void named-scene conversion; param is both the input and the carrier for any result.
     */
    public void getScreenToLonlat(String sceneName, MapSceneObjDef.CoordConvertParam param) {
        nativeGetScreenToLonlat(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), false, param);
    }

    /**
     * Named read of the big-icon flag; setShowBigIcon writes it.
     */
    public boolean getShowBigIcon(String sceneName) {
        return nativeGetShowBigIcon(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), false);
    }

    /**
     * Named read of the mask flag; setShowMask writes it, and setMaskColor sets the colour
     * separately.
     */
    public boolean getShowMask(String sceneName) {
        return nativeGetShowMask(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), false);
    }

    /**
     * Named-scene SkeletonAction read, same native as getRealSkeletonAction with false.
     */
    public MapSceneObjDef.SkeletonAction getSkeletonAction(String sceneName) {
        return nativeGetSkeletonAction(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), false);
    }

    /**
     * Named read paired with setTrafficDepthState.
     */
    public boolean getTrafficDepthState(String sceneName) {
        return nativeGetTrafficDepthState(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), false);
    }

    /**
     * Named read paired with setTrafficHighlight.
     */
    public boolean getTrafficHighlight(String sceneName) {
        return nativeGetTrafficHighlight(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), false);
    }

    /**
     * Undiff calls send only the engine id and the token value: no scene lookup and no boolean.
     * info is the sole carrier of input and result, since the native call returns void.
     */
    public void getUndiffCalcLowestYIntersect(MapSceneObjDef.CalcLowestYIntersectInfo info) {
        nativeGetUndiffCalcLowestYIntersect(mEngineId, mBundleToken.value(), info);
    }

    /**
     * Void like the other Undiff calculations; boundinfo must hold the input bound and receives
     * whatever the native side writes.
     */
    public void getUndiffCalcMapPostureForMapBound(MapSceneObjDef.CalcMapPostureForMapBoundinfo boundinfo) {
        nativeGetUndiffCalcMapPostureForMapBound(mEngineId, mBundleToken.value(), boundinfo);
    }

    /**
     * param is the only channel for the id and any mode type; no scene id is involved.
     */
    public void getUndiffImmersiveModeTypeForId(MapSceneObjDef.ImmersiveModelTypeForIdParam param) {
        nativeGetUndiffImmersiveModeTypeForId(mEngineId, mBundleToken.value(), param);
    }

    /**
     * One native call with no scene lookup, so it costs less than the scene getters, which need
     * two.
     */
    public boolean getUndiffIsBuildingDenoiseBtnShow() {
        return nativeGetUndiffIsBuildingDenoiseBtnShow(mEngineId, mBundleToken.value());
    }

    /**
     * Returns the boolean straight from the native call; setGlobalImmersiveSwitchInfo and
     * setImmersiveSwitchInfo are the related writers.
     */
    public boolean getUndiffIsImmersiveOn() {
        return nativeGetUndiffIsImmersiveOn(mEngineId, mBundleToken.value());
    }

    /**
     * The point and polygon go in through info, and any result has to come back through it because
     * the call is void.
     */
    public void getUndiffIsPointInPolygon(MapSceneObjDef.CalcIsPointInPolygonInfo info) {
        nativeGetUndiffIsPointInPolygon(mEngineId, mBundleToken.value(), info);
    }

    /**
     * Void query whose input and output both travel in the MapPostureInfo the caller owns.
     */
    public void getUndiffNewMapCenterForMapPostureInfo(MapSceneObjDef.MapPostureInfo info) {
        nativeGetUndiffNewMapCenterForMapPostureInfo(mEngineId, mBundleToken.value(), info);
    }

    /**
     * Query form paired with getUndiffRequestMapThemeResource; both are void and fill their info
     * objects.
     */
    public void getUndiffQueryMapThemeResource(MapSceneObjDef.MapThemeResQueryInfo info) {
        nativeGetUndiffQueryMapThemeResource(mEngineId, mBundleToken.value(), info);
    }

    /**
     * Returns the String exactly as the native call produces it; this class does not parse or
     * check it.
     */
    public String getUndiffRenderAosDataVersion() {
        return nativeGetUndiffRenderAosDataVersion(mEngineId, mBundleToken.value());
    }

    /**
     * Returns the int unchanged; its meaning is defined by the native layer.
     */
    public int getUndiffRenderVendor() {
        return nativeGetUndiffRenderVendor(mEngineId, mBundleToken.value());
    }

    /**
     * Request counterpart of getUndiffQueryMapThemeResource, with a MapThemeResRequestInfo
     * payload.
     */
    public void getUndiffRequestMapThemeResource(MapSceneObjDef.MapThemeResRequestInfo info) {
        nativeGetUndiffRequestMapThemeResource(mEngineId, mBundleToken.value(), info);
    }

    /**
     * Returns a String straight from the native call; setUndiffSocialCheckInEnter and related
     * calls send data the other way.
     */
    public String getUndiffSocialCheckInParamInfo() {
        return nativeGetUndiffSocialCheckInParamInfo(mEngineId, mBundleToken.value());
    }

    /**
     * Named read paired with setUseDiff; getRealUseDiff reads the global scene.
     */
    public boolean getUseDiff(String sceneName) {
        return nativeGetUseDiff(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), false);
    }

    /**
     * Named-scene ActiveIndoorEvent read; setIndoorInfoActives and setClearIndoorInfoActives
     * change indoor state.
     */
    public MapSceneObjDef.ActiveIndoorEvent getVMapEventActiveIndoor(String sceneName) {
        return nativeGetVMapEventActiveIndoor(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), false);
    }

    /**
     * Named-scene ActiveScenicEvent read with the false flag.
     */
    public MapSceneObjDef.ActiveScenicEvent getVMapEventActiveScenic(String sceneName) {
        return nativeGetVMapEventActiveScenic(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), false);
    }

    /**
     * Named-scene ActiveSubwayEvent read; setCanHighlightSubway controls highlighting separately.
     */
    public MapSceneObjDef.ActiveSubwayEvent getVMapEventActiveSubway(String sceneName) {
        return nativeGetVMapEventActiveSubway(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), false);
    }

    /**
     * Named read of the view port; setViewPort writes the same ViewPortInfo type.
     */
    public MapSceneObjDef.ViewPortInfo getViewPort(String sceneName) {
        return nativeGetViewPort(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), false);
    }

    /**
     * Named yaw read; setYawAngle sends a float back.
     */
    public float getYawAngle(String sceneName) {
        return nativeGetYawAngle(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), false);
    }

    /**
     * Named-scene ZoomInAreaRadiusParam read; read-only here.
     */
    public MapSceneObjDef.ZoomInAreaRadiusParam getZoomInAreaRadius(String sceneName) {
        return nativeGetZoomInAreaRadius(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), false);
    }

    /**
     * Named-scene ZoomInRectParam read; read-only here.
     */
    public MapSceneObjDef.ZoomInRectParam getZoomInRect(String sceneName) {
        return nativeGetZoomInRect(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), false);
    }

    /**
     * Setters carry no boolean, unlike getters: engine id, resolved scene id, token value, then
     * the payload. infos goes through unchanged.
     */
    public void set3DGeometryInfo(String sceneName, MapSceneObjDef.Geometry3DInfos infos) {
        nativeSet3DGeometryInfo(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), infos);
    }

    /**
     * Sends an Int64Info for the resolved scene; the wrapper does not read or keep its contents.
     */
    public void setAJXContextID(String sceneName, MapSceneObjDef.Int64Info info) {
        nativeSetAJXContextID(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), info);
    }

    /**
     * Scene-scoped parking-building payload; setPreLoadIndoorParking and setIndoorParkingHighLight
     * are separate calls.
     */
    public void setActiveIndoorParkingBuilding(String sceneName, MapSceneObjDef.ActiveIndoorParkingBuildingInfo info) {
        nativeSetActiveIndoorParkingBuilding(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), info);
    }

    /**
     * Adds a collision definition; setRemoveCollisionDefinition and setClearCollisionDefinitions
     * undo it one at a time or all at once.
     */
    public void setAddCollisionDefinition(String sceneName, MapSceneObjDef.CollisionDefinitionParam param) {
        nativeSetAddCollisionDefinition(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), param);
    }

    /**
     * Same native as setGlobalAddGroupAnimation, which differs only in using the global scene id.
     */
    public void setAddGroupAnimation(String sceneName, MapSceneObjDef.AnimationGroupInfo info) {
        nativeSetAddGroupAnimation(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), info);
    }

    /**
     * Adds a POI filter for the named scene; setRemovePoiFilter removes one by String and
     * setClearAllPoiFilter removes all.
     */
    public void setAddPoiFilter(String sceneName, MapSceneObjDef.AddPoiFilterParam param) {
        nativeSetAddPoiFilter(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), param);
    }

    /**
     * Point-item move animation for the resolved scene; setUpdatePointItemPosition moves an item
     * without an animation object.
     */
    public void setAddPointItemMoveAnimation(String sceneName, MapSceneObjDef.AnimationPointItemMoveInfo info) {
        nativeSetAddPointItemMoveAnimation(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), info);
    }

    /**
     * Adds a posture animation from an AnimationJsonInfo. The remove, replay and stop calls take
     * an int instead of this object.
     */
    public void setAddPostureAnimation(String sceneName, MapSceneObjDef.AnimationJsonInfo info) {
        nativeSetAddPostureAnimation(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), info);
    }

    /**
     * Scene-change animation payload; like every setter in this class it returns void and reports
     * nothing back.
     */
    public void setAddSceneChangeAnimation(String sceneName, MapSceneObjDef.AnimationSceneChangeInfo info) {
        nativeSetAddSceneChangeAnimation(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), info);
    }


    /**
     * The this.-qualified fields read the same values as the unqualified form used elsewhere;
     * setGlobalAddViewPivotGroupAnimation sends the same payload to the global scene.
     */
    public void setAddViewPivotGroupAnimation(String str, MapSceneObjDef.AnimationViewPivotGroupInfo animationViewPivotGroupInfo) {
        nativeSetAddViewPivotGroupAnimation(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), animationViewPivotGroupInfo);
    }

    /**
     * Single boolean for all open layers; setOpenLayerOn targets one layer through an
     * OpenlayerItem.
     */
    public void setAllOpenLayerOn(String str, boolean z) {
        nativeSetAllOpenLayerOn(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), z);
    }

    /**
     * Sends label animation data for the resolved scene.
     */
    public void setAnimationLabelInfo(String str, MapSceneObjDef.AnimationLabelInfo animationLabelInfo) {
        nativeSetAnimationLabelInfo(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), animationLabelInfo);
    }

    /**
     * Append form of line data; setLineInfo and setMultiLineInfo take the same LineInfos type
     * through different natives.
     */
    public void setAppendLineInfo(String str, MapSceneObjDef.LineInfos lineInfos) {
        nativeSetAppendLineInfo(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), lineInfos);
    }

    /**
     * Takes a FocusControlConfigParam; the on/off switch for the arrival scene is
     * setIsArrivalSceneOn.
     */
    public void setArrivalSceneParams(String str, MapSceneObjDef.FocusControlConfigParam focusControlConfigParam) {
        nativeSetArrivalSceneParams(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), focusControlConfigParam);
    }

    /**
     * Arrow data for the scene; setIndicativeArrowInfos takes a different type for indicative
     * arrows.
     */
    public void setArrowInfo(String str, MapSceneObjDef.ArrowInfos arrowInfos) {
        nativeSetArrowInfo(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), arrowInfos);
    }

    /**
     * One of several calls that take a WiaParam: setClearWiaLayer, setCloseWiaScene,
     * setOpenWiaScene, setWiaData and setWiaVisible.
     */
    public void setAsyncViewPortExpandIds(String str, MapSceneObjDef.WiaParam wiaParam) {
        nativeSetAsyncViewPortExpandIds(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), wiaParam);
    }

    /**
     * Named-scene write read back by getBuildTextureVisible; setGlobalBuildTextureVisible targets
     * the global scene.
     */
    public void setBuildTextureVisible(String str, boolean z) {
        nativeSetBuildTextureVisible(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), z);
    }

    /**
     * BuildingAnimationInfo is the type getBuildingAnimation returns, so a read value can be
     * changed and sent back.
     */
    public void setBuildingAnimation(String str, MapSceneObjDef.BuildingAnimationInfo buildingAnimationInfo) {
        nativeSetBuildingAnimation(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), buildingAnimationInfo);
    }

    /**
     * Boolean for subway highlighting; setCleanSelectedSubway clears a selection and takes no
     * payload.
     */
    public void setCanHighlightSubway(String str, boolean z) {
        nativeSetCanHighlightSubway(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), z);
    }

    /**
     * Int32AndBoolInfo write, read back by getChangeLightStatus.
     */
    public void setChangeLightStatus(String str, MapSceneObjDef.Int32AndBoolInfo int32AndBoolInfo) {
        nativeSetChangeLightStatus(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), int32AndBoolInfo);
    }

    /**
     * Sends a StyleFeatureStateChangeParam for the scene; nothing is returned.
     */
    public void setChangeStyleFeatureState(String str, MapSceneObjDef.StyleFeatureStateChangeParam styleFeatureStateChangeParam) {
        nativeSetChangeStyleFeatureState(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), styleFeatureStateChangeParam);
    }

    /**
     * Removes third-party labels by GUID array; setClear3LabelsWithType removes them by type
     * instead.
     */
    public void setClean3rdLabelsWithPoiData(String str, MapSceneObjDef.ThirdLabelItemGuidArray thirdLabelItemGuidArray) {
        nativeSetClean3rdLabelsWithPoiData(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), thirdLabelItemGuidArray);
    }

    /**
     * No payload: only the scene is identified, so the clean applies to whatever indoor data the
     * native side holds for it.
     */
    public void setCleanIndoorData(String str) {
        nativeSetCleanIndoorData(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value());
    }

    /**
     * No-payload clear of the open-layer selection in the resolved scene.
     */
    public void setCleanOpenlayerSelect(String str) {
        nativeSetCleanOpenlayerSelect(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value());
    }

    /**
     * No-payload clear of the scenic selection; getVMapEventActiveScenic reads the related event.
     */
    public void setCleanScenicSelect(String str) {
        nativeSetCleanScenicSelect(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value());
    }

    /**
     * No-payload clear of the selected subway in the resolved scene.
     */
    public void setCleanSelectedSubway(String str) {
        nativeSetCleanSelectedSubway(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value());
    }

    /**
     * Type-based counterpart of setClean3rdLabelsWithPoiData; setGlobalClear3LabelsWithType
     * targets the global scene.
     */
    public void setClear3LabelsWithType(String str, MapSceneObjDef.ClearThirdLabelItem clearThirdLabelItem) {
        nativeSetClear3LabelsWithType(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), clearThirdLabelItem);
    }

    /**
     * No payload: clears every layer of the resolved scene, while setClearLayer takes one
     * OverlayGuid.
     */
    public void setClearAllLayers(String str) {
        nativeSetClearAllLayers(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value());
    }

    /**
     * Clears all POI filters of the scene; setGlobalClearAllPoiFilter does the same for the global
     * scene.
     */
    public void setClearAllPoiFilter(String str) {
        nativeSetClearAllPoiFilter(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value());
    }

    /**
     * No-payload clear of auto focus for the scene.
     */
    public void setClearAutoFocus(String str) {
        nativeSetClearAutoFocus(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value());
    }

    /**
     * One OverlayGuid selects the bubble item; setClearItem and setClearItemMarkers take the same
     * type through their own natives.
     */
    public void setClearBubbleItem(String str, MapSceneObjDef.OverlayGuid overlayGuid) {
        nativeSetClearBubbleItem(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), overlayGuid);
    }

    /**
     * Removes all collision definitions in one call, with no payload.
     */
    public void setClearCollisionDefinitions(String str) {
        nativeSetClearCollisionDefinitions(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value());
    }

    /**
     * Takes FollowGPSInfos like setFollowGPSInfo but calls the clear native.
     */
    public void setClearFollowGPSInfo(String str, MapSceneObjDef.FollowGPSInfos followGPSInfos) {
        nativeSetClearFollowGPSInfo(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), followGPSInfos);
    }

    /**
     * No-payload counterpart of setIndoorInfoActives.
     */
    public void setClearIndoorInfoActives(String str) {
        nativeSetClearIndoorInfoActives(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value());
    }

    /**
     * Clears one item by OverlayGuid; setClearItems takes an ItemGuidArray for several.
     */
    public void setClearItem(String str, MapSceneObjDef.OverlayGuid overlayGuid) {
        nativeSetClearItem(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), overlayGuid);
    }

    /**
     * Clears an item's markers by OverlayGuid through nativeSetClearItemMarkers.
     */
    public void setClearItemMarkers(String str, MapSceneObjDef.OverlayGuid overlayGuid) {
        nativeSetClearItemMarkers(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), overlayGuid);
    }

    /**
     * Batch form of setClearItem, taking an ItemGuidArray.
     */
    public void setClearItems(String str, MapSceneObjDef.ItemGuidArray itemGuidArray) {
        nativeSetClearItems(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), itemGuidArray);
    }

    /**
     * Clears one layer by OverlayGuid; setClearAllLayers clears them all.
     */
    public void setClearLayer(String str, MapSceneObjDef.OverlayGuid overlayGuid) {
        nativeSetClearLayer(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), overlayGuid);
    }

    /**
     * WiaParam clear of a layer; setCloseWiaScene closes the scene with the same type.
     */
    public void setClearWiaLayer(String str, MapSceneObjDef.WiaParam wiaParam) {
        nativeSetClearWiaLayer(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), wiaParam);
    }

    /**
     * Counterpart of setOpenWiaScene; both take a WiaParam.
     */
    public void setCloseWiaScene(String str, MapSceneObjDef.WiaParam wiaParam) {
        nativeSetCloseWiaScene(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), wiaParam);
    }

    /**
     * The int i is forwarded unchanged; this wrapper does not range-check it.
     */
    public void setCollisionSets(String str, int i) {
        nativeSetCollisionSets(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), i);
    }

    /**
     * Sends a custom resource path object for the scene.
     */
    public void setCustomResourcePath(String str, MapSceneObjDef.MapCustomResourcePathInfo mapCustomResourcePathInfo) {
        nativeSetCustomResourcePath(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), mapCustomResourcePathInfo);
    }

    /**
     * Deep-info payload; setUpdateDeepInfoItemPosition then moves one of its items.
     */
    public void setDeepInfo(String str, MapSceneObjDef.DeepInfos deepInfos) {
        nativeSetDeepInfo(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), deepInfos);
    }

    /**
     * Named write read back by getDrawPoiBound.
     */
    public void setDrawPoiBound(String str, boolean z) {
        nativeSetDrawPoiBound(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), z);
    }

    /**
     * Named write read back by getEnableClearFocus; the global id is reached through
     * setGlobalEnableClearFocus.
     */
    public void setEnableClearFocus(String str, boolean z) {
        nativeSetEnableClearFocus(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), z);
    }

    /**
     * Named write read back by getEnableGuide.
     */
    public void setEnableGuide(String str, boolean z) {
        nativeSetEnableGuide(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), z);
    }

    /**
     * Named write read back by getEnableHeat.
     */
    public void setEnableHeat(String str, boolean z) {
        nativeSetEnableHeat(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), z);
    }

    /**
     * Named write read back by getEnableItemFocusForLoop; no Global variant exists.
     */
    public void setEnableItemFocusForLoop(String str, boolean z) {
        nativeSetEnableItemFocusForLoop(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), z);
    }

    /**
     * This flag has no getter in this class, so its value cannot be read back through the wrapper.
     */
    public void setEnableLabelOut(String str, boolean z) {
        nativeSetEnableLabelOut(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), z);
    }

    /**
     * Named write read back by getEnableLayerClickAutoFocus.
     */
    public void setEnableLayerClickAutoFocus(String str, boolean z) {
        nativeSetEnableLayerClickAutoFocus(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), z);
    }

    /**
     * Named write read back by getEnablePinchMove.
     */
    public void setEnablePinchMove(String str, boolean z) {
        nativeSetEnablePinchMove(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), z);
    }

    /**
     * Named write read back by getEnableSimple3DHeight.
     */
    public void setEnableSimple3DHeight(String str, boolean z) {
        nativeSetEnableSimple3DHeight(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), z);
    }

    /**
     * Takes GradualStateInfo, the type getEnableStyleGradual returns.
     */
    public void setEnableStyleGradual(String str, MapSceneObjDef.GradualStateInfo gradualStateInfo) {
        nativeSetEnableStyleGradual(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), gradualStateInfo);
    }

    /**
     * Named write read back by getEnableTrafficForceRefresh.
     */
    public void setEnableTrafficForceRefresh(String str, boolean z) {
        nativeSetEnableTrafficForceRefresh(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), z);
    }

    /**
     * Named write read back by getEnableZoomPitch.
     */
    public void setEnableZoomPitch(String str, boolean z) {
        nativeSetEnableZoomPitch(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), z);
    }

    /**
     * str picks the scene; str2 is a separate String passed to the native call as its payload, not
     * resolved as a scene name.
     */
    public void setFinishAllAnimations(String str, String str2) {
        nativeSetFinishAllAnimations(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), str2);
    }

    /**
     * Sets follow-GPS data; setClearFollowGPSInfo takes the same FollowGPSInfos for removal.
     */
    public void setFollowGPSInfo(String str, MapSceneObjDef.FollowGPSInfos followGPSInfos) {
        nativeSetFollowGPSInfo(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), followGPSInfos);
    }

    /**
     * Scene-scoped GPS payload; setUpdateGpsPosition moves the position with a GPSPosition.
     */
    public void setGPSInfo(String str, MapSceneObjDef.GPSInfos gPSInfos) {
        nativeSetGPSInfo(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), gPSInfos);
    }

    /**
     * GPS user icon payload for the resolved scene.
     */
    public void setGPSUserIconInfo(String str, MapSceneObjDef.GPSUserIconInfos gPSUserIconInfos) {
        nativeSetGPSUserIconInfo(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), gPSUserIconInfos);
    }

    /**
     * Sends the int unchanged; getGestureCenterType reads it back.
     */
    public void setGestureCenterType(String str, int i) {
        nativeSetGestureCenterType(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), i);
    }

    /**
     * Same Int32AndBoolInfo type that getGestureOnOff fills.
     */
    public void setGestureOnOff(String str, MapSceneObjDef.Int32AndBoolInfo int32AndBoolInfo) {
        nativeSetGestureOnOff(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), int32AndBoolInfo);
    }

    /**
     * Sends one PointCoord to the scene as a single-tap event.
     */
    public void setGestureSingleTap(String str, MapSceneObjDef.PointCoord pointCoord) {
        nativeSetGestureSingleTap(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), pointCoord);
    }

    /**
     * Same native as setAddGroupAnimation; only the scene id source differs, coming here from
     * nativeGetGlobalSceneID.
     */
    public void setGlobalAddGroupAnimation(MapSceneObjDef.AnimationGroupInfo animationGroupInfo) {
        nativeSetAddGroupAnimation(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), animationGroupInfo);
    }

    /**
     * Global form of setAddPoiFilter; setGlobalRemovePoiFilter and setGlobalClearAllPoiFilter undo
     * it.
     */
    public void setGlobalAddPoiFilter(MapSceneObjDef.AddPoiFilterParam addPoiFilterParam) {
        nativeSetAddPoiFilter(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), addPoiFilterParam);
    }

    /**
     * Global form of setAddViewPivotGroupAnimation, resolving the global id first.
     */
    public void setGlobalAddViewPivotGroupAnimation(MapSceneObjDef.AnimationViewPivotGroupInfo animationViewPivotGroupInfo) {
        nativeSetAddViewPivotGroupAnimation(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), animationViewPivotGroupInfo);
    }

    /**
     * Global form of setAllOpenLayerOn.
     */
    public void setGlobalAllOpenLayerOn(boolean z) {
        nativeSetAllOpenLayerOn(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), z);
    }

    /**
     * Global write read back by getRealBuildTextureVisible.
     */
    public void setGlobalBuildTextureVisible(boolean z) {
        nativeSetBuildTextureVisible(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), z);
    }

    /**
     * Global write read back by getRealChangeLightStatus.
     */
    public void setGlobalChangeLightStatus(MapSceneObjDef.Int32AndBoolInfo int32AndBoolInfo) {
        nativeSetChangeLightStatus(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), int32AndBoolInfo);
    }

    /**
     * Global form of setClean3rdLabelsWithPoiData.
     */
    public void setGlobalClean3rdLabelsWithPoiData(MapSceneObjDef.ThirdLabelItemGuidArray thirdLabelItemGuidArray) {
        nativeSetClean3rdLabelsWithPoiData(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), thirdLabelItemGuidArray);
    }

    /**
     * Global form of setClear3LabelsWithType.
     */
    public void setGlobalClear3LabelsWithType(MapSceneObjDef.ClearThirdLabelItem clearThirdLabelItem) {
        nativeSetClear3LabelsWithType(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), clearThirdLabelItem);
    }

    /**
     * No payload: clears every POI filter on the global scene.
     */
    public void setGlobalClearAllPoiFilter() {
        nativeSetClearAllPoiFilter(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value());
    }

    /**
     * Global write read back by getRealDrawPoiBound.
     */
    public void setGlobalDrawPoiBound(boolean z) {
        nativeSetDrawPoiBound(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), z);
    }

    /**
     * Global write read back by getRealEnableClearFocus.
     */
    public void setGlobalEnableClearFocus(boolean z) {
        nativeSetEnableClearFocus(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), z);
    }

    /**
     * Global write read back by getRealEnableGuide.
     */
    public void setGlobalEnableGuide(boolean z) {
        nativeSetEnableGuide(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), z);
    }

    /**
     * Global write read back by getRealEnableHeat.
     */
    public void setGlobalEnableHeat(boolean z) {
        nativeSetEnableHeat(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), z);
    }

    /**
     * Global write read back by getRealEnableSimple3DHeight.
     */
    public void setGlobalEnableSimple3DHeight(boolean z) {
        nativeSetEnableSimple3DHeight(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), z);
    }

    /**
     * Global write read back by getRealEnableTrafficForceRefresh.
     */
    public void setGlobalEnableTrafficForceRefresh(boolean z) {
        nativeSetEnableTrafficForceRefresh(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), z);
    }

    /**
     * Global int write read back by getRealGestureCenterType.
     */
    public void setGlobalGestureCenterType(int i) {
        nativeSetGestureCenterType(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), i);
    }

    /**
     * Global form of setImmersiveCmd; getUndiffIsImmersiveOn reads a related state without a scene
     * id.
     */
    public void setGlobalImmersiveCmd(MapSceneObjDef.ImmersiveCmdInfo immersiveCmdInfo) {
        nativeSetImmersiveCmd(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), immersiveCmdInfo);
    }

    /**
     * Global form of setImmersiveStyleInfo.
     */
    public void setGlobalImmersiveStyleInfo(MapSceneObjDef.ImmersiveStyleInfo immersiveStyleInfo) {
        nativeSetImmersiveStyleInfo(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), immersiveStyleInfo);
    }

    /**
     * Global form of setImmersiveSwitchInfo.
     */
    public void setGlobalImmersiveSwitchInfo(MapSceneObjDef.ImmersiveSwitchInfo immersiveSwitchInfo) {
        nativeSetImmersiveSwitchInfo(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), immersiveSwitchInfo);
    }

    /**
     * Global form of setIndoorParkingHighLight.
     */
    public void setGlobalIndoorParkingHighLight(MapSceneObjDef.IndoorParkingHighLight indoorParkingHighLight) {
        nativeSetIndoorParkingHighLight(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), indoorParkingHighLight);
    }

    /**
     * Global write read back by getRealIsBuildNormalOn.
     */
    public void setGlobalIsBuildNormalOn(boolean z) {
        nativeSetIsBuildNormalOn(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), z);
    }

    /**
     * Global write read back by getRealIsBuildingDenoiseOn.
     */
    public void setGlobalIsBuildingDenoiseOn(boolean z) {
        nativeSetIsBuildingDenoiseOn(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), z);
    }

    /**
     * Global write read back by getRealIsDynamicTrafficOn.
     */
    public void setGlobalIsDynamicTrafficOn(boolean z) {
        nativeSetIsDynamicTrafficOn(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), z);
    }

    /**
     * Global write read back by getRealIsEarthFixedProjectCenter.
     */
    public void setGlobalIsEarthFixedProjectCenter(boolean z) {
        nativeSetIsEarthFixedProjectCenter(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), z);
    }

    /**
     * Global write read back by getRealIsEarthOn.
     */
    public void setGlobalIsEarthOn(boolean z) {
        nativeSetIsEarthOn(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), z);
    }

    /**
     * Global write read back by getRealIsRenderPaused.
     */
    public void setGlobalIsRenderPaused(boolean z) {
        nativeSetIsRenderPaused(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), z);
    }

    /**
     * Global write read back by getRealIsScenicHdmapOn.
     */
    public void setGlobalIsScenicHdmapOn(boolean z) {
        nativeSetIsScenicHdmapOn(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), z);
    }

    /**
     * Global write read back by getRealLightStatus.
     */
    public void setGlobalLightStatus(boolean z) {
        nativeSetLightStatus(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), z);
    }

    /**
     * Global write read back by getRealMapBound.
     */
    public void setGlobalMapBound(MapSceneObjDef.MapBound mapBound) {
        nativeSetMapBound(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), mapBound);
    }

    /**
     * Global write read back by getRealMapCenter.
     */
    public void setGlobalMapCenter(MapSceneObjDef.MapCenterInfo mapCenterInfo) {
        nativeSetMapCenter(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), mapCenterInfo);
    }

    /**
     * Global colour-blind flag; this class has no getter for it.
     */
    public void setGlobalMapColorBlindStatus(boolean z) {
        nativeSetMapColorBlindStatus(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), z);
    }

    /**
     * Global float level, read back by getRealMapLevel.
     */
    public void setGlobalMapLevel(float f) {
        nativeSetMapLevel(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), f);
    }

    /**
     * Global write read back by getRealMapModeTimeSwitch.
     */
    public void setGlobalMapModeTimeSwitch(MapSceneObjDef.ModeAndTimeAndSwitchInfo modeAndTimeAndSwitchInfo) {
        nativeSetMapModeTimeSwitch(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), modeAndTimeAndSwitchInfo);
    }

    /**
     * Global write read back by getRealMapState3DModeOn.
     */
    public void setGlobalMapState3DModeOn(boolean z) {
        nativeSetMapState3DModeOn(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), z);
    }

    /**
     * Global write read back by getRealMapStateLockHover.
     */
    public void setGlobalMapStateLockHover(boolean z) {
        nativeSetMapStateLockHover(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), z);
    }

    /**
     * Global write read back by getRealMapStateLockRotate.
     */
    public void setGlobalMapStateLockRotate(boolean z) {
        nativeSetMapStateLockRotate(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), z);
    }


    public void setGlobalMapTo3DNorth(boolean enabled) {
        // Copies the field into a local with the same name; getGlobalSceneID and the native call
        // both get this copy, which gives the same result as reading the field twice.
        int mEngineId = this.mEngineId;
        nativeSetMapTo3DNorth(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), enabled);
    }

    public void setGlobalMapTrafficState(boolean enabled) {
        int mEngineId = this.mEngineId;
        // Global write read back by getRealMapTrafficState.
        nativeSetMapTrafficState(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), enabled);
    }

    public void setGlobalMaxRenderFPS(int fps) {
        int mEngineId = this.mEngineId;
        // fps is passed unchanged; getRealMaxRenderFPS reads it, and there is no Global setter for
        // the min rate.
        nativeSetMaxRenderFPS(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), fps);
    }

    public void setGlobalMaxZoomLevel(float level) {
        int mEngineId = this.mEngineId;
        // Global float upper bound, read back by getRealMaxZoomLevel.
        nativeSetMaxZoomLevel(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), level);
    }

    public void setGlobalMinZoomLevel(float level) {
        int mEngineId = this.mEngineId;
        // Global float lower bound, read back by getRealMinZoomLevel.
        nativeSetMinZoomLevel(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), level);
    }

    public void setGlobalMovableArea(MapSceneObjDef.MovableAreaInfo movableAreaInfo) {
        int mEngineId = this.mEngineId;
        // Global write read back by getRealMovableArea.
        nativeSetMovableArea(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), movableAreaInfo);
    }

    public void setGlobalMoveMapViewPivot(MapSceneObjDef.AnimationMoveMapViewPivotInfo animationMoveMapViewPivotInfo) {
        int mEngineId = this.mEngineId;
        // Global form of setMoveMapViewPivot.
        nativeSetMoveMapViewPivot(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), animationMoveMapViewPivotInfo);
    }

    public void setGlobalOnlyResponseClickGesture(boolean enabled) {
        int mEngineId = this.mEngineId;
        // Global write read back by getRealOnlyResponseClickGesture.
        nativeSetOnlyResponseClickGesture(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), enabled);
    }

    public void setGlobalOpenFBOControl(boolean enabled) {
        int mEngineId = this.mEngineId;
        // Global write read back by getRealOpenFBOControl.
        nativeSetOpenFBOControl(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), enabled);
    }

    public void setGlobalOpenLayerDelete(int value) {
        int mEngineId = this.mEngineId;
        // The int is forwarded unchanged to the delete native for the global scene.
        nativeSetOpenLayerDelete(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), value);
    }

    public void setGlobalOpenLayerJsonData(String jsonData) {
        int mEngineId = this.mEngineId;
        // jsonData is sent as a raw String; this wrapper does not parse it.
        nativeSetOpenLayerJsonData(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), jsonData);
    }

    public void setGlobalOpenLayerOn(MapSceneObjDef.OpenlayerItem openlayerItem) {
        int mEngineId = this.mEngineId;
        // Global form of setOpenLayerOn, with one OpenlayerItem.
        nativeSetOpenLayerOn(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), openlayerItem);
    }

    public void setGlobalPitchAngle(float angle) {
        int mEngineId = this.mEngineId;
        // Global float pitch, read back by getRealPitchAngle.
        nativeSetPitchAngle(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), angle);
    }

    public void setGlobalProcessBuilding(boolean enabled) {
        int mEngineId = this.mEngineId;
        // Global Process write read back by getRealProcessBuilding.
        nativeSetProcessBuilding(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), enabled);
    }

    public void setGlobalProcessBuildingNormal(boolean enabled) {
        int mEngineId = this.mEngineId;
        // Global Process write read back by getRealProcessBuildingNormal.
        nativeSetProcessBuildingNormal(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), enabled);
    }

    public void setGlobalProcessIndoor(boolean enabled) {
        int mEngineId = this.mEngineId;
        // Global Process write read back by getRealProcessIndoor.
        nativeSetProcessIndoor(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), enabled);
    }

    public void setGlobalProcessLabel(boolean enabled) {
        int mEngineId = this.mEngineId;
        // Global Process write read back by getRealProcessLabel.
        nativeSetProcessLabel(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), enabled);
    }

    public void setGlobalProcessRegion(boolean enabled) {
        int mEngineId = this.mEngineId;
        // Global Process write read back by getRealProcessRegion.
        nativeSetProcessRegion(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), enabled);
    }

    public void setGlobalProcessRoad(boolean enabled) {
        int mEngineId = this.mEngineId;
        // Global Process write read back by getRealProcessRoad.
        nativeSetProcessRoad(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), enabled);
    }

    public void setGlobalProcessSimple3D(boolean enabled) {
        int mEngineId = this.mEngineId;
        // Global Process write read back by getRealProcessSimple3D.
        nativeSetProcessSimple3D(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), enabled);
    }

    public void setGlobalProjectionCenter(MapSceneObjDef.MapProjectionCenter mapProjectionCenter) {
        int mEngineId = this.mEngineId;
        // Global write read back by getRealProjectionCenter.
        nativeSetProjectionCenter(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), mapProjectionCenter);
    }

    public void setGlobalRemovePoiFilter(String filter) {
        int mEngineId = this.mEngineId;
        // Removes a filter by String from the global scene; adding one takes an AddPoiFilterParam
        // instead.
        nativeSetRemovePoiFilter(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), filter);
    }

    public void setGlobalResetMapStatus(boolean reset) {
        int mEngineId = this.mEngineId;
        // Global write read back by getRealIsNeedResetMapStatus through a different getter name.
        nativeSetResetMapStatus(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), reset);
    }

    public void setGlobalRollAngle(float angle) {
        int mEngineId = this.mEngineId;
        // Global float roll, read back by getRealRollAngle.
        nativeSetRollAngle(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), angle);
    }

    public void setGlobalShowBigIcon(boolean show) {
        int mEngineId = this.mEngineId;
        // Global write read back by getRealShowBigIcon.
        nativeSetShowBigIcon(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), show);
    }

    public void setGlobalShowMask(boolean show) {
        int mEngineId = this.mEngineId;
        // Global write read back by getRealShowMask.
        nativeSetShowMask(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), show);
    }

    public void setGlobalShowPoiFilter(boolean show) {
        int mEngineId = this.mEngineId;
        // Global POI-filter visibility; this class has no getter for it.
        nativeSetShowPoiFilter(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), show);
    }

    public void setGlobalSpecialAnimation(MapSceneObjDef.SpecialAnimationInfo specialAnimationInfo) {
        int mEngineId = this.mEngineId;
        // Global form of setSpecialAnimation.
        nativeSetSpecialAnimation(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), specialAnimationInfo);
    }

    public void setGlobalTextScale(float scale) {
        int mEngineId = this.mEngineId;
        // Global float text scale; write-only in this class.
        nativeSetTextScale(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), scale);
    }

    public void setGlobalThirdLabelInfo(MapSceneObjDef.ThirdLabelInfos thirdLabelInfos) {
        int mEngineId = this.mEngineId;
        // Global form of setThirdLabelInfo.
        nativeSetThirdLabelInfo(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), thirdLabelInfos);
    }

    public void setGlobalTrafficDepthState(boolean enabled) {
        int mEngineId = this.mEngineId;
        // Global write read back by getRealTrafficDepthState.
        nativeSetTrafficDepthState(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), enabled);
    }

    public void setGlobalTrafficHighlight(boolean enabled) {
        int mEngineId = this.mEngineId;
        // Global write read back by getRealTrafficHighlight.
        nativeSetTrafficHighlight(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), enabled);
    }

    public void setGlobalUpdate3rdLabelsWithPoiData(MapSceneObjDef.ThirdLabelInfos thirdLabelInfos) {
        int mEngineId = this.mEngineId;
        // Global form of setUpdate3rdLabelsWithPoiData.
        nativeSetUpdate3rdLabelsWithPoiData(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), thirdLabelInfos);
    }

    public void setGlobalUseDiff(boolean enabled) {
        int mEngineId = this.mEngineId;
        // Global write read back by getRealUseDiff.
        nativeSetUseDiff(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), enabled);
    }

    public void setGlobalYawAngle(float angle) {
        int mEngineId = this.mEngineId;
        // Global float yaw, read back by getRealYawAngle.
        nativeSetYawAngle(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), angle);
    }

    public void setGlobalZoomIn() {
        int mEngineId = this.mEngineId;
        // No value: the step size is left to the native side; setGlobalMapLevel sets an exact
        // level instead.
        nativeSetZoomIn(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value());
    }

    public void setGlobalZoomOut() {
        int mEngineId = this.mEngineId;
        // No-value counterpart of setGlobalZoomIn.
        nativeSetZoomOut(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value());
    }

    public void setHgGISinfo(String sceneName, MapSceneObjDef.HgGISInfos infos) {
        int mEngineId = this.mEngineId;
        // Scene-scoped HgGIS data; setUndiffSendHgGISControlinfo takes the same HgGISInfos type
        // without a scene id.
        nativeSetHgGISinfo(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), infos);
    }

    public void setImmersiveCmd(String sceneName, MapSceneObjDef.ImmersiveCmdInfo info) {
        int mEngineId = this.mEngineId;
        // Named form of setGlobalImmersiveCmd.
        nativeSetImmersiveCmd(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), info);
    }

    public void setImmersiveStyleInfo(String sceneName, MapSceneObjDef.ImmersiveStyleInfo info) {
        int mEngineId = this.mEngineId;
        // Named form of setGlobalImmersiveStyleInfo.
        nativeSetImmersiveStyleInfo(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), info);
    }

    public void setImmersiveSwitchInfo(String sceneName, MapSceneObjDef.ImmersiveSwitchInfo info) {
        int mEngineId = this.mEngineId;
        // Named form of setGlobalImmersiveSwitchInfo.
        nativeSetImmersiveSwitchInfo(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), info);
    }

    public void setIndicativeArrowInfos(String sceneName, MapSceneObjDef.IndicativeArrowInfos infos) {
        int mEngineId = this.mEngineId;
        // Indicative arrows use IndicativeArrowInfos, separate from setArrowInfo's ArrowInfos.
        nativeSetIndicativeArrowInfos(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), infos);
    }

    public void setIndoorBuildingToBeActive(String sceneName, MapSceneObjDef.ActiveIndoorBuildingParam param) {
        int mEngineId = this.mEngineId;
        // Sends an ActiveIndoorBuildingParam; getVMapEventActiveIndoor reads the resulting event
        // type.
        nativeSetIndoorBuildingToBeActive(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), param);
    }

    public void setIndoorInfoActives(String sceneName, MapSceneObjDef.IndoorInfoActives actives) {
        int mEngineId = this.mEngineId;
        // setClearIndoorInfoActives removes what this sets, without a payload.
        nativeSetIndoorInfoActives(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), actives);
    }

    public void setIndoorParkingHighLight(String sceneName, MapSceneObjDef.IndoorParkingHighLight light) {
        int mEngineId = this.mEngineId;
        // Named form of setGlobalIndoorParkingHighLight.
        nativeSetIndoorParkingHighLight(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), light);
    }

    public void setIsArrivalSceneOn(String sceneName, boolean enabled) {
        int mEngineId = this.mEngineId;
        // Named write read back by getIsArrivalSceneOn.
        nativeSetIsArrivalSceneOn(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), enabled);
    }

    public void setIsBuildNormalOn(String sceneName, boolean enabled) {
        int mEngineId = this.mEngineId;
        // Named write read back by getIsBuildNormalOn.
        nativeSetIsBuildNormalOn(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), enabled);
    }

    public void setIsBuildingDenoiseOn(String sceneName, boolean enabled) {
        int mEngineId = this.mEngineId;
        // Named write read back by getIsBuildingDenoiseOn.
        nativeSetIsBuildingDenoiseOn(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), enabled);
    }

    public void setIsCameraHeadChange(String sceneName, boolean enabled) {
        int mEngineId = this.mEngineId;
        // Named write read back by getIsCameraHeadChange; no Global form exists.
        nativeSetIsCameraHeadChange(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), enabled);
    }

    public void setIsDynamicTrafficOn(String sceneName, boolean enabled) {
        int mEngineId = this.mEngineId;
        // Named write read back by getIsDynamicTrafficOn.
        nativeSetIsDynamicTrafficOn(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), enabled);
    }

    public void setIsEarthFixedProjectCenter(String sceneName, boolean enabled) {
        int mEngineId = this.mEngineId;
        // Named write read back by getIsEarthFixedProjectCenter.
        nativeSetIsEarthFixedProjectCenter(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), enabled);
    }

    public void setIsEarthOn(String sceneName, boolean enabled) {
        int mEngineId = this.mEngineId;
        // Named write read back by getIsEarthOn.
        nativeSetIsEarthOn(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), enabled);
    }

    public void setIsHDModeShowOn(String sceneName, boolean enabled) {
        int mEngineId = this.mEngineId;
        // Named write read back by getIsHDModeShowOn.
        nativeSetIsHDModeShowOn(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), enabled);
    }

    public void setIsLaneRoadOn(String sceneName, boolean enabled) {
        int mEngineId = this.mEngineId;
        // Named write read back by getIsLaneRoadOn.
        nativeSetIsLaneRoadOn(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), enabled);
    }

    public void setIsListenRenderComplete(String sceneName, boolean enabled) {
        int mEngineId = this.mEngineId;
        // Named write read back by getIsListenRenderComplete.
        nativeSetIsListenRenderComplete(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), enabled);
    }

    public void setIsRenderPaused(String sceneName, boolean paused) {
        int mEngineId = this.mEngineId;
        // Named write read back by getIsRenderPaused.
        nativeSetIsRenderPaused(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), paused);
    }

    public void setIsRoadNameOn(String sceneName, boolean enabled) {
        int mEngineId = this.mEngineId;
        // Named write read back by getIsRoadNameOn.
        nativeSetIsRoadNameOn(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), enabled);
    }

    public void setIsScenicHdmapOn(String sceneName, boolean enabled) {
        int mEngineId = this.mEngineId;
        // Named write read back by getIsScenicHdmapOn.
        nativeSetIsScenicHdmapOn(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), enabled);
    }

    public void setIsSimple3DShow(String sceneName, boolean enabled) {
        int mEngineId = this.mEngineId;
        // Named write read back by getIsSimple3DShow.
        nativeSetIsSimple3DShow(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), enabled);
    }

    public void setIsTmcWidenOn(String sceneName, boolean enabled) {
        int mEngineId = this.mEngineId;
        // Named write read back by getIsTmcWidenOn.
        nativeSetIsTmcWidenOn(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), enabled);
    }

    public void setLightStatus(String sceneName, boolean enabled) {
        int mEngineId = this.mEngineId;
        // Named boolean write read back by getLightStatus; setChangeLightStatus sends the
        // Int32AndBoolInfo form.
        nativeSetLightStatus(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), enabled);
    }

    public void setLineInfo(String sceneName, MapSceneObjDef.LineInfos infos) {
        int mEngineId = this.mEngineId;
        // Single-line form; setMultiLineInfo and setAppendLineInfo take the same LineInfos through
        // other natives.
        nativeSetLineInfo(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), infos);
    }

    public void setLottieInfo(String sceneName, MapSceneObjDef.LottieInfos infos) {
        int mEngineId = this.mEngineId;
        // Lottie data for the scene; setUpdateLottiePosition moves an item afterward.
        nativeSetLottieInfo(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), infos);
    }

    public void setMapBMDStyle(String sceneName, int style) {
        int mEngineId = this.mEngineId;
        // The int style is sent unchanged and read back by getMapBMDStyle.
        nativeSetMapBMDStyle(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), style);
    }

    public void setMapBound(String sceneName, MapSceneObjDef.MapBound bound) {
        int mEngineId = this.mEngineId;
        // Named write read back by getMapBound.
        nativeSetMapBound(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), bound);
    }

    public void setMapCenter(String sceneName, MapSceneObjDef.MapCenterInfo info) {
        int mEngineId = this.mEngineId;
        // Named write read back by getMapCenter.
        nativeSetMapCenter(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), info);
    }

    public void setMapColorBlindStatus(String sceneName, boolean enabled) {
        int mEngineId = this.mEngineId;
        // Named form of setGlobalMapColorBlindStatus.
        nativeSetMapColorBlindStatus(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), enabled);
    }

    public void setMapDataControl(String sceneName, MapSceneObjDef.DataControlParam param) {
        int mEngineId = this.mEngineId;
        // Sends a DataControlParam for the resolved scene.
        nativeSetMapDataControl(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), param);
    }

    public void setMapFadeIn(String sceneName, int value) {
        int mEngineId = this.mEngineId;
        // The int is forwarded as is; setMapFadeOut has the same shape.
        nativeSetMapFadeIn(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), value);
    }

    public void setMapFadeOut(String sceneName, int value) {
        int mEngineId = this.mEngineId;
        // Int-only counterpart of setMapFadeIn.
        nativeSetMapFadeOut(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), value);
    }

    public void setMapLevel(String sceneName, float level) {
        int mEngineId = this.mEngineId;
        // Named float level, read back by getMapLevel.
        nativeSetMapLevel(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), level);
    }

    public void setMapModeTimeSwitch(String sceneName, MapSceneObjDef.ModeAndTimeAndSwitchInfo info) {
        int mEngineId = this.mEngineId;
        // Named write read back by getMapModeTimeSwitch.
        nativeSetMapModeTimeSwitch(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), info);
    }

    public void setMapNeedForceDrawLabel(String sceneName, int value) {
        int mEngineId = this.mEngineId;
        // Int forwarded unchanged to the force-draw native.
        nativeSetMapNeedForceDrawLabel(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), value);
    }

    public void setMapRenderStatus(String sceneName, String status) {
        int mEngineId = this.mEngineId;
        // status goes to the native call as a raw String.
        nativeSetMapRenderStatus(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), status);
    }

    public void setMapScreenAdapterParam(String sceneName, MapSceneObjDef.MapScreenAdapterParamInfo info) {
        int mEngineId = this.mEngineId;
        // Named write read back by getMapScreenAdapterParam.
        nativeSetMapScreenAdapterParam(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), info);
    }

    public void setMapState3DModeOn(String sceneName, boolean enabled) {
        int mEngineId = this.mEngineId;
        // Named write read back by getMapState3DModeOn.
        nativeSetMapState3DModeOn(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), enabled);
    }

    public void setMapStateLockHover(String sceneName, boolean locked) {
        int mEngineId = this.mEngineId;
        // Named write read back by getMapStateLockHover.
        nativeSetMapStateLockHover(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), locked);
    }

    public void setMapStateLockRotate(String sceneName, boolean locked) {
        int mEngineId = this.mEngineId;
        // Named write read back by getMapStateLockRotate.
        nativeSetMapStateLockRotate(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), locked);
    }

    public void setMapTo3DNorth(String sceneName, boolean enabled) {
        int mEngineId = this.mEngineId;
        // Named form of setGlobalMapTo3DNorth; no getter exists for it.
        nativeSetMapTo3DNorth(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), enabled);
    }

    public void setMapTrafficState(String sceneName, boolean enabled) {
        int mEngineId = this.mEngineId;
        // Named write read back by getMapTrafficState.
        nativeSetMapTrafficState(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), enabled);
    }

    public void setMapZoomScale(String sceneName, float scale) {
        int mEngineId = this.mEngineId;
        // Float scale forwarded unchanged; write-only here.
        nativeSetMapZoomScale(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), scale);
    }

    public void setMaskColor(String sceneName, int color) {
        int mEngineId = this.mEngineId;
        // Raw colour int, read back by getMaskColor.
        nativeSetMaskColor(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), color);
    }

    public void setMaxRenderFPS(String sceneName, int fps) {
        int mEngineId = this.mEngineId;
        // Named write read back by getMaxRenderFPS.
        nativeSetMaxRenderFPS(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), fps);
    }

    public void setMaxZoomLevel(String sceneName, float level) {
        int mEngineId = this.mEngineId;
        // Named write read back by getMaxZoomLevel.
        nativeSetMaxZoomLevel(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), level);
    }

    public void setMinRenderFPS(String sceneName, int fps) {
        int mEngineId = this.mEngineId;
        // Named write read back by getMinRenderFPS; this is the only setter for the min rate.
        nativeSetMinRenderFPS(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), fps);
    }

    public void setMinZoomLevel(String sceneName, float level) {
        int mEngineId = this.mEngineId;
        // Named write read back by getMinZoomLevel.
        nativeSetMinZoomLevel(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), level);
    }

    public void setModelInfo(String sceneName, MapSceneObjDef.ModelInfos infos) {
        int mEngineId = this.mEngineId;
        // Model data for the scene; setUpdateModelItemPosition moves one item later.
        nativeSetModelInfo(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), infos);
    }

    public void setMovableArea(String sceneName, MapSceneObjDef.MovableAreaInfo info) {
        int mEngineId = this.mEngineId;
        // Named write read back by getMovableArea.
        nativeSetMovableArea(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), info);
    }

    public void setMoveMap(String sceneName, MapSceneObjDef.MoveMapAnimationParam param) {
        int mEngineId = this.mEngineId;
        // Sends the same MoveMapAnimationParam type that getMoveMap fills.
        nativeSetMoveMap(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), param);
    }

    public void setMoveMapViewPivot(String sceneName, MapSceneObjDef.AnimationMoveMapViewPivotInfo info) {
        int mEngineId = this.mEngineId;
        // Named form of setGlobalMoveMapViewPivot.
        nativeSetMoveMapViewPivot(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), info);
    }

    public void setMultiLineInfo(String sceneName, MapSceneObjDef.LineInfos infos) {
        int mEngineId = this.mEngineId;
        // Multi-line form sharing the LineInfos type with setLineInfo.
        nativeSetMultiLineInfo(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), infos);
    }

    public void setMultiPointInfo(String sceneName, MapSceneObjDef.PointInfos infos) {
        int mEngineId = this.mEngineId;
        // Multi-point form; setPointInfo takes the same PointInfos through its own native.
        nativeSetMultiPointInfo(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), infos);
    }


    /**
     * NaviInfos resolves through the wildcard import of MapSceneObjDef's nested types, the same
     * type the native signature names with its prefix. From here the methods read the fields
     * without this.
     */
    public void setNaviInfo(String name, NaviInfos value) {
        nativeSetNaviInfo(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * Boolean navigation mode for the scene; write-only here. setUndiffNaviMapViewStatus is a
     * separate int call with no scene id.
     */
    public void setNaviMode(String name, boolean value) {
        nativeSetNaviMode(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * Named write read back by getNotResponseMapPoiClick.
     */
    public void setNotResponseMapPoiClick(String name, boolean value) {
        nativeSetNotResponseMapPoiClick(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * Named write read back by getOnlyResponseClickGesture.
     */
    public void setOnlyResponseClickGesture(String name, boolean value) {
        nativeSetOnlyResponseClickGesture(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * Named write read back by getOpenFBOControl.
     */
    public void setOpenFBOControl(String name, boolean value) {
        nativeSetOpenFBOControl(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * Int forwarded unchanged for the named scene.
     */
    public void setOpenLayerDelete(String name, int value) {
        nativeSetOpenLayerDelete(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * value is the JSON data as a raw String.
     */
    public void setOpenLayerJsonData(String name, String value) {
        nativeSetOpenLayerJsonData(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * Takes an OpenlayerItem; setOpenLayerParam takes the same type but calls a different native.
     */
    public void setOpenLayerOn(String name, OpenlayerItem value) {
        nativeSetOpenLayerOn(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * Same payload type as setOpenLayerOn, routed to nativeSetOpenLayerParam.
     */
    public void setOpenLayerParam(String name, OpenlayerItem value) {
        nativeSetOpenLayerParam(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * Opening counterpart of setCloseWiaScene.
     */
    public void setOpenWiaScene(String name, WiaParam value) {
        nativeSetOpenWiaScene(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * Sends a ViewByPointsParam for the scene.
     */
    public void setOverViewByPoints(String name, ViewByPointsParam value) {
        nativeSetOverViewByPoints(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * No payload; only the scene is identified.
     */
    public void setOverlaySortLayers(String name) {
        nativeSetOverlaySortLayers(mEngineId, getSceneId(mEngineId, name), mBundleToken.value());
    }

    /**
     * Particle data for the resolved scene.
     */
    public void setParticleInfo(String name, ParticleInfos value) {
        nativeSetParticleInfo(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * Named float pitch, read back by getPitchAngle.
     */
    public void setPitchAngle(String name, float value) {
        nativeSetPitchAngle(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * Scene-scoped; setUndiffPoiCollisionAttributeParam sends the same type without a scene id.
     */
    public void setPoiCollisionAttributeParam(String name, PoiCollisionAttributeParam value) {
        nativeSetPoiCollisionAttributeParam(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * Single-point form; setMultiPointInfo shares the PointInfos type.
     */
    public void setPointInfo(String name, PointInfos value) {
        nativeSetPointInfo(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * Polygon data for the scene; getUndiffIsPointInPolygon is a separate query.
     */
    public void setPolygonInfo(String name, PolygonInfos value) {
        nativeSetPolygonInfo(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * Preload request for indoor parking data.
     */
    public void setPreLoadIndoorParking(String name, PreLoadIndoorParkingInfo value) {
        nativeSetPreLoadIndoorParking(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * Named Process write read back by getProcessBuilding.
     */
    public void setProcessBuilding(String name, boolean value) {
        nativeSetProcessBuilding(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * Named Process write read back by getProcessBuildingNormal.
     */
    public void setProcessBuildingNormal(String name, boolean value) {
        nativeSetProcessBuildingNormal(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * Named Process write read back by getProcessIndoor.
     */
    public void setProcessIndoor(String name, boolean value) {
        nativeSetProcessIndoor(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * Named Process write read back by getProcessLabel.
     */
    public void setProcessLabel(String name, boolean value) {
        nativeSetProcessLabel(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * Named Process write read back by getProcessRegion.
     */
    public void setProcessRegion(String name, boolean value) {
        nativeSetProcessRegion(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * Named Process write read back by getProcessRoad.
     */
    public void setProcessRoad(String name, boolean value) {
        nativeSetProcessRoad(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * Named Process write read back by getProcessSimple3D.
     */
    public void setProcessSimple3D(String name, boolean value) {
        nativeSetProcessSimple3D(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * Named write read back by getProjectionCenter.
     */
    public void setProjectionCenter(String name, MapProjectionCenter value) {
        nativeSetProjectionCenter(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * Raster data for the resolved scene.
     */
    public void setRasterInfo(String name, RasterInfos value) {
        nativeSetRasterInfo(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * Removes animations as described by a RemoveAllAnimationsParam; setFinishAllAnimations takes
     * a String instead.
     */
    public void setRemoveAllAnimations(String name, RemoveAllAnimationsParam value) {
        nativeSetRemoveAllAnimations(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * Removes one definition; setClearCollisionDefinitions removes all of them.
     */
    public void setRemoveCollisionDefinition(String name, DelCollisionDefinitionParam value) {
        nativeSetRemoveCollisionDefinition(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * String key for removal; adding uses an AddPoiFilterParam.
     */
    public void setRemovePoiFilter(String name, String value) {
        nativeSetRemovePoiFilter(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * Remove, replay and stop posture animation share this int-only signature and differ only in
     * the native they call.
     */
    public void setRemovePostureAnimation(String name, int value) {
        nativeSetRemovePostureAnimation(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * Int forwarded unchanged, like the remove and stop variants.
     */
    public void setReplayPostureAnimation(String name, int value) {
        nativeSetReplayPostureAnimation(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * The int type value goes through unchecked.
     */
    public void setResetCacheByType(String name, int value) {
        nativeSetResetCacheByType(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * Named write read back by getIsNeedResetMapStatus.
     */
    public void setResetMapStatus(String name, boolean value) {
        nativeSetResetMapStatus(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * Named float roll, read back by getRollAngle.
     */
    public void setRollAngle(String name, float value) {
        nativeSetRollAngle(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * Route data for the scene; setUpdateRouteCarPosition then moves the car along it.
     */
    public void setRouteInfo(String name, RouteInfos value) {
        nativeSetRouteInfo(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * GradualStateInfo write read back by getSDRoadFadeState.
     */
    public void setSDRoadFadeState(String name, GradualStateInfo value) {
        nativeSetSDRoadFadeState(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * Sends the searched subway ids; setCleanSelectedSubway clears a selection.
     */
    public void setSearchedSubwayIds(String name, SetSearchedSubwaysParam value) {
        nativeSetSearchedSubwayIds(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * Sector data for the resolved scene.
     */
    public void setSectorInfo(String name, SectorInfos value) {
        nativeSetSectorInfo(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * Named write read back by getShowBigIcon.
     */
    public void setShowBigIcon(String name, boolean value) {
        nativeSetShowBigIcon(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * Boolean write-only flag for the scene.
     */
    public void setShowHdmapAlways(String name, boolean value) {
        nativeSetShowHdmapAlways(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * Named write read back by getShowMask.
     */
    public void setShowMask(String name, boolean value) {
        nativeSetShowMask(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * Named form of setGlobalShowPoiFilter.
     */
    public void setShowPoiFilter(String name, boolean value) {
        nativeSetShowPoiFilter(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * Skeleton data; getSkeletonAction reads a SkeletonAction and setUpdateSkeletonItemPosition
     * moves an item.
     */
    public void setSkeletonInfo(String name, SkeletonInfos value) {
        nativeSetSkeletonInfo(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * Sky-box data for the scene.
     */
    public void setSkyBox(String name, SkyBoxInfo value) {
        nativeSetSkyBox(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * The SmartMap setters that follow each send one payload for the resolved scene through their
     * own native; none return anything.
     */
    public void setSmartMapAlphaContent(String name, SmartMapAlphaParam value) {
        nativeSetSmartMapAlphaContent(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * Cache clean described by a SmartMapCleanCacheParam.
     */
    public void setSmartMapCleanCache(String name, SmartMapCleanCacheParam value) {
        nativeSetSmartMapCleanCache(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * Compound switch action payload.
     */
    public void setSmartMapCompoundSwitchAction(String name, SmartMapCompoundSwitchActionParam value) {
        nativeSetSmartMapCompoundSwitchAction(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * Off counterpart of setSmartMapFeatureCodeOn; both take SmartMapSelectedParam.
     */
    public void setSmartMapFeatureCodeOff(String name, SmartMapSelectedParam value) {
        nativeSetSmartMapFeatureCodeOff(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * SmartMapSelectedParam is shared by several SmartMap calls; only the native differs.
     */
    public void setSmartMapFeatureCodeOn(String name, SmartMapSelectedParam value) {
        nativeSetSmartMapFeatureCodeOn(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * Filter-item payload for SmartMap.
     */
    public void setSmartMapFilterItem(String name, SmartMapFilterItemParam value) {
        nativeSetSmartMapFilterItem(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * value is a raw String; setSmartMapOpenSceneWithData takes a SmartMapSelectedParam instead.
     */
    public void setSmartMapOpenScene(String name, String value) {
        nativeSetSmartMapOpenScene(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * Object form of setSmartMapOpenScene.
     */
    public void setSmartMapOpenSceneWithData(String name, SmartMapSelectedParam value) {
        nativeSetSmartMapOpenSceneWithData(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * SmartMap open-layer payload.
     */
    public void setSmartMapOpenlayerOn(String name, SmartMapOpenlayerParam value) {
        nativeSetSmartMapOpenlayerOn(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * SmartMap overview payload.
     */
    public void setSmartMapOverView(String name, SmartMapOverViewParam value) {
        nativeSetSmartMapOverView(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * Refresh with a SmartMapSelectedParam.
     */
    public void setSmartMapRefreshScene(String name, SmartMapSelectedParam value) {
        nativeSetSmartMapRefreshScene(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * String counterpart of setSmartMapOpenScene.
     */
    public void setSmartMapRemoveScene(String name, String value) {
        nativeSetSmartMapRemoveScene(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * Selected-content payload of the shared SmartMapSelectedParam type.
     */
    public void setSmartMapSelectedContent(String name, SmartMapSelectedParam value) {
        nativeSetSmartMapSelectedContent(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * Timeline animation state payload.
     */
    public void setSmartMapSetTimeLineAnimationState(String name, SmartMapSetTimeLineAnimationStateParam value) {
        nativeSetSmartMapSetTimeLineAnimationState(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * Visibility payload as a SmartMapVisibleParam; setSmartMapShowContent takes a plain boolean.
     */
    public void setSmartMapSetVisible(String name, SmartMapVisibleParam value) {
        nativeSetSmartMapSetVisible(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * Plain boolean, unlike setSmartMapSetVisible.
     */
    public void setSmartMapShowContent(String name, boolean value) {
        nativeSetSmartMapShowContent(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * value is a raw String for the content switch.
     */
    public void setSmartMapSwitchContent(String name, String value) {
        nativeSetSmartMapSwitchContent(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * DSL update with a SmartMapSelectedParam.
     */
    public void setSmartMapUpdateDSL(String name, SmartMapSelectedParam value) {
        nativeSetSmartMapUpdateDSL(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * Named form of setGlobalSpecialAnimation.
     */
    public void setSpecialAnimation(String name, SpecialAnimationInfo value) {
        nativeSetSpecialAnimation(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * Int-only, like the remove and replay posture calls.
     */
    public void setStopPostureAnimation(String name, int value) {
        nativeSetStopPostureAnimation(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * Styled-line data; setLineInfo takes plain LineInfos.
     */
    public void setStyleLineInfo(String name, StyleLineInfos value) {
        nativeSetStyleLineInfo(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * Sends a SocialCheckClusterGroup as the cluster group payload.
     */
    public void setStylePointClusterGroup(String name, SocialCheckClusterGroup value) {
        nativeSetStylePointClusterGroup(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * Styled-point data; setUpdateStylePointItemPosition moves one item.
     */
    public void setStylePointInfo(String name, StylePointInfos value) {
        nativeSetStylePointInfo(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * Named float text scale; write-only here.
     */
    public void setTextScale(String name, float value) {
        nativeSetTextScale(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * Named form of setGlobalThirdLabelInfo.
     */
    public void setThirdLabelInfo(String name, ThirdLabelInfos value) {
        nativeSetThirdLabelInfo(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * Named write read back by getTrafficDepthState.
     */
    public void setTrafficDepthState(String name, boolean value) {
        nativeSetTrafficDepthState(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * Named write read back by getTrafficHighlight.
     */
    public void setTrafficHighlight(String name, boolean value) {
        nativeSetTrafficHighlight(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * Int forwarded unchanged to the trigger native.
     */
    public void setTriggerType(String name, int value) {
        nativeSetTriggerType(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * Undiff setters send engine id and token value with no scene lookup, so they make one native
     * call where scene setters make two.
     */
    public void setUndiffAIGCDataBuffer(AIGCDataBuffer value) {
        nativeSetUndiffAIGCDataBuffer(mEngineId, mBundleToken.value(), value);
    }

    /**
     * Focus data for AIGC content, sent without a scene id.
     */
    public void setUndiffAIGCFocusData(AIGCFocusData value) {
        nativeSetUndiffAIGCFocusData(mEngineId, mBundleToken.value(), value);
    }

    /**
     * Screen rect for AIGC content, sent without a scene id.
     */
    public void setUndiffAIGCScreenRect(AIGCScreenRect value) {
        nativeSetUndiffAIGCScreenRect(mEngineId, mBundleToken.value(), value);
    }

    /**
     * Add form; setUndiffAIGCDataBuffer and setUndiffUpdateAIGCDataBuffer take an AIGCDataBuffer
     * instead.
     */
    public void setUndiffAddAIGCDataBuffer(AIGCAddDataBufferInfo value) {
        nativeSetUndiffAddAIGCDataBuffer(mEngineId, mBundleToken.value(), value);
    }

    /**
     * Overlay posture group animation sent engine-wide by id and token.
     */
    public void setUndiffAddOverlayPostureGroupAnimation(AnimationLayerPostureGroupInfo value) {
        nativeSetUndiffAddOverlayPostureGroupAnimation(mEngineId, mBundleToken.value(), value);
    }

    /**
     * Single style-overlay animation; the group form is setUndiffAddStyleOverlayGroupAnimation.
     */
    public void setUndiffAddStyleOverlayAnimation(AnimationStyleLayerItemsParam value) {
        nativeSetUndiffAddStyleOverlayAnimation(mEngineId, mBundleToken.value(), value);
    }

    /**
     * Group form of setUndiffAddStyleOverlayAnimation.
     */
    public void setUndiffAddStyleOverlayGroupAnimation(AnimationGroupStyleLayerParam value) {
        nativeSetUndiffAddStyleOverlayGroupAnimation(mEngineId, mBundleToken.value(), value);
    }

    /**
     * Adds a timed task; nothing is returned to report when it runs.
     */
    public void setUndiffAddTimedTask(TimedTaskDataInfo value) {
        nativeSetUndiffAddTimedTask(mEngineId, mBundleToken.value(), value);
    }

    /**
     * Play counterpart of setUndiffAigcRemoveVideoAnimation.
     */
    public void setUndiffAigcPlayVideoAnimation(AIGCPlayVideoParam value) {
        nativeSetUndiffAigcPlayVideoAnimation(mEngineId, mBundleToken.value(), value);
    }

    /**
     * Removal counterpart of setUndiffAigcPlayVideoAnimation.
     */
    public void setUndiffAigcRemoveVideoAnimation(AIGCRemoveVideoParam value) {
        nativeSetUndiffAigcRemoveVideoAnimation(mEngineId, mBundleToken.value(), value);
    }

    /**
     * Fly-to animation sent without a scene id.
     */
    public void setUndiffFlyToAnimation(AnimationFlyToInfo value) {
        nativeSetUndiffFlyToAnimation(mEngineId, mBundleToken.value(), value);
    }

    /**
     * Theme payload; getUndiffQueryMapThemeResource and getUndiffRequestMapThemeResource deal with
     * theme resources.
     */
    public void setUndiffMapTheme(MapThemeInfo value) {
        nativeSetUndiffMapTheme(mEngineId, mBundleToken.value(), value);
    }

    /**
     * Moves to a coordinate with no scene lookup.
     */
    public void setUndiffMoveLonlatToViewPivot(MoveLonlatToViewPivoInfo value) {
        nativeSetUndiffMoveLonlatToViewPivot(mEngineId, mBundleToken.value(), value);
    }

    /**
     * Int forwarded unchanged.
     */
    public void setUndiffNaviMapViewStatus(int value) {
        nativeSetUndiffNaviMapViewStatus(mEngineId, mBundleToken.value(), value);
    }

    /**
     * Scene-free form of setPoiCollisionAttributeParam.
     */
    public void setUndiffPoiCollisionAttributeParam(PoiCollisionAttributeParam value) {
        nativeSetUndiffPoiCollisionAttributeParam(mEngineId, mBundleToken.value(), value);
    }

    /**
     * Shares RemoveMapPostureAnimationParam with the BySourceAndId variant; only the native
     * differs.
     */
    public void setUndiffRemoveMapPostureAnimationBySource(RemoveMapPostureAnimationParam value) {
        nativeSetUndiffRemoveMapPostureAnimationBySource(mEngineId, mBundleToken.value(), value);
    }

    /**
     * Same payload type as the BySource variant, routed to its own native.
     */
    public void setUndiffRemoveMapPostureAnimationBySourceAndId(RemoveMapPostureAnimationParam value) {
        nativeSetUndiffRemoveMapPostureAnimationBySourceAndId(mEngineId, mBundleToken.value(), value);
    }


    /**
     *  向引擎发送 HgGIS 控制信息
     * @param infos
     */
    public void setUndiffSendHgGISControlinfo(MapSceneObjDef.HgGISInfos infos) {
        // No scene id: the HgGIS data goes with only engine id and token, whereas setHgGISinfo
        // resolves a scene first.
        nativeSetUndiffSendHgGISControlinfo(mEngineId, mBundleToken.value(), infos);
    }

    /**
     *  设置 SocialCheckIn 内容是否可见
     * @param visible
     */
    public void setUndiffSocialCheckInContentVisible(boolean visible) {
        // Single boolean with no scene lookup.
        nativeSetUndiffSocialCheckInContentVisible(mEngineId, mBundleToken.value(), visible);
    }

    /**
     *  进入SocialCheckIn Scene
     * @param sceneName
     */
    public void setUndiffSocialCheckInEnter(String sceneName) {
        // sceneName is sent as the String payload and is not resolved through getSceneId as in the
        // named-scene methods.
        nativeSetUndiffSocialCheckInEnter(mEngineId, mBundleToken.value(), sceneName);
    }

    /**
     *  退出socialCheckIn Scene
     */
    public void setUndiffSocialCheckInExit() {
         // No payload beyond engine id and token.
         nativeSetUndiffSocialCheckInExit(mEngineId, mBundleToken.value());
    }

    /**
     *  SocialCheckIn POI聚焦拉长
     * @param arg
     */
    public void setUndiffSocialCheckInPOIActiveGrow(String arg) {
         // arg is passed as a raw String; this wrapper does not parse it.
         nativeSetUndiffSocialCheckInPOIActiveGrow(mEngineId, mBundleToken.value(), arg);
    }

    /**
     * 预加载 SocialCheckIn 数据
     * @param data
     */
    public void setUndiffSocialCheckInPreLoadData(MapSceneObjDef.SocialCheckInData data) {
        // Preload payload for SocialCheckIn, sent without a scene id.
        nativeSetUndiffSocialCheckInPreLoadData(mEngineId, mBundleToken.value(), data);
    }

    /**
     * 设置轨迹记录场景
     * @param info
     */
    public void setUndiffTrackRecordScene(MapSceneObjDef.MapTrackRecordSceneInfo info) {
         // Track-record scene info, sent without a scene id.
         nativeSetUndiffTrackRecordScene(mEngineId, mBundleToken.value(), info);
    }

    /**
     *  更新AIGC 数据buffer
     * @param buffer
     */
    public void setUndiffUpdateAIGCDataBuffer(MapSceneObjDef.AIGCDataBuffer buffer) {
         // Update form sharing AIGCDataBuffer with setUndiffAIGCDataBuffer; only the native
         // differs.
         nativeSetUndiffUpdateAIGCDataBuffer(mEngineId, mBundleToken.value(), buffer);
    }

    /**
     * 更新推荐图层数据
     * @param infos
     */
    public void setUndiffUpdateRecommendData(MapSceneObjDef.RecommendLayerInfos infos) {
         // Recommendation layer data, sent engine-wide.
         nativeSetUndiffUpdateRecommendData(mEngineId, mBundleToken.value(), infos);
    }

    /**
     * 更新spmId
     * @param spmId
     */
    public void setUndiffUpdateSpmId(String spmId) {
         // spmId goes through as a String; setUndiffUpdateSpmInfo takes the structured form.
         nativeSetUndiffUpdateSpmId(mEngineId, mBundleToken.value(), spmId);
    }

    /**
     * 更新spmInfo
     * @param info
     */
    public void setUndiffUpdateSpmInfo(MapSceneObjDef.SpmInfo info) {
         // Structured counterpart of setUndiffUpdateSpmId.
         nativeSetUndiffUpdateSpmInfo(mEngineId, mBundleToken.value(), info);
    }

    /**
     * Named form of setGlobalUpdate3rdLabelsWithPoiData.
     */
    public void setUpdate3rdLabelsWithPoiData(String sceneName, MapSceneObjDef.ThirdLabelInfos infos) {
        nativeSetUpdate3rdLabelsWithPoiData(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), infos);
    }

    /**
     * The item position updates share the ItemPosition type; each calls its own native for
     * deep-info, Lottie, model, point, skeleton or styled-point items.
     */
    public void setUpdateDeepInfoItemPosition(String sceneName, MapSceneObjDef.ItemPosition position) {
        nativeSetUpdateDeepInfoItemPosition(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), position);
    }

    /**
     * Uses GPSPosition rather than ItemPosition.
     */
    public void setUpdateGpsPosition(String sceneName, MapSceneObjDef.GPSPosition position) {
        nativeSetUpdateGpsPosition(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), position);
    }

    /**
     * ItemPosition update for Lottie items.
     */
    public void setUpdateLottiePosition(String sceneName, MapSceneObjDef.ItemPosition position) {
        nativeSetUpdateLottiePosition(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), position);
    }

    /**
     * ItemPosition update for model items.
     */
    public void setUpdateModelItemPosition(String sceneName, MapSceneObjDef.ItemPosition position) {
        nativeSetUpdateModelItemPosition(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), position);
    }

    /**
     * ItemPosition update for point items.
     */
    public void setUpdatePointItemPosition(String sceneName, MapSceneObjDef.ItemPosition position) {
        nativeSetUpdatePointItemPosition(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), position);
    }

    /**
     * Uses RouteCarPosition, separate from the ItemPosition updates.
     */
    public void setUpdateRouteCarPosition(String sceneName, MapSceneObjDef.RouteCarPosition position) {
        nativeSetUpdateRouteCarPosition(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), position);
    }

    /**
     * ItemPosition update for skeleton items.
     */
    public void setUpdateSkeletonItemPosition(String sceneName, MapSceneObjDef.ItemPosition position) {
        nativeSetUpdateSkeletonItemPosition(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), position);
    }

    /**
     * ItemPosition update for styled-point items.
     */
    public void setUpdateStylePointItemPosition(String sceneName, MapSceneObjDef.ItemPosition position) {
        nativeSetUpdateStylePointItemPosition(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), position);
    }

    /**
     * Named write read back by getUseDiff.
     */
    public void setUseDiff(String sceneName, boolean enabled) {
        nativeSetUseDiff(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), enabled);
    }

    /**
     * Named write read back by getViewPort.
     */
    public void setViewPort(String sceneName, MapSceneObjDef.ViewPortInfo info) {
        nativeSetViewPort(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), info);
    }

    /**
     * Water-wave data for the scene.
     */
    public void setWaterWave(String sceneName, MapSceneObjDef.WaterWaveInfos infos) {
        nativeSetWaterWave(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), infos);
    }

    /**
     * WiaParam data send; setWiaVisible uses the same type for visibility.
     */
    public void setWiaData(String sceneName, MapSceneObjDef.WiaParam param) {
        nativeSetWiaData(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), param);
    }

    /**
     * WiaParam visibility; its native differs from setWiaData.
     */
    public void setWiaVisible(String sceneName, MapSceneObjDef.WiaParam param) {
        nativeSetWiaVisible(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), param);
    }

    /**
     * Named float yaw, read back by getYawAngle.
     */
    public void setYawAngle(String sceneName, float angle) {
        nativeSetYawAngle(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), angle);
    }

    /**
     * No value: only the scene is identified, and the step is left to the native call.
     */
    public void setZoomIn(String sceneName) {
        nativeSetZoomIn(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value());
    }

    /**
     * No-value counterpart of setZoomIn.
     */
    public void setZoomOut(String sceneName) {
        nativeSetZoomOut(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value());
    }

    /**
     * Resolves the engine from sMainEngineId and then follows getInstance(int, token). Example:
     * with setMainEngineId(7) called earlier, getInstance(t) returns the engine-7 wrapper now
     * holding t.
     */
    public static VMapSceneWrapper getInstance(MapSceneObjDef.BundleToken token) {
        // Throws only when both hold: the id is still negative and VMapJniInit.isDebug() is true.
        // The && short-circuits, so isDebug is consulted only for a negative id. With debug off,
        // the negative id falls through.
        if (sMainEngineId < 0 && VMapJniInit.isDebug()) {
            throw new RuntimeException("VMapSceneWrapper# Filed has not been initialized: sMainEngineId !!!");
        }
        // Reads sMainEngineId again, separately from the check above. With debug off and no
        // setMainEngineId call, this registers a wrapper under key -1 like any other id.
        return getInstance(sMainEngineId, token);
    }

    /**
     * The natives are instance methods, so the JNI side also receives this wrapper object; the
     * engine id is still passed explicitly.
     */
    private native int nativeGetGlobalSceneID(int engineId);
    private native int nativeGetSceneID(int engineId, String sceneName);
    /**
     * The scene getter natives share the shape engine id, scene id, token value, boolean; the
     * wrappers pass false with a named-scene id and true with the global id.
     */
    private native MapSceneObjDef.Int32AndBoolInfo nativeGetChangeLightStatus(int engineId, int sceneId, int bundleToken, boolean flag);
    private native boolean nativeGetBuildTextureVisible(int engineId, int sceneId, int bundleToken, boolean flag);
    private native MapSceneObjDef.BuildingAnimationInfo nativeGetBuildingAnimation(int engineId, int sceneId, int bundleToken, boolean flag);
    private native boolean nativeGetDrawPoiBound(int engineId, int sceneId, int bundleToken, boolean flag);
    private native boolean nativeGetEnableClearFocus(int engineId, int sceneId, int bundleToken, boolean flag);
    private native boolean nativeGetEnableGuide(int engineId, int sceneId, int bundleToken, boolean flag);
    private native boolean nativeGetEnableHeat(int engineId, int sceneId, int bundleToken, boolean flag);
    private native boolean nativeGetEnableItemFocusForLoop(int engineId, int sceneId, int bundleToken, boolean flag);
    private native boolean nativeGetEnableLayerClickAutoFocus(int engineId, int sceneId, int bundleToken, boolean flag);
    private native boolean nativeGetEnablePinchMove(int engineId, int sceneId, int bundleToken, boolean flag);
    private native boolean nativeGetEnableSimple3DHeight(int engineId, int sceneId, int bundleToken, boolean flag);
    private native MapSceneObjDef.GradualStateInfo nativeGetEnableStyleGradual(int engineId, int sceneId, int bundleToken, boolean flag);
    private native boolean nativeGetEnableTrafficForceRefresh(int engineId, int sceneId, int bundleToken, boolean flag);
    private native boolean nativeGetEnableZoomPitch(int engineId, int sceneId, int bundleToken, boolean flag);
    private native int nativeGetGestureCenterType(int engineId, int sceneId, int bundleToken, boolean flag);
    /**
     * Void native with an out object; the Java wrapper returns nothing of its own.
     */
    private native void nativeGetGestureOnOff(int engineId, int sceneId, int bundleToken, boolean flag, MapSceneObjDef.Int32AndBoolInfo info);
    private native boolean nativeGetIsArrivalSceneOn(int engineId, int sceneId, int bundleToken, boolean flag);
    private native boolean nativeGetIsBuildNormalOn(int engineId, int sceneId, int bundleToken, boolean flag);
    private native boolean nativeGetIsBuildingDenoiseOn(int engineId, int sceneId, int bundleToken, boolean flag);
    private native boolean nativeGetIsCameraHeadChange(int engineId, int sceneId, int bundleToken, boolean flag);
    private native boolean nativeGetIsDynamicTrafficOn(int engineId, int sceneId, int bundleToken, boolean flag);
    private native boolean nativeGetIsEarthFixedProjectCenter(int engineId, int sceneId, int bundleToken, boolean flag);
    private native boolean nativeGetIsEarthOn(int engineId, int sceneId, int bundleToken, boolean flag);
    /**
     * Takes the callback object, so the answer is not in a return value.
     */
    private native void nativeGetIsFineModelExistAsync(int engineId, int sceneId, int bundleToken, boolean flag, MapSceneObjDef.FineModelCoordParam param, IVmapGetCmdAsync callback);
    private native boolean nativeGetIsHDModeShowOn(int engineId, int sceneId, int bundleToken, boolean flag);
    private native boolean nativeGetIsLaneRoadOn(int engineId, int sceneId, int bundleToken, boolean flag);
    private native boolean nativeGetIsListenRenderComplete(int engineId, int sceneId, int bundleToken, boolean flag);
    private native boolean nativeGetIsNeedResetMapStatus(int engineId, int sceneId, int bundleToken, boolean flag);
    private native boolean nativeGetIsRenderPaused(int engineId, int sceneId, int bundleToken, boolean flag);
    private native boolean nativeGetIsRoadNameOn(int engineId, int sceneId, int bundleToken, boolean flag);
    private native boolean nativeGetIsScenicHdmapOn(int engineId, int sceneId, int bundleToken, boolean flag);
    private native boolean nativeGetIsSimple3DShow(int engineId, int sceneId, int bundleToken, boolean flag);
    private native boolean nativeGetIsTmcWidenOn(int engineId, int sceneId, int bundleToken, boolean flag);
    private native boolean nativeGetLightStatus(int engineId, int sceneId, int bundleToken, boolean flag);
    private native void nativeGetLonlatToScreen(int engineId, int sceneId, int bundleToken, boolean flag, MapSceneObjDef.CoordConvertParam param);
    private native int nativeGetMapBMDStyle(int engineId, int sceneId, int bundleToken, boolean flag);
    private native MapSceneObjDef.MapBound nativeGetMapBound(int engineId, int sceneId, int bundleToken, boolean flag);
    private native MapSceneObjDef.MapCenterInfo nativeGetMapCenter(int engineId, int sceneId, int bundleToken, boolean flag);
    private native float nativeGetMapLevel(int engineId, int sceneId, int bundleToken, boolean flag);
    private native MapSceneObjDef.ModeAndTimeAndSwitchInfo nativeGetMapModeTimeSwitch(int engineId, int sceneId, int bundleToken, boolean flag);
    private native MapSceneObjDef.MapScreenAdapterParamInfo nativeGetMapScreenAdapterParam(int engineId, int sceneId, int bundleToken, boolean flag);
    private native boolean nativeGetMapState3DModeOn(int engineId, int sceneId, int bundleToken, boolean flag);
    private native boolean nativeGetMapStateLockHover(int engineId, int sceneId, int bundleToken, boolean flag);
    private native boolean nativeGetMapStateLockRotate(int engineId, int sceneId, int bundleToken, boolean flag);
    private native boolean nativeGetMapTrafficState(int engineId, int sceneId, int bundleToken, boolean flag);
    private native int nativeGetMaskColor(int engineId, int sceneId, int bundleToken, boolean flag);
    private native int nativeGetMaxRenderFPS(int engineId, int sceneId, int bundleToken, boolean flag);
    private native float nativeGetMaxZoomLevel(int engineId, int sceneId, int bundleToken, boolean flag);
    private native MapSceneObjDef.MeterLenParam nativeGetMeterLen(int engineId, int sceneId, int bundleToken, boolean flag);
    private native int nativeGetMinRenderFPS(int engineId, int sceneId, int bundleToken, boolean flag);
    private native float nativeGetMinZoomLevel(int engineId, int sceneId, int bundleToken, boolean flag);
    private native MapSceneObjDef.MovableAreaInfo nativeGetMovableArea(int engineId, int sceneId, int bundleToken, boolean flag);
    private native void nativeGetMoveMap(int engineId, int sceneId, int bundleToken, boolean flag, MapSceneObjDef.MoveMapAnimationParam param);
    private native boolean nativeGetNotResponseMapPoiClick(int engineId, int sceneId, int bundleToken, boolean flag);
    private native boolean nativeGetOnlyResponseClickGesture(int engineId, int sceneId, int bundleToken, boolean flag);
    private native boolean nativeGetOpenFBOControl(int engineId, int sceneId, int bundleToken, boolean flag);
    private native float nativeGetPitchAngle(int engineId, int sceneId, int bundleToken, boolean flag);
    private native boolean nativeGetProcessBuilding(int engineId, int sceneId, int bundleToken, boolean flag);
    private native boolean nativeGetProcessBuildingNormal(int engineId, int sceneId, int bundleToken, boolean flag);
    private native boolean nativeGetProcessIndoor(int engineId, int sceneId, int bundleToken, boolean flag);
    private native boolean nativeGetProcessLabel(int engineId, int sceneId, int bundleToken, boolean flag);
    private native boolean nativeGetProcessRegion(int engineId, int sceneId, int bundleToken, boolean flag);
    private native boolean nativeGetProcessRoad(int engineId, int sceneId, int bundleToken, boolean flag);
    private native boolean nativeGetProcessSimple3D(int engineId, int sceneId, int bundleToken, boolean flag);
    private native MapSceneObjDef.MapProjectionCenter nativeGetProjectionCenter(int engineId, int sceneId, int bundleToken, boolean flag);
    private native float nativeGetRollAngle(int engineId, int sceneId, int bundleToken, boolean flag);
    private native MapSceneObjDef.GradualStateInfo nativeGetSDRoadFadeState(int engineId, int sceneId, int bundleToken, boolean flag);
    private native void nativeGetScreenToLonlat(int engineId, int sceneId, int bundleToken, boolean flag, MapSceneObjDef.CoordConvertParam param);
    private native boolean nativeGetShowBigIcon(int engineId, int sceneId, int bundleToken, boolean flag);
    private native boolean nativeGetShowMask(int engineId, int sceneId, int bundleToken, boolean flag);
    private native MapSceneObjDef.SkeletonAction nativeGetSkeletonAction(int engineId, int sceneId, int bundleToken, boolean flag);
    private native boolean nativeGetTrafficDepthState(int engineId, int sceneId, int bundleToken, boolean flag);
    private native boolean nativeGetTrafficHighlight(int engineId, int sceneId, int bundleToken, boolean flag);
    /**
     * The Undiff getter natives take two ints, engine id and token value, with no scene id or
     * boolean.
     */
    private native void nativeGetUndiffCalcLowestYIntersect(int engineId, int bundleToken, MapSceneObjDef.CalcLowestYIntersectInfo info);
    private native void nativeGetUndiffCalcMapPostureForMapBound(int engineId, int bundleToken, MapSceneObjDef.CalcMapPostureForMapBoundinfo info);
    private native void nativeGetUndiffImmersiveModeTypeForId(int engineId, int bundleToken, MapSceneObjDef.ImmersiveModelTypeForIdParam param);
    private native boolean nativeGetUndiffIsBuildingDenoiseBtnShow(int engineId, int bundleToken);
    private native boolean nativeGetUndiffIsImmersiveOn(int engineId, int bundleToken);
    private native void nativeGetUndiffIsPointInPolygon(int engineId, int bundleToken, MapSceneObjDef.CalcIsPointInPolygonInfo info);
    private native void nativeGetUndiffNewMapCenterForMapPostureInfo(int engineId, int bundleToken, MapSceneObjDef.MapPostureInfo info);
    private native void nativeGetUndiffQueryMapThemeResource(int engineId, int bundleToken, MapSceneObjDef.MapThemeResQueryInfo info);
    private native String nativeGetUndiffRenderAosDataVersion(int engineId, int bundleToken);
    private native int nativeGetUndiffRenderVendor(int engineId, int bundleToken);
    private native void nativeGetUndiffRequestMapThemeResource(int engineId, int bundleToken, MapSceneObjDef.MapThemeResRequestInfo info);
    private native String nativeGetUndiffSocialCheckInParamInfo(int engineId, int bundleToken);
    private native boolean nativeGetUseDiff(int engineId, int sceneId, int bundleToken, boolean flag);
    private native MapSceneObjDef.ActiveIndoorEvent nativeGetVMapEventActiveIndoor(int engineId, int sceneId, int bundleToken, boolean flag);
    private native MapSceneObjDef.ActiveScenicEvent nativeGetVMapEventActiveScenic(int engineId, int sceneId, int bundleToken, boolean flag);
    private native MapSceneObjDef.ActiveSubwayEvent nativeGetVMapEventActiveSubway(int engineId, int sceneId, int bundleToken, boolean flag);
    private native MapSceneObjDef.ViewPortInfo nativeGetViewPort(int engineId, int sceneId, int bundleToken, boolean flag);
    private native float nativeGetYawAngle(int engineId, int sceneId, int bundleToken, boolean flag);
    private native MapSceneObjDef.ZoomInAreaRadiusParam nativeGetZoomInAreaRadius(int engineId, int sceneId, int bundleToken, boolean flag);
    private native MapSceneObjDef.ZoomInRectParam nativeGetZoomInRect(int engineId, int sceneId, int bundleToken, boolean flag);
    /**
     * The setter natives that follow take no boolean; the wrappers pass engine id, scene id and
     * token value, then the payload.
     */
    private native void nativeSet3DGeometryInfo(int engineId, int sceneId, int bundleToken, MapSceneObjDef.Geometry3DInfos infos);
    private native void nativeSetAJXContextID(int engineId, int sceneId, int bundleToken, MapSceneObjDef.Int64Info info);
    private native void nativeSetActiveIndoorParkingBuilding(int engineId, int sceneId, int bundleToken, MapSceneObjDef.ActiveIndoorParkingBuildingInfo info);
    private native void nativeSetAddCollisionDefinition(int engineId, int sceneId, int bundleToken, MapSceneObjDef.CollisionDefinitionParam param);
    private native void nativeSetAddGroupAnimation(int engineId, int sceneId, int bundleToken, MapSceneObjDef.AnimationGroupInfo info);
    private native void nativeSetAddPoiFilter(int engineId, int sceneId, int bundleToken, MapSceneObjDef.AddPoiFilterParam param);
    private native void nativeSetAddPointItemMoveAnimation(int engineId, int sceneId, int bundleToken, MapSceneObjDef.AnimationPointItemMoveInfo info);
    private native void nativeSetAddPostureAnimation(int engineId, int sceneId, int bundleToken, MapSceneObjDef.AnimationJsonInfo info);
    private native void nativeSetAddSceneChangeAnimation(int engineId, int sceneId, int bundleToken, MapSceneObjDef.AnimationSceneChangeInfo info);
    private native void nativeSetAddViewPivotGroupAnimation(int engineId, int sceneId, int bundleToken, MapSceneObjDef.AnimationViewPivotGroupInfo info);
    private native void nativeSetAllOpenLayerOn(int engineId, int sceneId, int bundleToken, boolean on);
    private native void nativeSetAnimationLabelInfo(int engineId, int sceneId, int bundleToken, MapSceneObjDef.AnimationLabelInfo info);
    private native void nativeSetAppendLineInfo(int engineId, int sceneId, int bundleToken, MapSceneObjDef.LineInfos infos);
    private native void nativeSetArrivalSceneParams(int engineId, int sceneId, int bundleToken, MapSceneObjDef.FocusControlConfigParam param);
    private native void nativeSetArrowInfo(int engineId, int sceneId, int bundleToken, MapSceneObjDef.ArrowInfos infos);
    private native void nativeSetAsyncViewPortExpandIds(int engineId, int sceneId, int bundleToken, MapSceneObjDef.WiaParam param);
    private native void nativeSetBuildTextureVisible(int engineId, int sceneId, int bundleToken, boolean visible);
    private native void nativeSetBuildingAnimation(int engineId, int sceneId, int bundleToken, MapSceneObjDef.BuildingAnimationInfo info);
    private native void nativeSetCanHighlightSubway(int engineId, int sceneId, int bundleToken, boolean enabled);
    private native void nativeSetChangeLightStatus(int engineId, int sceneId, int bundleToken, MapSceneObjDef.Int32AndBoolInfo info);
    private native void nativeSetChangeStyleFeatureState(int engineId, int sceneId, int bundleToken, MapSceneObjDef.StyleFeatureStateChangeParam param);
    private native void nativeSetClean3rdLabelsWithPoiData(int engineId, int sceneId, int bundleToken, MapSceneObjDef.ThirdLabelItemGuidArray guids);
    private native void nativeSetCleanIndoorData(int engineId, int sceneId, int bundleToken);
    private native void nativeSetCleanOpenlayerSelect(int engineId, int sceneId, int bundleToken);
    private native void nativeSetCleanScenicSelect(int engineId, int sceneId, int bundleToken);
    private native void nativeSetCleanSelectedSubway(int engineId, int sceneId, int bundleToken);
    private native void nativeSetClear3LabelsWithType(int engineId, int sceneId, int bundleToken, MapSceneObjDef.ClearThirdLabelItem item);
    private native void nativeSetClearAllLayers(int engineId, int sceneId, int bundleToken);
    private native void nativeSetClearAllPoiFilter(int engineId, int sceneId, int bundleToken);
    private native void nativeSetClearAutoFocus(int engineId, int sceneId, int bundleToken);
    private native void nativeSetClearBubbleItem(int engineId, int sceneId, int bundleToken, MapSceneObjDef.OverlayGuid guid);
    private native void nativeSetClearCollisionDefinitions(int engineId, int sceneId, int bundleToken);
    private native void nativeSetClearFollowGPSInfo(int engineId, int sceneId, int bundleToken, MapSceneObjDef.FollowGPSInfos infos);
    private native void nativeSetClearIndoorInfoActives(int engineId, int sceneId, int bundleToken);
    private native void nativeSetClearItem(int engineId, int sceneId, int bundleToken, MapSceneObjDef.OverlayGuid guid);
    private native void nativeSetClearItemMarkers(int engineId, int sceneId, int bundleToken, MapSceneObjDef.OverlayGuid guid);
    private native void nativeSetClearItems(int engineId, int sceneId, int bundleToken, MapSceneObjDef.ItemGuidArray guids);
    private native void nativeSetClearLayer(int engineId, int sceneId, int bundleToken, MapSceneObjDef.OverlayGuid guid);
    private native void nativeSetClearWiaLayer(int engineId, int sceneId, int bundleToken, MapSceneObjDef.WiaParam param);
    private native void nativeSetCloseWiaScene(int engineId, int sceneId, int bundleToken, MapSceneObjDef.WiaParam param);
    private native void nativeSetCollisionSets(int engineId, int sceneId, int bundleToken, int value);


    /**
     * Primitive payloads such as boolean, int and float cross JNI by value, while object payloads
     * pass as references to objects the caller keeps.
     */
    private native void nativeSetCustomResourcePath(int engineID, int vmapID, int sceneID, MapSceneObjDef.MapCustomResourcePathInfo mapCustomResourcePathInfo);
    private native void nativeSetDeepInfo(int engineID, int vmapID, int sceneID, MapSceneObjDef.DeepInfos deepInfos);
    private native void nativeSetDrawPoiBound(int engineID, int vmapID, int sceneID, boolean isDraw);
    private native void nativeSetEnableClearFocus(int engineID, int vmapID, int sceneID, boolean enableClearFocus);
    private native void nativeSetEnableGuide(int engineID, int vmapID, int sceneID, boolean enableGuide);
    private native void nativeSetEnableHeat(int engineID, int vmapID, int sceneID, boolean enableHeat);
    private native void nativeSetEnableItemFocusForLoop(int engineID, int vmapID, int sceneID, boolean enableItemFocusForLoop);
    private native void nativeSetEnableLabelOut(int engineID, int vmapID, int sceneID, boolean enableLabelOut);
    private native void nativeSetEnableLayerClickAutoFocus(int engineID, int vmapID, int sceneID, boolean enableLayerClickAutoFocus);
    private native void nativeSetEnablePinchMove(int engineID, int vmapID, int sceneID, boolean enablePinchMove);
    private native void nativeSetEnableSimple3DHeight(int engineID, int vmapID, int sceneID, boolean enableSimple3DHeight);
    private native void nativeSetEnableStyleGradual(int engineID, int vmapID, int sceneID, MapSceneObjDef.GradualStateInfo gradualStateInfo);
    private native void nativeSetEnableTrafficForceRefresh(int engineID, int vmapID, int sceneID, boolean isRefresh);
    private native void nativeSetEnableZoomPitch(int engineID, int vmapID, int sceneID, boolean enableZoomPitch);
    private native void nativeSetFinishAllAnimations(int engineID, int vmapID, int sceneID, String itemId);
    private native void nativeSetFollowGPSInfo(int engineID, int vmapID, int sceneID, MapSceneObjDef.FollowGPSInfos followGPSInfos);
    private native void nativeSetGPSInfo(int engineID, int vmapID, int sceneID, MapSceneObjDef.GPSInfos gpsInfos);
    private native void nativeSetGPSUserIconInfo(int engineID, int vmapID, int sceneID, MapSceneObjDef.GPSUserIconInfos gpsInfos);
    private native void nativeSetGestureCenterType(int engineID, int vmapID, int sceneID, int gestureType);
    private native void nativeSetGestureOnOff(int engineID, int vmapID, int sceneID, com.autonavi.jni.vmap.dsl.MapSceneObjDef.Int32AndBoolInfo int32AndBoolInfo);
    private native void nativeSetGestureSingleTap(int engineID, int vmapID, int sceneID, MapSceneObjDef.PointCoord pointCoord);
    private native void nativeSetHgGISinfo(int engineID, int vmapID, int sceneID, MapSceneObjDef.HgGISInfos hgGISInfos);
    private native void nativeSetImmersiveCmd(int engineID, int vmapID, int sceneID, MapSceneObjDef.ImmersiveCmdInfo immersiveCmdInfo);
    private native void nativeSetImmersiveStyleInfo(int engineID, int vmapID, int sceneID, MapSceneObjDef.ImmersiveStyleInfo immersiveStyleInfo);
    private native void nativeSetImmersiveSwitchInfo(int engineID, int vmapID, int sceneID, MapSceneObjDef.ImmersiveSwitchInfo immersiveSwitchInfo);
    private native void nativeSetIndicativeArrowInfos(int engineID, int vmapID, int sceneID, MapSceneObjDef.IndicativeArrowInfos indicativeArrowInfos);
    private native void nativeSetIndoorBuildingToBeActive(int engineID, int vmapID, int sceneID, MapSceneObjDef.ActiveIndoorBuildingParam activeIndoorBuildingParam);
    private native void nativeSetIndoorInfoActives(int engineID, int vmapID, int sceneID, MapSceneObjDef.IndoorInfoActives indoorInfoActives);
    private native void nativeSetIndoorParkingHighLight(int engineID, int vmapID, int sceneID, MapSceneObjDef.IndoorParkingHighLight indoorParkingHighLightInfos);
    private native void nativeSetIsArrivalSceneOn(int engineID, int vmapID, int sceneID, boolean isArrivalScene);
    private native void nativeSetIsBuildNormalOn(int engineID, int vmapID, int sceneID, boolean isBuildNormalOn);
    private native void nativeSetIsBuildingDenoiseOn(int engineID, int vmapID, int sceneID, boolean isBuildingDenoiseOn);
    private native void nativeSetIsCameraHeadChange(int engineID, int vmapID, int sceneID, boolean isCameraHeadChange);
    private native void nativeSetIsDynamicTrafficOn(int engineID, int vmapID, int sceneID, boolean isDynamicTraffic);
    private native void nativeSetIsEarthFixedProjectCenter(int engineID, int vmapID, int sceneID, boolean isEarthFixedPC);
    private native void nativeSetIsEarthOn(int engineID, int vmapID, int sceneID, boolean isEarth);
    private native void nativeSetIsHDModeShowOn(int engineID, int vmapID, int sceneID, boolean hdModeShowOn);
    private native void nativeSetIsLaneRoadOn(int engineID, int vmapID, int sceneID, boolean isLaneRoadOn);
    private native void nativeSetIsListenRenderComplete(int engineID, int vmapID, int sceneID, boolean isListening);
    private native void nativeSetIsRenderPaused(int engineID, int vmapID, int sceneID, boolean isRenderPaused);
    private native void nativeSetIsRoadNameOn(int engineID, int vmapID, int sceneID, boolean isRoadNameOn);
    private native void nativeSetIsScenicHdmapOn(int engineID, int vmapID, int sceneID, boolean scenicHdmap);
    private native void nativeSetIsSimple3DShow(int engineID, int vmapID, int sceneID, boolean isSimple3DShow);
    private native void nativeSetIsTmcWidenOn(int engineID, int vmapID, int sceneID, boolean isTmcWidenOn);
    private native void nativeSetLightStatus(int engineID, int vmapID, int sceneID, boolean status);
    private native void nativeSetLineInfo(int engineID, int vmapID, int sceneID, MapSceneObjDef.LineInfos lineInfos);
    private native void nativeSetLottieInfo(int engineID, int vmapID, int sceneID, MapSceneObjDef.LottieInfos lottieInfos);
    private native void nativeSetMapBMDStyle(int engineID, int vmapID, int sceneID, int mapBMDStyle);
    private native void nativeSetMapBound(int engineID, int vmapID, int sceneID, com.autonavi.jni.vmap.dsl.MapSceneObjDef.MapBound bound);
    private native void nativeSetMapCenter(int engineID, int vmapID, int sceneID, MapSceneObjDef.MapCenterInfo centerInfo);
    private native void nativeSetMapColorBlindStatus(int engineID, int vmapID, int sceneID, boolean colorBlindStatus);
    private native void nativeSetMapDataControl(int engineID, int vmapID, int sceneID, MapSceneObjDef.DataControlParam controlParam);
    private native void nativeSetMapFadeIn(int engineID, int vmapID, int sceneID, int duration);
    private native void nativeSetMapFadeOut(int engineID, int vmapID, int sceneID, int duration);
    private native void nativeSetMapLevel(int engineID, int vmapID, int sceneID, float level);
    private native void nativeSetMapModeTimeSwitch(int engineID, int vmapID, int sceneID, MapSceneObjDef.ModeAndTimeAndSwitchInfo modeAndTimeAndSwitchInfo);
    private native void nativeSetMapNeedForceDrawLabel(int engineID, int vmapID, int sceneID, int forceDraw);
    private native void nativeSetMapRenderStatus(int engineID, int vmapID, int sceneID, String type);
    private native void nativeSetMapScreenAdapterParam(int engineID, int vmapID, int sceneID, MapSceneObjDef.MapScreenAdapterParamInfo infos);
    private native void nativeSetMapState3DModeOn(int engineID, int vmapID, int sceneID, boolean state3DMode);
    private native void nativeSetMapStateLockHover(int engineID, int vmapID, int sceneID, boolean lockHover);
    private native void nativeSetMapStateLockRotate(int engineID, int vmapID, int sceneID, boolean lockRotate);
    private native void nativeSetMapTo3DNorth(int engineID, int vmapID, int sceneID, boolean mapTo3DNorth);
    private native void nativeSetMapTrafficState(int engineID, int vmapID, int sceneID, boolean trafficState);
    private native void nativeSetMapZoomScale(int engineID, int vmapID, int sceneID, float zoomScale);
    private native void nativeSetMaskColor(int engineID, int vmapID, int sceneID, int arSetMaskColor);
    private native void nativeSetMaxRenderFPS(int engineID, int vmapID, int sceneID, int maxRenderFPS);
    private native void nativeSetMaxZoomLevel(int engineID, int vmapID, int sceneID, float maxZoomLevel);
    private native void nativeSetMinRenderFPS(int engineID, int vmapID, int sceneID, int minRenderFPS);
    private native void nativeSetMinZoomLevel(int engineID, int vmapID, int sceneID, float minZoomLevel);
    private native void nativeSetModelInfo(int engineID, int vmapID, int sceneID, MapSceneObjDef.ModelInfos modelInfos);
    private native void nativeSetMovableArea(int engineID, int vmapID, int sceneID, MapSceneObjDef.MovableAreaInfo movableAreaInfo);
    private native void nativeSetMoveMap(int engineID, int vmapID, int sceneID, MapSceneObjDef.MoveMapAnimationParam moveMapParam);
    private native void nativeSetMoveMapViewPivot(int engineID, int vmapID, int sceneID, MapSceneObjDef.AnimationMoveMapViewPivotInfo animationMoveMapViewPivotInfo);
    private native void nativeSetMultiLineInfo(int engineID, int vmapID, int sceneID, MapSceneObjDef.LineInfos lineInfos);
    private native void nativeSetMultiPointInfo(int engineID, int vmapID, int sceneID, MapSceneObjDef.PointInfos pointInfos);
    private native void nativeSetNaviInfo(int engineID, int vmapID, int sceneID, MapSceneObjDef.NaviInfos naviInfos);
    private native void nativeSetNaviMode(int engineID, int vmapID, int sceneID, boolean naviMode);
    private native void nativeSetNotResponseMapPoiClick(int engineID, int vmapID, int sceneID, boolean notResponseMapPoiClick);
    private native void nativeSetOnlyResponseClickGesture(int engineID, int vmapID, int sceneID, boolean onlyResponseClickGesture);
    private native void nativeSetOpenFBOControl(int engineID, int vmapID, int sceneID, boolean isOpen);
    private native void nativeSetOpenLayerDelete(int engineID, int vmapID, int sceneID, int openLayerDelete);
    private native void nativeSetOpenLayerJsonData(int engineID, int vmapID, int sceneID, String openLayerJsonData);
    private native void nativeSetOpenLayerOn(int engineID, int vmapID, int sceneID, MapSceneObjDef.OpenlayerItem openlayerItem);
    private native void nativeSetOpenLayerParam(int engineID, int vmapID, int sceneID, MapSceneObjDef.OpenlayerItem openlayerItem);
    private native void nativeSetOpenWiaScene(int engineID, int vmapID, int sceneID, MapSceneObjDef.WiaParam openWiaParam);
    private native void nativeSetOverViewByPoints(int engineID, int vmapID, int sceneID, MapSceneObjDef.ViewByPointsParam dslParam);
    private native void nativeSetOverlaySortLayers(int engineID, int vmapID, int sceneID);
    private native void nativeSetParticleInfo(int engineID, int vmapID, int sceneID, MapSceneObjDef.ParticleInfos particleInfos);
    private native void nativeSetPitchAngle(int engineID, int vmapID, int sceneID, float pitchAngle);
    private native void nativeSetPoiCollisionAttributeParam(int engineID, int vmapID, int sceneID, MapSceneObjDef.PoiCollisionAttributeParam param);
    private native void nativeSetPointInfo(int engineID, int vmapID, int sceneID, MapSceneObjDef.PointInfos pointInfos);
    private native void nativeSetPolygonInfo(int engineID, int vmapID, int sceneID, MapSceneObjDef.PolygonInfos polygonInfos);
    private native void nativeSetPreLoadIndoorParking(int engineID, int vmapID, int sceneID, MapSceneObjDef.PreLoadIndoorParkingInfo preLoadIndoorParkingInfos);
    private native void nativeSetProcessBuilding(int engineID, int vmapID, int sceneID, boolean isProcess);
    private native void nativeSetProcessBuildingNormal(int engineID, int vmapID, int sceneID, boolean isProcess);
    private native void nativeSetProcessIndoor(int engineID, int vmapID, int sceneID, boolean isProcess);
    private native void nativeSetProcessLabel(int engineID, int vmapID, int sceneID, boolean isProcess);
    private native void nativeSetProcessRegion(int engineID, int vmapID, int sceneID, boolean isProcess);
    private native void nativeSetProcessRoad(int engineID, int vmapID, int sceneID, boolean isProcess);
    private native void nativeSetProcessSimple3D(int engineID, int vmapID, int sceneID, boolean isProcess);
    private native void nativeSetProjectionCenter(int engineID, int vmapID, int sceneID, MapSceneObjDef.MapProjectionCenter projectionCenter);
    private native void nativeSetRasterInfo(int engineID, int vmapID, int sceneID, MapSceneObjDef.RasterInfos rasterInfos);
    private native void nativeSetRemoveAllAnimations(int engineID, int vmapID, int sceneID, MapSceneObjDef.RemoveAllAnimationsParam allAnimationsParam);
    private native void nativeSetRemoveCollisionDefinition(int engineID, int vmapID, int sceneID, MapSceneObjDef.DelCollisionDefinitionParam collisionDefinitionParam);
    private native void nativeSetRemovePoiFilter(int engineID, int vmapID, int sceneID, String sourceId);
    private native void nativeSetRemovePostureAnimation(int engineID, int vmapID, int sceneID, int groupId);
    private native void nativeSetReplayPostureAnimation(int engineID, int vmapID, int sceneID, int groupId);
    private native void nativeSetResetCacheByType(int engineID, int vmapID, int sceneID, int type);
    private native void nativeSetResetMapStatus(int engineID, int vmapID, int sceneID, boolean isEndNav);
    private native void nativeSetRollAngle(int engineID, int vmapID, int sceneID, float rollAngle);
    private native void nativeSetRouteInfo(int engineID, int vmapID, int sceneID, MapSceneObjDef.RouteInfos routeInfos);
    private native void nativeSetSDRoadFadeState(int engineID, int vmapID, int sceneID, MapSceneObjDef.GradualStateInfo gradualStateInfo);
    private native void nativeSetSearchedSubwayIds(int engineID, int vmapID, int sceneID, MapSceneObjDef.SetSearchedSubwaysParam searchedSubwaysParam);
    private native void nativeSetSectorInfo(int engineID, int vmapID, int sceneID, MapSceneObjDef.SectorInfos sectorInfos);
    private native void nativeSetShowBigIcon(int engineID, int vmapID, int sceneID, boolean isShowBigIcon);
    private native void nativeSetShowHdmapAlways(int engineID, int vmapID, int sceneID, boolean isShowHdmapAlways);
    private native void nativeSetShowMask(int engineID, int vmapID, int sceneID, boolean isShowMask);
    private native void nativeSetShowPoiFilter(int engineID, int vmapID, int sceneID, boolean isShow);
    private native void nativeSetSkeletonInfo(int engineID, int vmapID, int sceneID, MapSceneObjDef.SkeletonInfos skeletonInfos);
    private native void nativeSetSkyBox(int engineID, int vmapID, int sceneID, MapSceneObjDef.SkyBoxInfo skyBoxInfo);
    private native void nativeSetSmartMapAlphaContent(int engineID, int vmapID, int sceneID, MapSceneObjDef.SmartMapAlphaParam smartMapAlphaParam);
    private native void nativeSetSmartMapCleanCache(int engineID, int vmapID, int sceneID, MapSceneObjDef.SmartMapCleanCacheParam smartMapCleanCacheParam);
    private native void nativeSetSmartMapCompoundSwitchAction(int engineID, int vmapID, int sceneID, MapSceneObjDef.SmartMapCompoundSwitchActionParam smartMapCompoundSwitchActionParam);
    private native void nativeSetSmartMapFeatureCodeOff(int engineID, int vmapID, int sceneID, MapSceneObjDef.SmartMapSelectedParam smartMapSelectedParam);
    private native void nativeSetSmartMapFeatureCodeOn(int engineID, int vmapID, int sceneID, MapSceneObjDef.SmartMapSelectedParam smartMapSelectedParam);
    private native void nativeSetSmartMapFilterItem(int engineID, int vmapID, int sceneID, MapSceneObjDef.SmartMapFilterItemParam smartMapFilterItemParam);
    private native void nativeSetSmartMapOpenScene(int engineID, int vmapID, int sceneID, String sceneParam);
    private native void nativeSetSmartMapOpenSceneWithData(int engineID, int vmapID, int sceneID, MapSceneObjDef.SmartMapSelectedParam smartMapSelectedParam);
    private native void nativeSetSmartMapOpenlayerOn(int engineID, int vmapID, int sceneID, MapSceneObjDef.SmartMapOpenlayerParam smartMapOpenlayerParam);
    private native void nativeSetSmartMapOverView(int engineID, int vmapID, int sceneID, MapSceneObjDef.SmartMapOverViewParam smartMapOverViewParam);
    private native void nativeSetSmartMapRefreshScene(int engineID, int vmapID, int sceneID, MapSceneObjDef.SmartMapSelectedParam smartMapSelectedParam);
    private native void nativeSetSmartMapRemoveScene(int engineID, int vmapID, int sceneID, String sceneParam);
    private native void nativeSetSmartMapSelectedContent(int engineID, int vmapID, int sceneID, MapSceneObjDef.SmartMapSelectedParam smartMapSelectedParam);
    private native void nativeSetSmartMapSetTimeLineAnimationState(int engineID, int vmapID, int sceneID, MapSceneObjDef.SmartMapSetTimeLineAnimationStateParam smartMapSetTimeLineAnimationStateParam);
    private native void nativeSetSmartMapSetVisible(int engineID, int vmapID, int sceneID, MapSceneObjDef.SmartMapVisibleParam smartMapVisibleParam);
    private native void nativeSetSmartMapShowContent(int engineID, int vmapID, int sceneID, boolean smartMapShowContent);
    private native void nativeSetSmartMapSwitchContent(int engineID, int vmapID, int sceneID, String sceneType);
    private native void nativeSetSmartMapUpdateDSL(int engineID, int vmapID, int sceneID, MapSceneObjDef.SmartMapSelectedParam smartMapSelectedParam);
    private native void nativeSetSpecialAnimation(int engineID, int vmapID, int sceneID, MapSceneObjDef.SpecialAnimationInfo infos);
    private native void nativeSetStopPostureAnimation(int engineID, int vmapID, int sceneID, int groupId);
    private native void nativeSetStyleLineInfo(int engineID, int vmapID, int sceneID, MapSceneObjDef.StyleLineInfos styleLineInfos);
    private native void nativeSetStylePointClusterGroup(int engineID, int vmapID, int sceneID, MapSceneObjDef.SocialCheckClusterGroup socialCheckClusterGroup);
    private native void nativeSetStylePointInfo(int engineID, int vmapID, int sceneID, MapSceneObjDef.StylePointInfos stylePointInfos);
    private native void nativeSetTextScale(int engineID, int vmapID, int sceneID, float textScale);
    private native void nativeSetThirdLabelInfo(int engineID, int vmapID, int sceneID, MapSceneObjDef.ThirdLabelInfos labelInfos);
    private native void nativeSetTrafficDepthState(int engineID, int vmapID, int sceneID, boolean isDepth);
    private native void nativeSetTrafficHighlight(int engineID, int vmapID, int sceneID, boolean isHighlight);
    private native void nativeSetTriggerType(int engineID, int vmapID, int sceneID, int triggerType);
    /**
     * The Undiff setter natives take two leading ints, and their wrappers pass engine id then
     * token value.
     */
    private native void nativeSetUndiffAIGCDataBuffer(int engineID, int vmapID, MapSceneObjDef.AIGCDataBuffer aigcDataBuffer);
    private native void nativeSetUndiffAIGCFocusData(int engineID, int vmapID, MapSceneObjDef.AIGCFocusData aigcFocusData);
    private native void nativeSetUndiffAIGCScreenRect(int engineID, int vmapID, MapSceneObjDef.AIGCScreenRect aigcScreenRect);
    private native void nativeSetUndiffAddAIGCDataBuffer(int engineID, int vmapID, MapSceneObjDef.AIGCAddDataBufferInfo aigcAddDataBufferInfo);
    private native void nativeSetUndiffAddOverlayPostureGroupAnimation(int engineID, int vmapID, MapSceneObjDef.AnimationLayerPostureGroupInfo animationLayerPostureGroupInfo);
    private native void nativeSetUndiffAddStyleOverlayAnimation(int engineID, int vmapID, MapSceneObjDef.AnimationStyleLayerItemsParam animationStyleLayerParam);
    private native void nativeSetUndiffAddStyleOverlayGroupAnimation(int engineID, int vmapID, MapSceneObjDef.AnimationGroupStyleLayerParam animationStyleLayerParam);
    private native void nativeSetUndiffAddTimedTask(int engineID, int vmapID, MapSceneObjDef.TimedTaskDataInfo timedTaskDataInfo);
    private native void nativeSetUndiffAigcPlayVideoAnimation(int engineID, int vmapID, MapSceneObjDef.AIGCPlayVideoParam aigcPlayVideoParams);
    private native void nativeSetUndiffAigcRemoveVideoAnimation(int engineID, int vmapID, MapSceneObjDef.AIGCRemoveVideoParam aigcRemoveVideoParam);
    private native void nativeSetUndiffFlyToAnimation(int engineID, int vmapID, MapSceneObjDef.AnimationFlyToInfo flyToInfo);
    private native void nativeSetUndiffMapTheme(int engineID, int vmapID, MapSceneObjDef.MapThemeInfo infos);
    private native void nativeSetUndiffMoveLonlatToViewPivot(int engineID, int vmapID, MapSceneObjDef.MoveLonlatToViewPivoInfo moveLonlatToViewPivoInfo);
    private native void nativeSetUndiffNaviMapViewStatus(int engineID, int vmapID, int status);
    private native void nativeSetUndiffPoiCollisionAttributeParam(int engineID, int vmapID, MapSceneObjDef.PoiCollisionAttributeParam param);
    private native void nativeSetUndiffRemoveMapPostureAnimationBySource(int engineID, int vmapID, MapSceneObjDef.RemoveMapPostureAnimationParam excludeItemIdList);
    private native void nativeSetUndiffRemoveMapPostureAnimationBySourceAndId(int engineID, int vmapID, MapSceneObjDef.RemoveMapPostureAnimationParam excludeItemIdList);
    private native void nativeSetUndiffSendHgGISControlinfo(int engineID, int vmapID, MapSceneObjDef.HgGISInfos hgGISInfos);
    private native void nativeSetUndiffSocialCheckInContentVisible(int engineID, int vmapID, boolean visible);
    private native void nativeSetUndiffSocialCheckInEnter(int engineID, int vmapID, String layerStyleJsong);
    private native void nativeSetUndiffSocialCheckInExit(int engineID, int vmapID);
    private native void nativeSetUndiffSocialCheckInPOIActiveGrow(int engineID, int vmapID, String animationParamsJsonStr);
    private native void nativeSetUndiffSocialCheckInPreLoadData(int engineID, int vmapID, MapSceneObjDef.SocialCheckInData socialCheckInData);
    private native void nativeSetUndiffTrackRecordScene(int engineID, int vmapID, MapSceneObjDef.MapTrackRecordSceneInfo mapTrackRecordSceneInfo);
    private native void nativeSetUndiffUpdateAIGCDataBuffer(int engineID, int vmapID, MapSceneObjDef.AIGCDataBuffer aigcDataBuffer);
    private native void nativeSetUndiffUpdateRecommendData(int engineID, int vmapID, MapSceneObjDef.RecommendLayerInfos recommendLayerInfos);
    private native void nativeSetUndiffUpdateSpmId(int engineID, int vmapID, String spmId);
    private native void nativeSetUndiffUpdateSpmInfo(int engineID, int vmapID, MapSceneObjDef.SpmInfo spmInfo);
    /**
     * The scene-scoped update natives are back to three leading ints, filled by their wrappers
     * with engine id, resolved scene id and token value.
     */
    private native void nativeSetUpdate3rdLabelsWithPoiData(int engineID, int vmapID, int sceneID, MapSceneObjDef.ThirdLabelInfos labelInfos);
    private native void nativeSetUpdateDeepInfoItemPosition(int engineID, int vmapID, int sceneID, MapSceneObjDef.ItemPosition itemPosition);
    private native void nativeSetUpdateGpsPosition(int engineID, int vmapID, int sceneID, MapSceneObjDef.GPSPosition gpsPosition);
    private native void nativeSetUpdateLottiePosition(int engineID, int vmapID, int sceneID, MapSceneObjDef.ItemPosition itemPosition);
    private native void nativeSetUpdateModelItemPosition(int engineID, int vmapID, int sceneID, MapSceneObjDef.ItemPosition itemPosition);
    private native void nativeSetUpdatePointItemPosition(int engineID, int vmapID, int sceneID, MapSceneObjDef.ItemPosition itemPosition);
    private native void nativeSetUpdateRouteCarPosition(int engineID, int vmapID, int sceneID, MapSceneObjDef.RouteCarPosition routeCarPosition);
    private native void nativeSetUpdateSkeletonItemPosition(int engineID, int vmapID, int sceneID, MapSceneObjDef.ItemPosition itemPosition);
    private native void nativeSetUpdateStylePointItemPosition(int engineID, int vmapID, int sceneID, MapSceneObjDef.ItemPosition itemPosition);
    private native void nativeSetUseDiff(int engineID, int vmapID, int sceneID, boolean isUseDiff);
    private native void nativeSetViewPort(int engineID, int vmapID, int sceneID, MapSceneObjDef.ViewPortInfo viewPortInfo);
    private native void nativeSetWaterWave(int engineID, int vmapID, int sceneID, MapSceneObjDef.WaterWaveInfos waterWaveInfos);
    private native void nativeSetWiaData(int engineID, int vmapID, int sceneID, MapSceneObjDef.WiaParam wiaParam);
    private native void nativeSetWiaVisible(int engineID, int vmapID, int sceneID, MapSceneObjDef.WiaParam wiaParam);
    private native void nativeSetYawAngle(int engineID, int vmapID, int sceneID, float yawAngle);
    /**
     * The zoom natives carry no payload beyond the three ids.
     */
    private native void nativeSetZoomIn(int engineID, int vmapID, int sceneID);
    private native void nativeSetZoomOut(int engineID, int vmapID, int sceneID);
}
