package com.autonavi.jni.vmap.dsl;

import com.autonavi.jni.vmap.dsl.MapSceneObjDef.*;

// Scene setter methods that look up the scene id for a scene name and forward it,
// together with the bundle token and a value, to the native layer.
public class VMapSceneWrapper {
    /**
     * Engine id handed to every native call and also used to resolve scene names through
     * getSceneId. Nothing shown here assigns it, so until it is set the calls carry the int
     * default of 0.
     */
    private int mEngineId;
    /**
     * Its value() is read on every call, including the name-less setUndiff methods. Because
     * nothing shown here assigns it, a call made while it is still null throws
     * NullPointerException before reaching native code.
     */
    private BundleToken mBundleToken;

    /**
     * Each named setter resolves the scene id anew from mEngineId and the given name on every
     * call. Nothing here caches the result, so the same name can map to a different id if the
     * native side changes between calls. The value object is passed through without a null check.
     */
    public void setNaviInfo(String name, NaviInfos value) {
        nativeSetNaviInfo(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * Boolean flag forwarded as-is after resolving the scene id for name.
     */
    public void setNaviMode(String name, boolean value) {
        nativeSetNaviMode(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    public void setNotResponseMapPoiClick(String name, boolean value) {
        nativeSetNotResponseMapPoiClick(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    public void setOnlyResponseClickGesture(String name, boolean value) {
        nativeSetOnlyResponseClickGesture(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    public void setOpenFBOControl(String name, boolean value) {
        nativeSetOpenFBOControl(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * Plain int forwarded unchanged. No range is checked on the Java side.
     */
    public void setOpenLayerDelete(String name, int value) {
        nativeSetOpenLayerDelete(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * The JSON text is passed as a raw String, and no parsing or validation happens before the
     * native call.
     */
    public void setOpenLayerJsonData(String name, String value) {
        nativeSetOpenLayerJsonData(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * setOpenLayerOn and setOpenLayerParam take the same OpenlayerItem type but go to separate
     * native entry points, so swapping them is not harmless.
     */
    public void setOpenLayerOn(String name, OpenlayerItem value) {
        nativeSetOpenLayerOn(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    public void setOpenLayerParam(String name, OpenlayerItem value) {
        nativeSetOpenLayerParam(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    public void setOpenWiaScene(String name, WiaParam value) {
        nativeSetOpenWiaScene(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    public void setOverViewByPoints(String name, ViewByPointsParam value) {
        nativeSetOverViewByPoints(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * This is the only named setter with no value argument. It forwards just the engine id, the
     * scene id and the token.
     */
    public void setOverlaySortLayers(String name) {
        nativeSetOverlaySortLayers(mEngineId, getSceneId(mEngineId, name), mBundleToken.value());
    }

    public void setParticleInfo(String name, ParticleInfos value) {
        nativeSetParticleInfo(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * Float angle forwarded unchanged. No clamping or unit conversion is done here.
     */
    public void setPitchAngle(String name, float value) {
        nativeSetPitchAngle(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * A name-less twin exists as setUndiffPoiCollisionAttributeParam. That twin skips the scene
     * lookup and sends only the engine id and the token, so the two are not interchangeable.
     */
    public void setPoiCollisionAttributeParam(String name, PoiCollisionAttributeParam value) {
        nativeSetPoiCollisionAttributeParam(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    public void setPointInfo(String name, PointInfos value) {
        nativeSetPointInfo(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    public void setPolygonInfo(String name, PolygonInfos value) {
        nativeSetPolygonInfo(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    public void setPreLoadIndoorParking(String name, PreLoadIndoorParkingInfo value) {
        nativeSetPreLoadIndoorParking(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    public void setProcessBuilding(String name, boolean value) {
        nativeSetProcessBuilding(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    public void setProcessBuildingNormal(String name, boolean value) {
        nativeSetProcessBuildingNormal(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    public void setProcessIndoor(String name, boolean value) {
        nativeSetProcessIndoor(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    public void setProcessLabel(String name, boolean value) {
        nativeSetProcessLabel(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    public void setProcessRegion(String name, boolean value) {
        nativeSetProcessRegion(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    public void setProcessRoad(String name, boolean value) {
        nativeSetProcessRoad(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    public void setProcessSimple3D(String name, boolean value) {
        nativeSetProcessSimple3D(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    public void setProjectionCenter(String name, MapProjectionCenter value) {
        nativeSetProjectionCenter(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    public void setRasterInfo(String name, RasterInfos value) {
        nativeSetRasterInfo(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    public void setRemoveAllAnimations(String name, RemoveAllAnimationsParam value) {
        nativeSetRemoveAllAnimations(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    public void setRemoveCollisionDefinition(String name, DelCollisionDefinitionParam value) {
        nativeSetRemoveCollisionDefinition(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * The filter string goes through unchanged. Null and empty strings are not rejected here.
     */
    public void setRemovePoiFilter(String name, String value) {
        nativeSetRemovePoiFilter(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * The int is forwarded unchanged. The same int signature is shared by
     * setReplayPostureAnimation and setStopPostureAnimation, and each of the three goes to its own
     * native method.
     */
    public void setRemovePostureAnimation(String name, int value) {
        nativeSetRemovePostureAnimation(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    public void setReplayPostureAnimation(String name, int value) {
        nativeSetReplayPostureAnimation(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * The cache type int is forwarded unchanged, and no check limits it to known values.
     */
    public void setResetCacheByType(String name, int value) {
        nativeSetResetCacheByType(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    public void setResetMapStatus(String name, boolean value) {
        nativeSetResetMapStatus(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    public void setRollAngle(String name, float value) {
        nativeSetRollAngle(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    public void setRouteInfo(String name, RouteInfos value) {
        nativeSetRouteInfo(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    public void setSDRoadFadeState(String name, GradualStateInfo value) {
        nativeSetSDRoadFadeState(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    public void setSearchedSubwayIds(String name, SetSearchedSubwaysParam value) {
        nativeSetSearchedSubwayIds(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    public void setSectorInfo(String name, SectorInfos value) {
        nativeSetSectorInfo(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    public void setShowBigIcon(String name, boolean value) {
        nativeSetShowBigIcon(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    public void setShowHdmapAlways(String name, boolean value) {
        nativeSetShowHdmapAlways(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    public void setShowMask(String name, boolean value) {
        nativeSetShowMask(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    public void setShowPoiFilter(String name, boolean value) {
        nativeSetShowPoiFilter(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    public void setSkeletonInfo(String name, SkeletonInfos value) {
        nativeSetSkeletonInfo(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    public void setSkyBox(String name, SkyBoxInfo value) {
        nativeSetSkyBox(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    public void setSmartMapAlphaContent(String name, SmartMapAlphaParam value) {
        nativeSetSmartMapAlphaContent(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    public void setSmartMapCleanCache(String name, SmartMapCleanCacheParam value) {
        nativeSetSmartMapCleanCache(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    public void setSmartMapCompoundSwitchAction(String name, SmartMapCompoundSwitchActionParam value) {
        nativeSetSmartMapCompoundSwitchAction(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * setSmartMapFeatureCodeOff, setSmartMapFeatureCodeOn, setSmartMapOpenSceneWithData,
     * setSmartMapRefreshScene, setSmartMapSelectedContent and setSmartMapUpdateDSL all take
     * SmartMapSelectedParam. They differ only in which native method receives it.
     */
    public void setSmartMapFeatureCodeOff(String name, SmartMapSelectedParam value) {
        nativeSetSmartMapFeatureCodeOff(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    public void setSmartMapFeatureCodeOn(String name, SmartMapSelectedParam value) {
        nativeSetSmartMapFeatureCodeOn(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    public void setSmartMapFilterItem(String name, SmartMapFilterItemParam value) {
        nativeSetSmartMapFilterItem(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * setSmartMapOpenScene, setSmartMapRemoveScene and setSmartMapSwitchContent take a plain
     * String instead of a param object.
     */
    public void setSmartMapOpenScene(String name, String value) {
        nativeSetSmartMapOpenScene(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    public void setSmartMapOpenSceneWithData(String name, SmartMapSelectedParam value) {
        nativeSetSmartMapOpenSceneWithData(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    public void setSmartMapOpenlayerOn(String name, SmartMapOpenlayerParam value) {
        nativeSetSmartMapOpenlayerOn(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    public void setSmartMapOverView(String name, SmartMapOverViewParam value) {
        nativeSetSmartMapOverView(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    public void setSmartMapRefreshScene(String name, SmartMapSelectedParam value) {
        nativeSetSmartMapRefreshScene(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    public void setSmartMapRemoveScene(String name, String value) {
        nativeSetSmartMapRemoveScene(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    public void setSmartMapSelectedContent(String name, SmartMapSelectedParam value) {
        nativeSetSmartMapSelectedContent(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    public void setSmartMapSetTimeLineAnimationState(String name, SmartMapSetTimeLineAnimationStateParam value) {
        nativeSetSmartMapSetTimeLineAnimationState(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    public void setSmartMapSetVisible(String name, SmartMapVisibleParam value) {
        nativeSetSmartMapSetVisible(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    public void setSmartMapShowContent(String name, boolean value) {
        nativeSetSmartMapShowContent(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    public void setSmartMapSwitchContent(String name, String value) {
        nativeSetSmartMapSwitchContent(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    public void setSmartMapUpdateDSL(String name, SmartMapSelectedParam value) {
        nativeSetSmartMapUpdateDSL(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    public void setSpecialAnimation(String name, SpecialAnimationInfo value) {
        nativeSetSpecialAnimation(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    public void setStopPostureAnimation(String name, int value) {
        nativeSetStopPostureAnimation(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    public void setStyleLineInfo(String name, StyleLineInfos value) {
        nativeSetStyleLineInfo(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    public void setStylePointClusterGroup(String name, SocialCheckClusterGroup value) {
        nativeSetStylePointClusterGroup(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    public void setStylePointInfo(String name, StylePointInfos value) {
        nativeSetStylePointInfo(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * Float scale forwarded unchanged. Zero and negative values are not filtered on the Java side.
     */
    public void setTextScale(String name, float value) {
        nativeSetTextScale(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    public void setThirdLabelInfo(String name, ThirdLabelInfos value) {
        nativeSetThirdLabelInfo(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    public void setTrafficDepthState(String name, boolean value) {
        nativeSetTrafficDepthState(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    public void setTrafficHighlight(String name, boolean value) {
        nativeSetTrafficHighlight(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    public void setTriggerType(String name, int value) {
        nativeSetTriggerType(mEngineId, getSceneId(mEngineId, name), mBundleToken.value(), value);
    }

    /**
     * The setUndiff methods take no scene name and never call getSceneId. They pass only mEngineId
     * and the bundle token, and they still dereference mBundleToken.
     */
    public void setUndiffAIGCDataBuffer(AIGCDataBuffer value) {
        nativeSetUndiffAIGCDataBuffer(mEngineId, mBundleToken.value(), value);
    }

    public void setUndiffAIGCFocusData(AIGCFocusData value) {
        nativeSetUndiffAIGCFocusData(mEngineId, mBundleToken.value(), value);
    }

    public void setUndiffAIGCScreenRect(AIGCScreenRect value) {
        nativeSetUndiffAIGCScreenRect(mEngineId, mBundleToken.value(), value);
    }

    public void setUndiffAddAIGCDataBuffer(AIGCAddDataBufferInfo value) {
        nativeSetUndiffAddAIGCDataBuffer(mEngineId, mBundleToken.value(), value);
    }

    /**
     * The posture group info is handed straight to native code. No copy is made here.
     */
    public void setUndiffAddOverlayPostureGroupAnimation(AnimationLayerPostureGroupInfo value) {
        nativeSetUndiffAddOverlayPostureGroupAnimation(mEngineId, mBundleToken.value(), value);
    }

    public void setUndiffAddStyleOverlayAnimation(AnimationStyleLayerItemsParam value) {
        nativeSetUndiffAddStyleOverlayAnimation(mEngineId, mBundleToken.value(), value);
    }

    public void setUndiffAddStyleOverlayGroupAnimation(AnimationGroupStyleLayerParam value) {
        nativeSetUndiffAddStyleOverlayGroupAnimation(mEngineId, mBundleToken.value(), value);
    }

    public void setUndiffAddTimedTask(TimedTaskDataInfo value) {
        nativeSetUndiffAddTimedTask(mEngineId, mBundleToken.value(), value);
    }

    public void setUndiffAigcPlayVideoAnimation(AIGCPlayVideoParam value) {
        nativeSetUndiffAigcPlayVideoAnimation(mEngineId, mBundleToken.value(), value);
    }

    public void setUndiffAigcRemoveVideoAnimation(AIGCRemoveVideoParam value) {
        nativeSetUndiffAigcRemoveVideoAnimation(mEngineId, mBundleToken.value(), value);
    }

    public void setUndiffFlyToAnimation(AnimationFlyToInfo value) {
        nativeSetUndiffFlyToAnimation(mEngineId, mBundleToken.value(), value);
    }

    public void setUndiffMapTheme(MapThemeInfo value) {
        nativeSetUndiffMapTheme(mEngineId, mBundleToken.value(), value);
    }

    public void setUndiffMoveLonlatToViewPivot(MoveLonlatToViewPivoInfo value) {
        nativeSetUndiffMoveLonlatToViewPivot(mEngineId, mBundleToken.value(), value);
    }

    /**
     * Plain int status. This is the only name-less setter that takes a primitive.
     */
    public void setUndiffNaviMapViewStatus(int value) {
        nativeSetUndiffNaviMapViewStatus(mEngineId, mBundleToken.value(), value);
    }

    public void setUndiffPoiCollisionAttributeParam(PoiCollisionAttributeParam value) {
        nativeSetUndiffPoiCollisionAttributeParam(mEngineId, mBundleToken.value(), value);
    }

    /**
     * BySource and BySourceAndId share RemoveMapPostureAnimationParam. The method chosen decides
     * which native removal runs, not the contents of the param.
     */
    public void setUndiffRemoveMapPostureAnimationBySource(RemoveMapPostureAnimationParam value) {
        nativeSetUndiffRemoveMapPostureAnimationBySource(mEngineId, mBundleToken.value(), value);
    }

    public void setUndiffRemoveMapPostureAnimationBySourceAndId(RemoveMapPostureAnimationParam value) {
        nativeSetUndiffRemoveMapPostureAnimationBySourceAndId(mEngineId, mBundleToken.value(), value);
    }
}
