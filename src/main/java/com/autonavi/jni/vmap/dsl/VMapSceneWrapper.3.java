package com.autonavi.jni.vmap.dsl;

// Setter methods that forward their arguments to the native engine, either for a
// scene looked up by name or for the engine's global scene.
public class VMapSceneWrapper {
    /**
     * Read again on every call and never cached, so each native call carries whatever token value
     * is current at that moment. Every setter here dereferences it, so it must be non-null before
     * any setter is used.
     */
    private MapSceneObjDef.BundleToken mBundleToken;
    /**
     * Passed to native code twice per call: once to resolve the scene id and once as the call's
     * first argument. Changing it between calls moves later calls to the other engine.
     */
    private int mEngineId;

    /**
     * The scene name is resolved to an id on every call rather than once, so a name that maps to a
     * different id later is followed automatically. This costs one extra lookup per setter. The
     * same pattern holds for every per-scene setter below.
     */
    public void setAddViewPivotGroupAnimation(String str, MapSceneObjDef.AnimationViewPivotGroupInfo animationViewPivotGroupInfo) {
        // Java evaluates arguments left to right, so getSceneId runs before mBundleToken.value()
        // is read. If mBundleToken is null, the scene lookup has already happened when the
        // NullPointerException is thrown, and the native call is never reached.
        nativeSetAddViewPivotGroupAnimation(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), animationViewPivotGroupInfo);
    }

    /**
     * The boolean is forwarded as is. Passing false is a real instruction, not a no-op.
     */
    public void setAllOpenLayerOn(String str, boolean z) {
        nativeSetAllOpenLayerOn(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), z);
    }

    public void setAnimationLabelInfo(String str, MapSceneObjDef.AnimationLabelInfo animationLabelInfo) {
        nativeSetAnimationLabelInfo(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), animationLabelInfo);
    }

    public void setAppendLineInfo(String str, MapSceneObjDef.LineInfos lineInfos) {
        nativeSetAppendLineInfo(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), lineInfos);
    }

    public void setArrivalSceneParams(String str, MapSceneObjDef.FocusControlConfigParam focusControlConfigParam) {
        nativeSetArrivalSceneParams(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), focusControlConfigParam);
    }

    public void setArrowInfo(String str, MapSceneObjDef.ArrowInfos arrowInfos) {
        nativeSetArrowInfo(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), arrowInfos);
    }

    public void setAsyncViewPortExpandIds(String str, MapSceneObjDef.WiaParam wiaParam) {
        nativeSetAsyncViewPortExpandIds(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), wiaParam);
    }

    public void setBuildTextureVisible(String str, boolean z) {
        nativeSetBuildTextureVisible(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), z);
    }

    public void setBuildingAnimation(String str, MapSceneObjDef.BuildingAnimationInfo buildingAnimationInfo) {
        nativeSetBuildingAnimation(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), buildingAnimationInfo);
    }

    public void setCanHighlightSubway(String str, boolean z) {
        nativeSetCanHighlightSubway(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), z);
    }

    /**
     * Shares the Int32AndBoolInfo payload type with setGestureOnOff, but the two go to different
     * native methods.
     */
    public void setChangeLightStatus(String str, MapSceneObjDef.Int32AndBoolInfo int32AndBoolInfo) {
        nativeSetChangeLightStatus(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), int32AndBoolInfo);
    }

    public void setChangeStyleFeatureState(String str, MapSceneObjDef.StyleFeatureStateChangeParam styleFeatureStateChangeParam) {
        nativeSetChangeStyleFeatureState(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), styleFeatureStateChangeParam);
    }

    /**
     * Per-scene form of setGlobalClean3rdLabelsWithPoiData. Only the scene id differs.
     */
    public void setClean3rdLabelsWithPoiData(String str, MapSceneObjDef.ThirdLabelItemGuidArray thirdLabelItemGuidArray) {
        nativeSetClean3rdLabelsWithPoiData(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), thirdLabelItemGuidArray);
    }

    /**
     * Clear-style setters carry no payload. Only engine id, scene id and token reach native code.
     */
    public void setCleanIndoorData(String str) {
        nativeSetCleanIndoorData(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value());
    }

    public void setCleanOpenlayerSelect(String str) {
        nativeSetCleanOpenlayerSelect(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value());
    }

    public void setCleanScenicSelect(String str) {
        nativeSetCleanScenicSelect(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value());
    }

    public void setCleanSelectedSubway(String str) {
        nativeSetCleanSelectedSubway(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value());
    }

    /**
     * Per-scene form of setGlobalClear3LabelsWithType. Both reach nativeSetClear3LabelsWithType.
     */
    public void setClear3LabelsWithType(String str, MapSceneObjDef.ClearThirdLabelItem clearThirdLabelItem) {
        nativeSetClear3LabelsWithType(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), clearThirdLabelItem);
    }

    public void setClearAllLayers(String str) {
        nativeSetClearAllLayers(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value());
    }

    public void setClearAllPoiFilter(String str) {
        nativeSetClearAllPoiFilter(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value());
    }

    public void setClearAutoFocus(String str) {
        nativeSetClearAutoFocus(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value());
    }

    public void setClearBubbleItem(String str, MapSceneObjDef.OverlayGuid overlayGuid) {
        nativeSetClearBubbleItem(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), overlayGuid);
    }

    public void setClearCollisionDefinitions(String str) {
        nativeSetClearCollisionDefinitions(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value());
    }

    /**
     * Takes the same FollowGPSInfos type as setFollowGPSInfo, but calls a separate native method.
     * The two must not be swapped.
     */
    public void setClearFollowGPSInfo(String str, MapSceneObjDef.FollowGPSInfos followGPSInfos) {
        nativeSetClearFollowGPSInfo(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), followGPSInfos);
    }

    public void setClearIndoorInfoActives(String str) {
        nativeSetClearIndoorInfoActives(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value());
    }

    public void setClearItem(String str, MapSceneObjDef.OverlayGuid overlayGuid) {
        nativeSetClearItem(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), overlayGuid);
    }

    public void setClearItemMarkers(String str, MapSceneObjDef.OverlayGuid overlayGuid) {
        nativeSetClearItemMarkers(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), overlayGuid);
    }

    /**
     * Takes an array payload of item guids. The single-guid setters above and below take one
     * OverlayGuid instead.
     */
    public void setClearItems(String str, MapSceneObjDef.ItemGuidArray itemGuidArray) {
        nativeSetClearItems(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), itemGuidArray);
    }

    public void setClearLayer(String str, MapSceneObjDef.OverlayGuid overlayGuid) {
        nativeSetClearLayer(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), overlayGuid);
    }

    public void setClearWiaLayer(String str, MapSceneObjDef.WiaParam wiaParam) {
        nativeSetClearWiaLayer(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), wiaParam);
    }

    public void setCloseWiaScene(String str, MapSceneObjDef.WiaParam wiaParam) {
        nativeSetCloseWiaScene(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), wiaParam);
    }

    /**
     * The int is passed through with no range check. Any validation happens on the native side.
     */
    public void setCollisionSets(String str, int i) {
        nativeSetCollisionSets(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), i);
    }

    public void setCustomResourcePath(String str, MapSceneObjDef.MapCustomResourcePathInfo mapCustomResourcePathInfo) {
        nativeSetCustomResourcePath(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), mapCustomResourcePathInfo);
    }

    public void setDeepInfo(String str, MapSceneObjDef.DeepInfos deepInfos) {
        nativeSetDeepInfo(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), deepInfos);
    }

    public void setDrawPoiBound(String str, boolean z) {
        nativeSetDrawPoiBound(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), z);
    }

    public void setEnableClearFocus(String str, boolean z) {
        nativeSetEnableClearFocus(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), z);
    }

    public void setEnableGuide(String str, boolean z) {
        nativeSetEnableGuide(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), z);
    }

    public void setEnableHeat(String str, boolean z) {
        nativeSetEnableHeat(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), z);
    }

    public void setEnableItemFocusForLoop(String str, boolean z) {
        nativeSetEnableItemFocusForLoop(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), z);
    }

    public void setEnableLabelOut(String str, boolean z) {
        nativeSetEnableLabelOut(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), z);
    }

    public void setEnableLayerClickAutoFocus(String str, boolean z) {
        nativeSetEnableLayerClickAutoFocus(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), z);
    }

    public void setEnablePinchMove(String str, boolean z) {
        nativeSetEnablePinchMove(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), z);
    }

    public void setEnableSimple3DHeight(String str, boolean z) {
        nativeSetEnableSimple3DHeight(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), z);
    }

    public void setEnableStyleGradual(String str, MapSceneObjDef.GradualStateInfo gradualStateInfo) {
        nativeSetEnableStyleGradual(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), gradualStateInfo);
    }

    public void setEnableTrafficForceRefresh(String str, boolean z) {
        nativeSetEnableTrafficForceRefresh(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), z);
    }

    public void setEnableZoomPitch(String str, boolean z) {
        nativeSetEnableZoomPitch(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), z);
    }

    /**
     * The first string picks the scene. The second is passed to the native call unchanged, with no
     * check for null or empty.
     */
    public void setFinishAllAnimations(String str, String str2) {
        nativeSetFinishAllAnimations(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), str2);
    }

    public void setFollowGPSInfo(String str, MapSceneObjDef.FollowGPSInfos followGPSInfos) {
        nativeSetFollowGPSInfo(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), followGPSInfos);
    }

    public void setGPSInfo(String str, MapSceneObjDef.GPSInfos gPSInfos) {
        nativeSetGPSInfo(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), gPSInfos);
    }

    public void setGPSUserIconInfo(String str, MapSceneObjDef.GPSUserIconInfos gPSUserIconInfos) {
        nativeSetGPSUserIconInfo(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), gPSUserIconInfos);
    }

    /**
     * The int is forwarded unchanged, and the global variant passes it the same way.
     */
    public void setGestureCenterType(String str, int i) {
        nativeSetGestureCenterType(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), i);
    }

    /**
     * The payload pairs an int with a boolean. It is handed to native code without inspection.
     */
    public void setGestureOnOff(String str, MapSceneObjDef.Int32AndBoolInfo int32AndBoolInfo) {
        nativeSetGestureOnOff(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), int32AndBoolInfo);
    }

    /**
     * The tap point is forwarded to the scene as given. No coordinate conversion is done here.
     */
    public void setGestureSingleTap(String str, MapSceneObjDef.PointCoord pointCoord) {
        nativeSetGestureSingleTap(this.mEngineId, getSceneId(this.mEngineId, str), this.mBundleToken.value(), pointCoord);
    }

    /**
     * Global setters call the same native entry points as the per-scene ones. The only difference
     * is that the scene id comes from getGlobalSceneID. This native method has no per-scene
     * wrapper here, and its name drops the "Global" prefix.
     */
    public void setGlobalAddGroupAnimation(MapSceneObjDef.AnimationGroupInfo animationGroupInfo) {
        // The global scene id is also looked up again on each call instead of being stored in a
        // field.
        nativeSetAddGroupAnimation(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), animationGroupInfo);
    }

    /**
     * Same native method is used whether or not the call comes from this wrapper. It has no
     * per-scene counterpart in this class.
     */
    public void setGlobalAddPoiFilter(MapSceneObjDef.AddPoiFilterParam addPoiFilterParam) {
        nativeSetAddPoiFilter(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), addPoiFilterParam);
    }

    /**
     * Uses the same native method as setAddViewPivotGroupAnimation. Only the scene id differs, so
     * a change to the native signature affects both wrappers.
     */
    public void setGlobalAddViewPivotGroupAnimation(MapSceneObjDef.AnimationViewPivotGroupInfo animationViewPivotGroupInfo) {
        nativeSetAddViewPivotGroupAnimation(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), animationViewPivotGroupInfo);
    }

    /**
     * Same native call as setAllOpenLayerOn(String, boolean). A per-scene setting and a global
     * setting therefore share one native code path.
     */
    public void setGlobalAllOpenLayerOn(boolean z) {
        nativeSetAllOpenLayerOn(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), z);
    }

    public void setGlobalBuildTextureVisible(boolean z) {
        nativeSetBuildTextureVisible(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), z);
    }

    public void setGlobalChangeLightStatus(MapSceneObjDef.Int32AndBoolInfo int32AndBoolInfo) {
        nativeSetChangeLightStatus(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), int32AndBoolInfo);
    }

    public void setGlobalClean3rdLabelsWithPoiData(MapSceneObjDef.ThirdLabelItemGuidArray thirdLabelItemGuidArray) {
        nativeSetClean3rdLabelsWithPoiData(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), thirdLabelItemGuidArray);
    }

    public void setGlobalClear3LabelsWithType(MapSceneObjDef.ClearThirdLabelItem clearThirdLabelItem) {
        nativeSetClear3LabelsWithType(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), clearThirdLabelItem);
    }

    /**
     * Global counterpart of setClearAllPoiFilter. Both reach nativeSetClearAllPoiFilter with only
     * the scene id changed.
     */
    public void setGlobalClearAllPoiFilter() {
        nativeSetClearAllPoiFilter(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value());
    }

    public void setGlobalDrawPoiBound(boolean z) {
        nativeSetDrawPoiBound(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), z);
    }

    public void setGlobalEnableClearFocus(boolean z) {
        nativeSetEnableClearFocus(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), z);
    }

    public void setGlobalEnableGuide(boolean z) {
        nativeSetEnableGuide(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), z);
    }

    public void setGlobalEnableHeat(boolean z) {
        nativeSetEnableHeat(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), z);
    }

    public void setGlobalEnableSimple3DHeight(boolean z) {
        nativeSetEnableSimple3DHeight(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), z);
    }

    public void setGlobalEnableTrafficForceRefresh(boolean z) {
        nativeSetEnableTrafficForceRefresh(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), z);
    }

    /**
     * Same native call as setGestureCenterType, aimed at the global scene.
     */
    public void setGlobalGestureCenterType(int i) {
        nativeSetGestureCenterType(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), i);
    }

    public void setGlobalImmersiveCmd(MapSceneObjDef.ImmersiveCmdInfo immersiveCmdInfo) {
        nativeSetImmersiveCmd(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), immersiveCmdInfo);
    }

    public void setGlobalImmersiveStyleInfo(MapSceneObjDef.ImmersiveStyleInfo immersiveStyleInfo) {
        nativeSetImmersiveStyleInfo(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), immersiveStyleInfo);
    }

    public void setGlobalImmersiveSwitchInfo(MapSceneObjDef.ImmersiveSwitchInfo immersiveSwitchInfo) {
        nativeSetImmersiveSwitchInfo(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), immersiveSwitchInfo);
    }

    public void setGlobalIndoorParkingHighLight(MapSceneObjDef.IndoorParkingHighLight indoorParkingHighLight) {
        nativeSetIndoorParkingHighLight(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), indoorParkingHighLight);
    }

    public void setGlobalIsBuildNormalOn(boolean z) {
        nativeSetIsBuildNormalOn(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), z);
    }

    public void setGlobalIsBuildingDenoiseOn(boolean z) {
        nativeSetIsBuildingDenoiseOn(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), z);
    }

    public void setGlobalIsDynamicTrafficOn(boolean z) {
        nativeSetIsDynamicTrafficOn(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), z);
    }

    public void setGlobalIsEarthFixedProjectCenter(boolean z) {
        nativeSetIsEarthFixedProjectCenter(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), z);
    }

    public void setGlobalIsEarthOn(boolean z) {
        nativeSetIsEarthOn(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), z);
    }

    /**
     * Forwards the pause flag to the global scene only. There is no per-scene variant in this
     * class.
     */
    public void setGlobalIsRenderPaused(boolean z) {
        nativeSetIsRenderPaused(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), z);
    }

    public void setGlobalIsScenicHdmapOn(boolean z) {
        nativeSetIsScenicHdmapOn(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), z);
    }

    public void setGlobalLightStatus(boolean z) {
        nativeSetLightStatus(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), z);
    }

    /**
     * The bound object is passed by reference to native code. Nothing in this method copies it
     * first.
     */
    public void setGlobalMapBound(MapSceneObjDef.MapBound mapBound) {
        nativeSetMapBound(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), mapBound);
    }

    /**
     * As with other object payloads, fields are not read or validated on the Java side.
     */
    public void setGlobalMapCenter(MapSceneObjDef.MapCenterInfo mapCenterInfo) {
        nativeSetMapCenter(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), mapCenterInfo);
    }

    public void setGlobalMapColorBlindStatus(boolean z) {
        nativeSetMapColorBlindStatus(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), z);
    }

    /**
     * The float level is forwarded unchanged. NaN or out-of-range values are not filtered here.
     */
    public void setGlobalMapLevel(float f) {
        nativeSetMapLevel(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), f);
    }

    /**
     * Mode, time and switch travel together in one object, so they reach native code in a single
     * call.
     */
    public void setGlobalMapModeTimeSwitch(MapSceneObjDef.ModeAndTimeAndSwitchInfo modeAndTimeAndSwitchInfo) {
        nativeSetMapModeTimeSwitch(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), modeAndTimeAndSwitchInfo);
    }

    public void setGlobalMapState3DModeOn(boolean z) {
        nativeSetMapState3DModeOn(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), z);
    }

    public void setGlobalMapStateLockHover(boolean z) {
        nativeSetMapStateLockHover(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), z);
    }

    public void setGlobalMapStateLockRotate(boolean z) {
        nativeSetMapStateLockRotate(this.mEngineId, getGlobalSceneID(this.mEngineId), this.mBundleToken.value(), z);
    }

}
