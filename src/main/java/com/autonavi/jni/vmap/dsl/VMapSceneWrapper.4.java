package com.autonavi.jni.vmap.dsl;

// Wrapper methods that set map state, either on the global scene or on a named scene,
// and pass the call on to the native layer together with the engine id and bundle token.
public class VMapSceneWrapper {
    /**
     * Engine id passed first to every native call and used to resolve scene ids. This class never
     * assigns it, so it stays 0 until something else sets it.
     */
    private int mEngineId;
    /**
     * Dereferenced on every call with no null check. It must be set before any setter runs, or
     * each setter throws NullPointerException.
     */
    private MapSceneObjDef.BundleToken mBundleToken;

    /**
     * Global and named variants share one native entry point and differ only in how the scene id
     * is obtained. Compare setMapTo3DNorth(String, boolean) further down.
     */
    public void setGlobalMapTo3DNorth(boolean enabled) {
        // Reading the field once into a local makes the scene lookup and the native call use the
        // same engine id, even if the field is reassigned between the two reads. Every method
        // below repeats this pattern, so keep it when adding one.
        int mEngineId = this.mEngineId;
        // Java evaluates arguments left to right, so the global scene id is looked up before the
        // bundle token is read. If mBundleToken is null, that lookup has already run when the
        // NullPointerException is thrown.
        nativeSetMapTo3DNorth(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), enabled);
    }

    public void setGlobalMapTrafficState(boolean enabled) {
        int mEngineId = this.mEngineId;
        nativeSetMapTrafficState(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), enabled);
    }

    /**
     * There is no clamp on fps here, so zero or negative values reach the native layer as given.
     */
    public void setGlobalMaxRenderFPS(int fps) {
        int mEngineId = this.mEngineId;
        nativeSetMaxRenderFPS(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), fps);
    }

    /**
     * The value is passed through with no range check, and no check against the minimum zoom level
     * either. Keeping min at or below max is the caller's responsibility.
     */
    public void setGlobalMaxZoomLevel(float level) {
        int mEngineId = this.mEngineId;
        nativeSetMaxZoomLevel(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), level);
    }

    /**
     * Counterpart of setGlobalMaxZoomLevel. Neither method orders itself against the other, so the
     * sequence in which callers set the two bounds is forwarded unchanged.
     */
    public void setGlobalMinZoomLevel(float level) {
        int mEngineId = this.mEngineId;
        nativeSetMinZoomLevel(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), level);
    }

    /**
     * The info object is handed over by reference. Nothing here copies it or checks it for null.
     */
    public void setGlobalMovableArea(MapSceneObjDef.MovableAreaInfo movableAreaInfo) {
        int mEngineId = this.mEngineId;
        nativeSetMovableArea(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), movableAreaInfo);
    }

    public void setGlobalMoveMapViewPivot(MapSceneObjDef.AnimationMoveMapViewPivotInfo animationMoveMapViewPivotInfo) {
        int mEngineId = this.mEngineId;
        nativeSetMoveMapViewPivot(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), animationMoveMapViewPivotInfo);
    }

    public void setGlobalOnlyResponseClickGesture(boolean enabled) {
        int mEngineId = this.mEngineId;
        nativeSetOnlyResponseClickGesture(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), enabled);
    }

    public void setGlobalOpenFBOControl(boolean enabled) {
        int mEngineId = this.mEngineId;
        nativeSetOpenFBOControl(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), enabled);
    }

    public void setGlobalOpenLayerDelete(int value) {
        int mEngineId = this.mEngineId;
        nativeSetOpenLayerDelete(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), value);
    }

    /**
     * The JSON string is forwarded without parsing, so malformed or null text is not rejected on
     * this side.
     */
    public void setGlobalOpenLayerJsonData(String jsonData) {
        int mEngineId = this.mEngineId;
        nativeSetOpenLayerJsonData(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), jsonData);
    }

    public void setGlobalOpenLayerOn(MapSceneObjDef.OpenlayerItem openlayerItem) {
        int mEngineId = this.mEngineId;
        nativeSetOpenLayerOn(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), openlayerItem);
    }

    /**
     * Pitch, roll and yaw setters forward raw floats. The unit and the valid range are not
     * enforced in this class.
     */
    public void setGlobalPitchAngle(float angle) {
        int mEngineId = this.mEngineId;
        nativeSetPitchAngle(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), angle);
    }

    public void setGlobalProcessBuilding(boolean enabled) {
        int mEngineId = this.mEngineId;
        nativeSetProcessBuilding(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), enabled);
    }

    public void setGlobalProcessBuildingNormal(boolean enabled) {
        int mEngineId = this.mEngineId;
        nativeSetProcessBuildingNormal(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), enabled);
    }

    public void setGlobalProcessIndoor(boolean enabled) {
        int mEngineId = this.mEngineId;
        nativeSetProcessIndoor(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), enabled);
    }

    public void setGlobalProcessLabel(boolean enabled) {
        int mEngineId = this.mEngineId;
        nativeSetProcessLabel(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), enabled);
    }

    public void setGlobalProcessRegion(boolean enabled) {
        int mEngineId = this.mEngineId;
        nativeSetProcessRegion(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), enabled);
    }

    public void setGlobalProcessRoad(boolean enabled) {
        int mEngineId = this.mEngineId;
        nativeSetProcessRoad(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), enabled);
    }

    public void setGlobalProcessSimple3D(boolean enabled) {
        int mEngineId = this.mEngineId;
        nativeSetProcessSimple3D(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), enabled);
    }

    public void setGlobalProjectionCenter(MapSceneObjDef.MapProjectionCenter mapProjectionCenter) {
        int mEngineId = this.mEngineId;
        nativeSetProjectionCenter(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), mapProjectionCenter);
    }

    /**
     * The filter string is forwarded as is. An empty string is not treated specially here.
     */
    public void setGlobalRemovePoiFilter(String filter) {
        int mEngineId = this.mEngineId;
        nativeSetRemovePoiFilter(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), filter);
    }

    /**
     * Despite the "set" name, this forwards a boolean flag rather than performing the reset in
     * Java. Passing false still makes a native call.
     */
    public void setGlobalResetMapStatus(boolean reset) {
        int mEngineId = this.mEngineId;
        nativeSetResetMapStatus(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), reset);
    }

    public void setGlobalRollAngle(float angle) {
        int mEngineId = this.mEngineId;
        nativeSetRollAngle(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), angle);
    }

    public void setGlobalShowBigIcon(boolean show) {
        int mEngineId = this.mEngineId;
        nativeSetShowBigIcon(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), show);
    }

    public void setGlobalShowMask(boolean show) {
        int mEngineId = this.mEngineId;
        nativeSetShowMask(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), show);
    }

    public void setGlobalShowPoiFilter(boolean show) {
        int mEngineId = this.mEngineId;
        nativeSetShowPoiFilter(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), show);
    }

    public void setGlobalSpecialAnimation(MapSceneObjDef.SpecialAnimationInfo specialAnimationInfo) {
        int mEngineId = this.mEngineId;
        nativeSetSpecialAnimation(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), specialAnimationInfo);
    }

    /**
     * The scale is forwarded without bounds, so zero or negative values are passed through.
     */
    public void setGlobalTextScale(float scale) {
        int mEngineId = this.mEngineId;
        nativeSetTextScale(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), scale);
    }

    public void setGlobalThirdLabelInfo(MapSceneObjDef.ThirdLabelInfos thirdLabelInfos) {
        int mEngineId = this.mEngineId;
        nativeSetThirdLabelInfo(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), thirdLabelInfos);
    }

    public void setGlobalTrafficDepthState(boolean enabled) {
        int mEngineId = this.mEngineId;
        nativeSetTrafficDepthState(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), enabled);
    }

    public void setGlobalTrafficHighlight(boolean enabled) {
        int mEngineId = this.mEngineId;
        nativeSetTrafficHighlight(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), enabled);
    }

    /**
     * Takes the same ThirdLabelInfos type as setGlobalThirdLabelInfo but calls a different native
     * method. Do not swap the two calls.
     */
    public void setGlobalUpdate3rdLabelsWithPoiData(MapSceneObjDef.ThirdLabelInfos thirdLabelInfos) {
        int mEngineId = this.mEngineId;
        nativeSetUpdate3rdLabelsWithPoiData(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), thirdLabelInfos);
    }

    public void setGlobalUseDiff(boolean enabled) {
        int mEngineId = this.mEngineId;
        nativeSetUseDiff(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), enabled);
    }

    public void setGlobalYawAngle(float angle) {
        int mEngineId = this.mEngineId;
        nativeSetYawAngle(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value(), angle);
    }

    /**
     * Takes no argument, so the step size is decided entirely on the native side. Repeated calls
     * are forwarded each time, with no coalescing here.
     */
    public void setGlobalZoomIn() {
        int mEngineId = this.mEngineId;
        // Only the engine id, scene id and token are passed, so there is no payload to validate on
        // this side.
        nativeSetZoomIn(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value());
    }

    /**
     * Mirror of setGlobalZoomIn. Like it, this forwards every call unchanged.
     */
    public void setGlobalZoomOut() {
        int mEngineId = this.mEngineId;
        nativeSetZoomOut(mEngineId, getGlobalSceneID(mEngineId), mBundleToken.value());
    }

    /**
     * Methods from here on take a scene name instead of using the global scene. The name goes to
     * getSceneId unchecked, so null or empty names reach that lookup as they are.
     */
    public void setHgGISinfo(String sceneName, MapSceneObjDef.HgGISInfos infos) {
        int mEngineId = this.mEngineId;
        // The scene id is resolved freshly on every call and is never cached. A scene that is
        // renamed or recreated is therefore picked up by the next call.
        nativeSetHgGISinfo(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), infos);
    }

    public void setImmersiveCmd(String sceneName, MapSceneObjDef.ImmersiveCmdInfo info) {
        int mEngineId = this.mEngineId;
        nativeSetImmersiveCmd(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), info);
    }

    public void setImmersiveStyleInfo(String sceneName, MapSceneObjDef.ImmersiveStyleInfo info) {
        int mEngineId = this.mEngineId;
        nativeSetImmersiveStyleInfo(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), info);
    }

    public void setImmersiveSwitchInfo(String sceneName, MapSceneObjDef.ImmersiveSwitchInfo info) {
        int mEngineId = this.mEngineId;
        nativeSetImmersiveSwitchInfo(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), info);
    }

    public void setIndicativeArrowInfos(String sceneName, MapSceneObjDef.IndicativeArrowInfos infos) {
        int mEngineId = this.mEngineId;
        nativeSetIndicativeArrowInfos(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), infos);
    }

    public void setIndoorBuildingToBeActive(String sceneName, MapSceneObjDef.ActiveIndoorBuildingParam param) {
        int mEngineId = this.mEngineId;
        nativeSetIndoorBuildingToBeActive(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), param);
    }

    public void setIndoorInfoActives(String sceneName, MapSceneObjDef.IndoorInfoActives actives) {
        int mEngineId = this.mEngineId;
        nativeSetIndoorInfoActives(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), actives);
    }

    public void setIndoorParkingHighLight(String sceneName, MapSceneObjDef.IndoorParkingHighLight light) {
        int mEngineId = this.mEngineId;
        nativeSetIndoorParkingHighLight(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), light);
    }

    public void setIsArrivalSceneOn(String sceneName, boolean enabled) {
        int mEngineId = this.mEngineId;
        nativeSetIsArrivalSceneOn(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), enabled);
    }

    public void setIsBuildNormalOn(String sceneName, boolean enabled) {
        int mEngineId = this.mEngineId;
        nativeSetIsBuildNormalOn(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), enabled);
    }

    public void setIsBuildingDenoiseOn(String sceneName, boolean enabled) {
        int mEngineId = this.mEngineId;
        nativeSetIsBuildingDenoiseOn(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), enabled);
    }

    public void setIsCameraHeadChange(String sceneName, boolean enabled) {
        int mEngineId = this.mEngineId;
        nativeSetIsCameraHeadChange(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), enabled);
    }

    public void setIsDynamicTrafficOn(String sceneName, boolean enabled) {
        int mEngineId = this.mEngineId;
        nativeSetIsDynamicTrafficOn(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), enabled);
    }

    public void setIsEarthFixedProjectCenter(String sceneName, boolean enabled) {
        int mEngineId = this.mEngineId;
        nativeSetIsEarthFixedProjectCenter(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), enabled);
    }

    public void setIsEarthOn(String sceneName, boolean enabled) {
        int mEngineId = this.mEngineId;
        nativeSetIsEarthOn(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), enabled);
    }

    public void setIsHDModeShowOn(String sceneName, boolean enabled) {
        int mEngineId = this.mEngineId;
        nativeSetIsHDModeShowOn(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), enabled);
    }

    public void setIsLaneRoadOn(String sceneName, boolean enabled) {
        int mEngineId = this.mEngineId;
        nativeSetIsLaneRoadOn(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), enabled);
    }

    public void setIsListenRenderComplete(String sceneName, boolean enabled) {
        int mEngineId = this.mEngineId;
        nativeSetIsListenRenderComplete(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), enabled);
    }

    /**
     * Pausing is per scene. Other scenes on the same engine are not touched by this call.
     */
    public void setIsRenderPaused(String sceneName, boolean paused) {
        int mEngineId = this.mEngineId;
        nativeSetIsRenderPaused(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), paused);
    }

    public void setIsRoadNameOn(String sceneName, boolean enabled) {
        int mEngineId = this.mEngineId;
        nativeSetIsRoadNameOn(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), enabled);
    }

    public void setIsScenicHdmapOn(String sceneName, boolean enabled) {
        int mEngineId = this.mEngineId;
        nativeSetIsScenicHdmapOn(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), enabled);
    }

    public void setIsSimple3DShow(String sceneName, boolean enabled) {
        int mEngineId = this.mEngineId;
        nativeSetIsSimple3DShow(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), enabled);
    }

    public void setIsTmcWidenOn(String sceneName, boolean enabled) {
        int mEngineId = this.mEngineId;
        nativeSetIsTmcWidenOn(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), enabled);
    }

    public void setLightStatus(String sceneName, boolean enabled) {
        int mEngineId = this.mEngineId;
        nativeSetLightStatus(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), enabled);
    }

    public void setLineInfo(String sceneName, MapSceneObjDef.LineInfos infos) {
        int mEngineId = this.mEngineId;
        nativeSetLineInfo(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), infos);
    }

    public void setLottieInfo(String sceneName, MapSceneObjDef.LottieInfos infos) {
        int mEngineId = this.mEngineId;
        nativeSetLottieInfo(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), infos);
    }

    /**
     * The style is an int code passed straight through. No mapping happens in Java.
     */
    public void setMapBMDStyle(String sceneName, int style) {
        int mEngineId = this.mEngineId;
        nativeSetMapBMDStyle(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), style);
    }

    public void setMapBound(String sceneName, MapSceneObjDef.MapBound bound) {
        int mEngineId = this.mEngineId;
        nativeSetMapBound(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), bound);
    }

    public void setMapCenter(String sceneName, MapSceneObjDef.MapCenterInfo info) {
        int mEngineId = this.mEngineId;
        nativeSetMapCenter(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), info);
    }

    public void setMapColorBlindStatus(String sceneName, boolean enabled) {
        int mEngineId = this.mEngineId;
        nativeSetMapColorBlindStatus(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), enabled);
    }

    public void setMapDataControl(String sceneName, MapSceneObjDef.DataControlParam param) {
        int mEngineId = this.mEngineId;
        nativeSetMapDataControl(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), param);
    }

    /**
     * Fade-in and fade-out both take an int that is forwarded unchanged. Its meaning is set by the
     * native layer.
     */
    public void setMapFadeIn(String sceneName, int value) {
        int mEngineId = this.mEngineId;
        nativeSetMapFadeIn(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), value);
    }

    public void setMapFadeOut(String sceneName, int value) {
        int mEngineId = this.mEngineId;
        nativeSetMapFadeOut(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), value);
    }

    /**
     * The level goes through without being compared to the min/max zoom limits set above.
     */
    public void setMapLevel(String sceneName, float level) {
        int mEngineId = this.mEngineId;
        nativeSetMapLevel(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), level);
    }

    public void setMapModeTimeSwitch(String sceneName, MapSceneObjDef.ModeAndTimeAndSwitchInfo info) {
        int mEngineId = this.mEngineId;
        nativeSetMapModeTimeSwitch(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), info);
    }

    public void setMapNeedForceDrawLabel(String sceneName, int value) {
        int mEngineId = this.mEngineId;
        nativeSetMapNeedForceDrawLabel(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), value);
    }

    /**
     * The status is a free-form string forwarded without validation.
     */
    public void setMapRenderStatus(String sceneName, String status) {
        int mEngineId = this.mEngineId;
        nativeSetMapRenderStatus(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), status);
    }

    public void setMapScreenAdapterParam(String sceneName, MapSceneObjDef.MapScreenAdapterParamInfo info) {
        int mEngineId = this.mEngineId;
        nativeSetMapScreenAdapterParam(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), info);
    }

    public void setMapState3DModeOn(String sceneName, boolean enabled) {
        int mEngineId = this.mEngineId;
        nativeSetMapState3DModeOn(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), enabled);
    }

    public void setMapStateLockHover(String sceneName, boolean locked) {
        int mEngineId = this.mEngineId;
        nativeSetMapStateLockHover(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), locked);
    }

    public void setMapStateLockRotate(String sceneName, boolean locked) {
        int mEngineId = this.mEngineId;
        nativeSetMapStateLockRotate(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), locked);
    }

    /**
     * Named-scene twin of setGlobalMapTo3DNorth. Both methods call the same native function.
     */
    public void setMapTo3DNorth(String sceneName, boolean enabled) {
        int mEngineId = this.mEngineId;
        nativeSetMapTo3DNorth(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), enabled);
    }

    /**
     * Named-scene twin of setGlobalMapTrafficState.
     */
    public void setMapTrafficState(String sceneName, boolean enabled) {
        int mEngineId = this.mEngineId;
        nativeSetMapTrafficState(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), enabled);
    }

    /**
     * The zoom scale is forwarded as given, so zero or negative values are not filtered out.
     */
    public void setMapZoomScale(String sceneName, float scale) {
        int mEngineId = this.mEngineId;
        nativeSetMapZoomScale(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), scale);
    }

    /**
     * The color is forwarded as a plain int. Its channel layout is defined by the native side, not
     * here.
     */
    public void setMaskColor(String sceneName, int color) {
        int mEngineId = this.mEngineId;
        nativeSetMaskColor(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), color);
    }

    /**
     * Named-scene twin of setGlobalMaxRenderFPS. There is no global variant of setMinRenderFPS in
     * this class.
     */
    public void setMaxRenderFPS(String sceneName, int fps) {
        int mEngineId = this.mEngineId;
        nativeSetMaxRenderFPS(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), fps);
    }

    /**
     * Named-scene twin of setGlobalMaxZoomLevel, sharing its native method.
     */
    public void setMaxZoomLevel(String sceneName, float level) {
        int mEngineId = this.mEngineId;
        nativeSetMaxZoomLevel(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), level);
    }

    /**
     * Min and max FPS are set independently. Nothing here ensures min is at or below max.
     */
    public void setMinRenderFPS(String sceneName, int fps) {
        int mEngineId = this.mEngineId;
        nativeSetMinRenderFPS(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), fps);
    }

    /**
     * Named-scene twin of setGlobalMinZoomLevel, sharing its native method.
     */
    public void setMinZoomLevel(String sceneName, float level) {
        int mEngineId = this.mEngineId;
        nativeSetMinZoomLevel(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), level);
    }

    public void setModelInfo(String sceneName, MapSceneObjDef.ModelInfos infos) {
        int mEngineId = this.mEngineId;
        nativeSetModelInfo(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), infos);
    }

    /**
     * Named-scene twin of setGlobalMovableArea.
     */
    public void setMovableArea(String sceneName, MapSceneObjDef.MovableAreaInfo info) {
        int mEngineId = this.mEngineId;
        nativeSetMovableArea(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), info);
    }

    public void setMoveMap(String sceneName, MapSceneObjDef.MoveMapAnimationParam param) {
        int mEngineId = this.mEngineId;
        nativeSetMoveMap(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), param);
    }

    /**
     * Named-scene twin of setGlobalMoveMapViewPivot.
     */
    public void setMoveMapViewPivot(String sceneName, MapSceneObjDef.AnimationMoveMapViewPivotInfo info) {
        int mEngineId = this.mEngineId;
        nativeSetMoveMapViewPivot(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), info);
    }

    /**
     * Uses the same LineInfos type as setLineInfo but calls a different native method. The two are
     * not interchangeable.
     */
    public void setMultiLineInfo(String sceneName, MapSceneObjDef.LineInfos infos) {
        int mEngineId = this.mEngineId;
        nativeSetMultiLineInfo(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), infos);
    }

    /**
     * Same structure as setMultiLineInfo, but with PointInfos and its own native method.
     */
    public void setMultiPointInfo(String sceneName, MapSceneObjDef.PointInfos infos) {
        int mEngineId = this.mEngineId;
        nativeSetMultiPointInfo(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), infos);
    }
}
