package com.autonavi.jni.vmap.dsl;

/**
 * Java-side wrapper over native map-scene calls. Every call passes mEngineId and
 * mBundleToken.value() so the native side can tell engines and bundles apart; a wrapper whose
 * mBundleToken is null throws NullPointerException on the first call, before anything reaches
 * native code.
 */
public class VMapSceneWrapper {
    /**
     * Shared across all wrappers and starts at -1, which getInstance(token) reads as "not yet
     * set". Negative values are never passed on as a real engine id in debug builds, because
     * getInstance throws first.
     */
    private static int sMainEngineId = -1;
    /**
     * Per-instance engine id, separate from sMainEngineId, so one process can hold wrappers for
     * more than one engine. The value is not checked here; it goes straight to native code.
     */
    private int mEngineId;
    /**
     * Identifies the calling bundle. value() is read fresh on every call rather than cached as an
     * int, so the token object must stay non-null for the wrapper's whole life.
     */
    private MapSceneObjDef.BundleToken mBundleToken;

    /**
     *  向引擎发送 HgGIS 控制信息
     * @param infos
     */
    public void setUndiffSendHgGISControlinfo(MapSceneObjDef.HgGISInfos infos) {
        // The Undiff calls send no scene id, only engine and bundle. They act on the engine as a
        // whole, unlike the scene-scoped setters below, which resolve sceneName first.
        nativeSetUndiffSendHgGISControlinfo(mEngineId, mBundleToken.value(), infos);
    }

    /**
     *  设置 SocialCheckIn 内容是否可见
     * @param visible
     */
    public void setUndiffSocialCheckInContentVisible(boolean visible) {
        // Same engine-wide form as above: no scene name is resolved, so visibility applies without
        // regard to which scene is current.
        nativeSetUndiffSocialCheckInContentVisible(mEngineId, mBundleToken.value(), visible);
    }

    /**
     *  进入SocialCheckIn Scene
     * @param sceneName
     */
    public void setUndiffSocialCheckInEnter(String sceneName) {
        // The scene name goes to native code as a raw string here, not as an id from getSceneId. A
        // null name is passed through unchanged.
        nativeSetUndiffSocialCheckInEnter(mEngineId, mBundleToken.value(), sceneName);
    }

    /**
     *  退出socialCheckIn Scene
     */
    public void setUndiffSocialCheckInExit() {
         // Takes no scene argument, so it only needs the engine and bundle. It does not check
         // whether an enter call came first.
         nativeSetUndiffSocialCheckInExit(mEngineId, mBundleToken.value());
    }

    /**
     *  SocialCheckIn POI聚焦拉长
     * @param arg
     */
    public void setUndiffSocialCheckInPOIActiveGrow(String arg) {
         // The argument is forwarded as an opaque string. This method does no parsing or checking
         // of it.
         nativeSetUndiffSocialCheckInPOIActiveGrow(mEngineId, mBundleToken.value(), arg);
    }

    /**
     * 预加载 SocialCheckIn 数据
     * @param data
     */
    public void setUndiffSocialCheckInPreLoadData(MapSceneObjDef.SocialCheckInData data) {
        // Preload data is handed over as an object. Any null check is left to the native side.
        nativeSetUndiffSocialCheckInPreLoadData(mEngineId, mBundleToken.value(), data);
    }

    /**
     * 设置轨迹记录场景
     * @param info
     */
    public void setUndiffTrackRecordScene(MapSceneObjDef.MapTrackRecordSceneInfo info) {
         // Engine-wide like the other Undiff setters, even though the name says "scene": no scene
         // id is looked up.
         nativeSetUndiffTrackRecordScene(mEngineId, mBundleToken.value(), info);
    }

    /**
     *  更新AIGC 数据buffer
     * @param buffer
     */
    public void setUndiffUpdateAIGCDataBuffer(MapSceneObjDef.AIGCDataBuffer buffer) {
         // The buffer object is passed by reference. Whether native code copies it is not decided
         // here, so callers should not assume they may change it after the call.
         nativeSetUndiffUpdateAIGCDataBuffer(mEngineId, mBundleToken.value(), buffer);
    }

    /**
     * 更新推荐图层数据
     * @param infos
     */
    public void setUndiffUpdateRecommendData(MapSceneObjDef.RecommendLayerInfos infos) {
         // Forwards recommend-layer data with no scene lookup.
         nativeSetUndiffUpdateRecommendData(mEngineId, mBundleToken.value(), infos);
    }

    /**
     * 更新spmId
     * @param spmId
     */
    public void setUndiffUpdateSpmId(String spmId) {
         // The spm id string is forwarded unchanged. Null and empty strings are not filtered.
         nativeSetUndiffUpdateSpmId(mEngineId, mBundleToken.value(), spmId);
    }

    /**
     * 更新spmInfo
     * @param info
     */
    public void setUndiffUpdateSpmInfo(MapSceneObjDef.SpmInfo info) {
         // Companion to setUndiffUpdateSpmId: it takes a structured SpmInfo instead of a bare id.
         nativeSetUndiffUpdateSpmInfo(mEngineId, mBundleToken.value(), info);
    }

    /**
     * Scene-scoped setters call getSceneId(mEngineId, sceneName) on every call, so each invocation
     * costs an extra lookup. An unknown name gives whatever id that lookup returns, and it is
     * forwarded without a check.
     */
    public void setUpdate3rdLabelsWithPoiData(String sceneName, MapSceneObjDef.ThirdLabelInfos infos) {
        // Argument order matters: engine id, scene id, bundle token, then payload. The native
        // signature is positional, so swapping the two int ids would compile but target the wrong
        // scene or engine.
        nativeSetUpdate3rdLabelsWithPoiData(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), infos);
    }

    /**
     * Same lookup-then-forward pattern as setUpdate3rdLabelsWithPoiData. The ItemPosition type is
     * shared by several of the position setters below.
     */
    public void setUpdateDeepInfoItemPosition(String sceneName, MapSceneObjDef.ItemPosition position) {
        nativeSetUpdateDeepInfoItemPosition(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), position);
    }

    /**
     * Takes a GPSPosition rather than the shared ItemPosition, so it is not interchangeable with
     * the item-position setters.
     */
    public void setUpdateGpsPosition(String sceneName, MapSceneObjDef.GPSPosition position) {
        nativeSetUpdateGpsPosition(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), position);
    }

    public void setUpdateLottiePosition(String sceneName, MapSceneObjDef.ItemPosition position) {
        nativeSetUpdateLottiePosition(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), position);
    }

    public void setUpdateModelItemPosition(String sceneName, MapSceneObjDef.ItemPosition position) {
        nativeSetUpdateModelItemPosition(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), position);
    }

    public void setUpdatePointItemPosition(String sceneName, MapSceneObjDef.ItemPosition position) {
        nativeSetUpdatePointItemPosition(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), position);
    }

    /**
     * Takes a RouteCarPosition, a separate payload type from ItemPosition.
     */
    public void setUpdateRouteCarPosition(String sceneName, MapSceneObjDef.RouteCarPosition position) {
        nativeSetUpdateRouteCarPosition(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), position);
    }

    public void setUpdateSkeletonItemPosition(String sceneName, MapSceneObjDef.ItemPosition position) {
        nativeSetUpdateSkeletonItemPosition(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), position);
    }

    public void setUpdateStylePointItemPosition(String sceneName, MapSceneObjDef.ItemPosition position) {
        nativeSetUpdateStylePointItemPosition(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), position);
    }

    /**
     * Sets the per-scene diff flag. The Undiff methods above do not go through this flag's scene
     * id, because they carry no scene id at all.
     */
    public void setUseDiff(String sceneName, boolean enabled) {
        nativeSetUseDiff(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), enabled);
    }

    /**
     * Writes the viewport for one scene. nativeGetViewPort reads back the same ViewPortInfo type.
     */
    public void setViewPort(String sceneName, MapSceneObjDef.ViewPortInfo info) {
        nativeSetViewPort(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), info);
    }

    public void setWaterWave(String sceneName, MapSceneObjDef.WaterWaveInfos infos) {
        nativeSetWaterWave(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), infos);
    }

    /**
     * setWiaData and setWiaVisible both take a WiaParam. Only the native entry point differs, so
     * passing the wrong one compiles but calls the other operation.
     */
    public void setWiaData(String sceneName, MapSceneObjDef.WiaParam param) {
        nativeSetWiaData(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), param);
    }

    public void setWiaVisible(String sceneName, MapSceneObjDef.WiaParam param) {
        nativeSetWiaVisible(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), param);
    }

    /**
     * The angle is forwarded unchanged. No range is enforced or normalised in Java, so any
     * wrapping of values outside one turn is left to native code.
     */
    public void setYawAngle(String sceneName, float angle) {
        nativeSetYawAngle(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value(), angle);
    }

    /**
     * Zoom steps carry no payload, only the resolved scene. The step size is decided natively.
     */
    public void setZoomIn(String sceneName) {
        nativeSetZoomIn(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value());
    }

    public void setZoomOut(String sceneName) {
        nativeSetZoomOut(mEngineId, getSceneId(mEngineId, sceneName), mBundleToken.value());
    }

    /**
     * Static accessor bound to the main engine. It delegates to getInstance(int, token) with
     * sMainEngineId.
     */
    public static VMapSceneWrapper getInstance(MapSceneObjDef.BundleToken token) {
        // The guard only runs in debug builds. In release builds an unset id of -1 is passed on
        // silently to the two-argument getInstance, so misuse shows up there or in native code,
        // not here.
        if (sMainEngineId < 0 && VMapJniInit.isDebug()) {
            // Thrown only when the main engine id is still negative, which means it was never
            // assigned a non-negative value before this call.
            throw new RuntimeException("VMapSceneWrapper# Filed has not been initialized: sMainEngineId !!!");
        }
        return getInstance(sMainEngineId, token);
    }

    /**
     * Returns the engine-wide scene id, as opposed to nativeGetSceneID, which resolves one named
     * scene.
     */
    private native int nativeGetGlobalSceneID(int engineId);
    private native int nativeGetSceneID(int engineId, String sceneName);
    /**
     * Native getters share the form (engineId, sceneId, bundleToken, flag). Several return their
     * result in a MapSceneObjDef object instead of a primitive.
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
     * Void getters such as this one return nothing. They fill the object passed in as the last
     * argument, so callers read the result from that object after the call.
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
     * Asynchronous: the result comes back through the IVmapGetCmdAsync callback, not a return
     * value, and possibly after this method returns.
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
    /**
     * This conversion and nativeGetScreenToLonlat both write into the CoordConvertParam passed in,
     * not into a returned value.
     */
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
     * Undiff getters drop both sceneId and flag, taking only engine and bundle, which matches the
     * Undiff setters above.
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
    /**
     * Takes a plain int, unlike most setters, which take typed MapSceneObjDef payloads. No range
     * check is done in Java.
     */
    private native void nativeSetCollisionSets(int engineId, int sceneId, int bundleToken, int value);
}
