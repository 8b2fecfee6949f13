/*
 * Holds process-wide static state for the map engine bridge: flags copied from the config when
 * setDiceInitialized runs, and a table from activity id to main engine id that is guarded by its
 * own monitor. createMainVMapView records an activity's engine first and then creates the native
 * view, registers the global page id and notifies the event center. destroyMainVMapView removes
 * the record first and then tears the view down. Page lifecycle code calls getMainEngineID to test
 * whether an activity has a live engine, where a negative result means none. checkThread enforces
 * main-thread use only while the debug flag is set.
 */
package com.autonavi.jni.vmap.dsl;

import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class VMapJniInit {
    public static final int DEFAULT_ACTIVITY_ID = 0;
    public static final int DEFAULT_MAIN_ENGINE_ID = -1;

    private static boolean isDiceInit = false;
    private static boolean isDebug = false;
    private static boolean showMapCloseSwitch = false;
    private static boolean isFirst = true;

    private static final Map<Integer, Integer> sActivityMainEngineIdMap = new HashMap<Integer, Integer>();

    /**
     * Later calls still refresh the debug and close-switch flags, but only the first call installs
     * the log sink, and init is told whether this is the first run.
     */
    public static void setDiceInitialized(VMapConfig vMapConfig) {
        isDiceInit = true;
        isDebug = vMapConfig.isDebug;
        showMapCloseSwitch = vMapConfig.showMapCloseSwitch;
        if (isFirst)
            VMapDslAlcLogService.setAlcLog(vMapConfig.alcLog);
        VMapDslManager.getInstance().init(isFirst);
        isFirst = false;
    }

    private static void saveActivityMainEngineID(int activityID, int mainEngineId) {
        synchronized (sActivityMainEngineIdMap) {
            sActivityMainEngineIdMap.put(activityID, mainEngineId);
        }
    }

    private static void delActivityMainEngineID(int activityID, int mainEngineId) {
        synchronized (sActivityMainEngineIdMap) {
            sActivityMainEngineIdMap.remove(activityID);
        }
    }

    /**
     * Returns -1 when the activity was never registered or has been destroyed, and
     * VMapPageLifeManager treats any negative result as "no engine, ignore the call"; for example,
     * activity 3 with no createMainVMapView yields -1.
     */
    public static int getMainEngineID(int activityID) {
        synchronized (sActivityMainEngineIdMap) {
            Integer engineId = sActivityMainEngineIdMap.get(activityID);
            if (engineId != null) {
                return engineId.intValue();
            }
            return DEFAULT_MAIN_ENGINE_ID;
        }
    }

    /**
     * Linear scan of the table; if several activities share one engine id, the first match in
     * HashMap iteration order wins, and 0 is returned when nothing matches.
     */
    public static int getActivityID(int mainEngineId) {
        synchronized (sActivityMainEngineIdMap) {
            for (Map.Entry<Integer, Integer> entry : sActivityMainEngineIdMap.entrySet()) {
                int activityId = entry.getKey();
                int engineId = entry.getValue();
                if (engineId == mainEngineId) {
                    return activityId;
                }
            }
            return DEFAULT_ACTIVITY_ID;
        }
    }

    public static boolean isDebug() {
        return isDebug;
    }

    public static boolean getShowMapCloseSwitch() {
        return showMapCloseSwitch;
    }

    /**
     * The check runs only while debug is on, so builds with isDebug false never throw here.
     */
    public static void checkThread() {
        if (isDebug() && Looper.myLooper() != Looper.getMainLooper()) {
            throw new VMapRunAsyncThreadException();
        }
    }

    /**
     * The activity-to-engine record is written before anything else, so page lifecycle calls made
     * during or after creation see a non-negative engine id; the global page id is then filed
     * under the activity id as a DSL-supported page.
     */
    public static void createMainVMapView(int activityId, int mainEngineId, boolean skipAni) {
        saveActivityMainEngineID(activityId, mainEngineId);
        VMapSceneWrapper.setMainEngineId(mainEngineId);
        VMapDslManager.getInstance().newMapView(mainEngineId, "", skipAni);
        VMapLocalService.get(IVMapPageLifeManagerInner.class).registerGlobalPageId(activityId, getGlobalPageID());
        VMapDslEventCenter.createMainVMapView(mainEngineId);
    }

    /**
     * The record is removed first, so lifecycle calls arriving during teardown already resolve to
     * -1 and return early.
     */
    public static void destroyMainVMapView(int activityId, int mainEngineId) {
        delActivityMainEngineID(activityId, mainEngineId);
        VMapDslEventCenter.destroyMainVMapView(mainEngineId);
        VMapDslManager.getInstance().destroyMapView(mainEngineId);
        VmapEventsCenterManager.getInstance().destroyAllVMapView();
    }

    public static long generateUniqueId() {
        return VMapDslManager.getInstance().nativeGenerateUniqueId();
    }

    public static String getMainMapPageID() {
        return VMapDslManager.getInstance().nativeGetMainMapPageID();
    }

    public static String getGlobalPageID() {
        return VMapDslManager.getInstance().nativeGetGlobalPageID();
    }
}
