/*
 * Per-bundle-token helper that builds animation and mode structures and passes them to the
 * VMapSceneWrapper for the same token. Instances are cached in a static map, so each token maps to
 * one wrapper for as long as the map holds it. Every animation built here lasts 300 ms.
 */
package com.autonavi.jni.vmap.dsl;

import java.util.HashMap;
import java.util.Map;

public class VMapSceneWrapperEx {
    private MapSceneObjDef.BundleToken mBundleToken;
    private static Map<MapSceneObjDef.BundleToken, VMapSceneWrapperEx> sVMapObjMap = new HashMap<MapSceneObjDef.BundleToken, VMapSceneWrapperEx>();

    private VMapSceneWrapperEx(MapSceneObjDef.BundleToken mBundleToken) {
        this.mBundleToken = mBundleToken;
    }

    /**
     * Lookup relies on the token's equals and hashCode; the first request for a token creates and
     * stores its wrapper, and entries are never removed.
     */
    public static VMapSceneWrapperEx getInstance(MapSceneObjDef.BundleToken token) {
        if (sVMapObjMap.containsKey(token)) {
            return sVMapObjMap.get(token);
        } else {
            VMapSceneWrapperEx wrapperEx = new VMapSceneWrapperEx(token);
            sVMapObjMap.put(token, wrapperEx);
            return wrapperEx;
        }
    }

    /**
     * Only the map center and duration are set; the other AnimationGroupInfo fields keep their
     * defaults.
     */
    public void animateTo(String stateId, double lon, double lat, double z) {
        MapSceneObjDef.AnimationGroupInfo info = new MapSceneObjDef.AnimationGroupInfo();
        MapSceneObjDef.PointCoord coord = new MapSceneObjDef.PointCoord();
        coord.lon = lon;
        coord.lat = lat;
        coord.z = z;
        info.mapCenter = coord;
        info.duration = 300L;
        VMapSceneWrapper.getInstance(mBundleToken).setAddGroupAnimation(stateId, info);
    }

    public void lockGlobalMapAngle(boolean status) {
        // Rotation is locked whatever status is; status only decides whether the angle also
        // animates to 0 over 300 ms.
        VMapSceneWrapper.getInstance(mBundleToken).setGlobalMapStateLockRotate(true);
        if (status) {
            MapSceneObjDef.AnimationGroupInfo info = new MapSceneObjDef.AnimationGroupInfo();
            info.mapAngle = 0.0f;
            info.duration = 300L;
            VMapSceneWrapper.getInstance(mBundleToken).setGlobalAddGroupAnimation(info);
        }
    }

    public void lockMapAngle(String stateId, boolean status) {
        // Same as the global variant but scoped to stateId: the lock is always set and the
        // animation to angle 0 runs only when status is true.
        VMapSceneWrapper.getInstance(mBundleToken).setMapStateLockRotate(stateId, true);
        if (status) {
            MapSceneObjDef.AnimationGroupInfo info = new MapSceneObjDef.AnimationGroupInfo();
            info.mapAngle = 0.0f;
            info.duration = 300L;
            VMapSceneWrapper.getInstance(mBundleToken).setAddGroupAnimation(stateId, info);
        }
    }

    public void setSimple3DEnable(String stateId, boolean isSimple3D) {
        // Read-modify-write: the current switch info is fetched, only the simple-3D flag is
        // changed, and the rest is written back unchanged.
        MapSceneObjDef.ModeAndTimeAndSwitchInfo info = VMapSceneWrapper.getInstance(mBundleToken).getMapModeTimeSwitch(stateId);
        // 1 enables, 2 disables
        info.nSimple3DEnable = isSimple3D ? 1 : 2;
        VMapSceneWrapper.getInstance(mBundleToken).setMapModeTimeSwitch(stateId, info);
    }

}
