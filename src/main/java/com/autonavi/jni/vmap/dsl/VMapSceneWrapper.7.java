package com.autonavi.jni.vmap.dsl;

/**
 * Scene wrapper whose private native setters push scene state, option and animation
 * parameters down to the map engine.
 */
public class VMapSceneWrapper {

    /**
     * Every method here is private native, so it can only be reached from inside this class, and
     * each call crosses into the engine through JNI. The JVM binds each declaration to its native
     * function by package, class, method name and parameter types. Renaming, moving or re-typing
     * any of them without changing the native side makes the first call throw
     * UnsatisfiedLinkError.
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
    /**
     * This takes the same GradualStateInfo type as nativeSetSDRoadFadeState, so one filled object
     * can be passed to either call.
     */
    private native void nativeSetEnableStyleGradual(int engineID, int vmapID, int sceneID, MapSceneObjDef.GradualStateInfo gradualStateInfo);
    private native void nativeSetEnableTrafficForceRefresh(int engineID, int vmapID, int sceneID, boolean isRefresh);
    private native void nativeSetEnableZoomPitch(int engineID, int vmapID, int sceneID, boolean enableZoomPitch);
    /**
     * The item id is passed as a plain String. Any null or empty value goes to the engine as it
     * is, because nothing on the Java side checks it.
     */
    private native void nativeSetFinishAllAnimations(int engineID, int vmapID, int sceneID, String itemId);
    private native void nativeSetFollowGPSInfo(int engineID, int vmapID, int sceneID, MapSceneObjDef.FollowGPSInfos followGPSInfos);
    private native void nativeSetGPSInfo(int engineID, int vmapID, int sceneID, MapSceneObjDef.GPSInfos gpsInfos);
    private native void nativeSetGPSUserIconInfo(int engineID, int vmapID, int sceneID, MapSceneObjDef.GPSUserIconInfos gpsInfos);
    private native void nativeSetGestureCenterType(int engineID, int vmapID, int sceneID, int gestureType);
    /**
     * This fully qualified MapSceneObjDef type is the same class as the short form used elsewhere
     * in this file. The two spellings change nothing in the binding.
     */
    private native void nativeSetGestureOnOff(int engineID, int vmapID, int sceneID, com.autonavi.jni.vmap.dsl.MapSceneObjDef.Int32AndBoolInfo int32AndBoolInfo);
    private native void nativeSetGestureSingleTap(int engineID, int vmapID, int sceneID, MapSceneObjDef.PointCoord pointCoord);
    /**
     * This takes the same HgGISInfos type as nativeSetUndiffSendHgGISControlinfo. This version is
     * scene-scoped, and that one addresses only the engine and vmap.
     */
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
    /**
     * This takes the same LineInfos type as nativeSetMultiLineInfo, so one object can feed the
     * single-line or the multi-line path.
     */
    private native void nativeSetLineInfo(int engineID, int vmapID, int sceneID, MapSceneObjDef.LineInfos lineInfos);
    private native void nativeSetLottieInfo(int engineID, int vmapID, int sceneID, MapSceneObjDef.LottieInfos lottieInfos);
    private native void nativeSetMapBMDStyle(int engineID, int vmapID, int sceneID, int mapBMDStyle);
    /**
     * This is written with the fully qualified type name, which is the same
     * MapSceneObjDef.MapBound used by short name elsewhere.
     */
    private native void nativeSetMapBound(int engineID, int vmapID, int sceneID, com.autonavi.jni.vmap.dsl.MapSceneObjDef.MapBound bound);
    private native void nativeSetMapCenter(int engineID, int vmapID, int sceneID, MapSceneObjDef.MapCenterInfo centerInfo);
    private native void nativeSetMapColorBlindStatus(int engineID, int vmapID, int sceneID, boolean colorBlindStatus);
    private native void nativeSetMapDataControl(int engineID, int vmapID, int sceneID, MapSceneObjDef.DataControlParam controlParam);
    /**
     * The fade-in and fade-out durations are plain ints. No range is enforced here, so zero or
     * negative values reach the engine unchanged.
     */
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
    /**
     * The maximum and minimum render FPS are set by separate calls. Nothing here checks that the
     * minimum stays at or below the maximum.
     */
    private native void nativeSetMaxRenderFPS(int engineID, int vmapID, int sceneID, int maxRenderFPS);
    /**
     * The maximum and minimum zoom levels are also set separately, with no ordering check on this
     * side.
     */
    private native void nativeSetMaxZoomLevel(int engineID, int vmapID, int sceneID, float maxZoomLevel);
    private native void nativeSetMinRenderFPS(int engineID, int vmapID, int sceneID, int minRenderFPS);
    private native void nativeSetMinZoomLevel(int engineID, int vmapID, int sceneID, float minZoomLevel);
    private native void nativeSetModelInfo(int engineID, int vmapID, int sceneID, MapSceneObjDef.ModelInfos modelInfos);
    private native void nativeSetMovableArea(int engineID, int vmapID, int sceneID, MapSceneObjDef.MovableAreaInfo movableAreaInfo);
    private native void nativeSetMoveMap(int engineID, int vmapID, int sceneID, MapSceneObjDef.MoveMapAnimationParam moveMapParam);
    private native void nativeSetMoveMapViewPivot(int engineID, int vmapID, int sceneID, MapSceneObjDef.AnimationMoveMapViewPivotInfo animationMoveMapViewPivotInfo);
    private native void nativeSetMultiLineInfo(int engineID, int vmapID, int sceneID, MapSceneObjDef.LineInfos lineInfos);
    /**
     * This takes the same PointInfos type as nativeSetPointInfo.
     */
    private native void nativeSetMultiPointInfo(int engineID, int vmapID, int sceneID, MapSceneObjDef.PointInfos pointInfos);
    private native void nativeSetNaviInfo(int engineID, int vmapID, int sceneID, MapSceneObjDef.NaviInfos naviInfos);
    private native void nativeSetNaviMode(int engineID, int vmapID, int sceneID, boolean naviMode);
    private native void nativeSetNotResponseMapPoiClick(int engineID, int vmapID, int sceneID, boolean notResponseMapPoiClick);
    private native void nativeSetOnlyResponseClickGesture(int engineID, int vmapID, int sceneID, boolean onlyResponseClickGesture);
    private native void nativeSetOpenFBOControl(int engineID, int vmapID, int sceneID, boolean isOpen);
    private native void nativeSetOpenLayerDelete(int engineID, int vmapID, int sceneID, int openLayerDelete);
    private native void nativeSetOpenLayerJsonData(int engineID, int vmapID, int sceneID, String openLayerJsonData);
    /**
     * This takes the same OpenlayerItem type as nativeSetOpenLayerParam, so one object can serve
     * both calls.
     */
    private native void nativeSetOpenLayerOn(int engineID, int vmapID, int sceneID, MapSceneObjDef.OpenlayerItem openlayerItem);
    private native void nativeSetOpenLayerParam(int engineID, int vmapID, int sceneID, MapSceneObjDef.OpenlayerItem openlayerItem);
    /**
     * The WiaParam type is shared by nativeSetOpenWiaScene, nativeSetWiaData and
     * nativeSetWiaVisible.
     */
    private native void nativeSetOpenWiaScene(int engineID, int vmapID, int sceneID, MapSceneObjDef.WiaParam openWiaParam);
    private native void nativeSetOverViewByPoints(int engineID, int vmapID, int sceneID, MapSceneObjDef.ViewByPointsParam dslParam);
    /**
     * This call takes no payload. The engine acts on the target scene alone.
     */
    private native void nativeSetOverlaySortLayers(int engineID, int vmapID, int sceneID);
    private native void nativeSetParticleInfo(int engineID, int vmapID, int sceneID, MapSceneObjDef.ParticleInfos particleInfos);
    private native void nativeSetPitchAngle(int engineID, int vmapID, int sceneID, float pitchAngle);
    /**
     * This takes the same PoiCollisionAttributeParam type as
     * nativeSetUndiffPoiCollisionAttributeParam. This one carries a sceneID, and that one does
     * not.
     */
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
    /**
     * The remove, replay and stop posture-animation calls all select their target by an int
     * groupId.
     */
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
    /**
     * The feature-code on and off calls take the same SmartMapSelectedParam type, so one object
     * can be reused to switch a feature on and then off again.
     */
    private native void nativeSetSmartMapFeatureCodeOff(int engineID, int vmapID, int sceneID, MapSceneObjDef.SmartMapSelectedParam smartMapSelectedParam);
    private native void nativeSetSmartMapFeatureCodeOn(int engineID, int vmapID, int sceneID, MapSceneObjDef.SmartMapSelectedParam smartMapSelectedParam);
    private native void nativeSetSmartMapFilterItem(int engineID, int vmapID, int sceneID, MapSceneObjDef.SmartMapFilterItemParam smartMapFilterItemParam);
    /**
     * The open-scene and remove-scene calls pass the scene as a String. The with-data and refresh
     * variants take a SmartMapSelectedParam instead.
     */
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
     * From here on, the Undiff setters take only engineID and vmapID, with no sceneID. They
     * address the vmap as a whole rather than one scene, so do not add a sceneID to them without
     * matching native changes.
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
    /**
     * Removal by source and removal by source and id share one RemoveMapPostureAnimationParam
     * type. Only the native side decides which of its fields each call reads.
     */
    private native void nativeSetUndiffRemoveMapPostureAnimationBySource(int engineID, int vmapID, MapSceneObjDef.RemoveMapPostureAnimationParam excludeItemIdList);
    private native void nativeSetUndiffRemoveMapPostureAnimationBySourceAndId(int engineID, int vmapID, MapSceneObjDef.RemoveMapPostureAnimationParam excludeItemIdList);
    private native void nativeSetUndiffSendHgGISControlinfo(int engineID, int vmapID, MapSceneObjDef.HgGISInfos hgGISInfos);
    private native void nativeSetUndiffSocialCheckInContentVisible(int engineID, int vmapID, boolean visible);
    private native void nativeSetUndiffSocialCheckInEnter(int engineID, int vmapID, String layerStyleJsong);
    /**
     * The exit call takes no payload, but the enter call takes a String.
     */
    private native void nativeSetUndiffSocialCheckInExit(int engineID, int vmapID);
    private native void nativeSetUndiffSocialCheckInPOIActiveGrow(int engineID, int vmapID, String animationParamsJsonStr);
    private native void nativeSetUndiffSocialCheckInPreLoadData(int engineID, int vmapID, MapSceneObjDef.SocialCheckInData socialCheckInData);
    private native void nativeSetUndiffTrackRecordScene(int engineID, int vmapID, MapSceneObjDef.MapTrackRecordSceneInfo mapTrackRecordSceneInfo);
    private native void nativeSetUndiffUpdateAIGCDataBuffer(int engineID, int vmapID, MapSceneObjDef.AIGCDataBuffer aigcDataBuffer);
    private native void nativeSetUndiffUpdateRecommendData(int engineID, int vmapID, MapSceneObjDef.RecommendLayerInfos recommendLayerInfos);
    private native void nativeSetUndiffUpdateSpmId(int engineID, int vmapID, String spmId);
    private native void nativeSetUndiffUpdateSpmInfo(int engineID, int vmapID, MapSceneObjDef.SpmInfo spmInfo);
    /**
     * The same ThirdLabelInfos type is used by nativeSetThirdLabelInfo. Both calls are
     * scene-scoped.
     */
    private native void nativeSetUpdate3rdLabelsWithPoiData(int engineID, int vmapID, int sceneID, MapSceneObjDef.ThirdLabelInfos labelInfos);
    /**
     * All item-position updates for deep info, lottie, model, point, skeleton and style point
     * share the ItemPosition type. Only the method chosen decides which kind of item is moved.
     */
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
     * The zoom-in and zoom-out calls carry no step value. The amount of each zoom step is decided
     * natively.
     */
    private native void nativeSetZoomIn(int engineID, int vmapID, int sceneID);
    private native void nativeSetZoomOut(int engineID, int vmapID, int sceneID);

}
