/*
 * Holds process-wide static state for the adapter layer: the Application, the current Activity and
 * several integer ids, each read back by a plain getter, plus build-type checks over
 * BuildConfig.INTERNATIONAL_TYPE. Nothing is synchronized, and getters return null or zero until
 * their setter runs, so setApplication must come before any code that calls getApplication.
 */
package com.cynetia.navisdk.utils;

import android.app.Activity;
import android.app.Application;

import com.valdevia.global.AMapAppGlobal;
import com.cynetia.navisdk.BuildConfig;

/**
 * 适配层环境
 */
public class AdapterEnv {
    public static boolean DebugConstant = true;
    private static Application sApplication;
    private static Activity mActivity;
    private static int mActivityId;
    private static int mEngineId;
    private static String mPageId = "";
    private static int mSceneId;

    public static Activity getActivity() {
        return mActivity;
    }

    public static void setActivity(Activity mActivity) {
        AdapterEnv.mActivity = mActivity;
    }

    public static Application getApplication() {
        return sApplication;
    }

    public static void setApplication(Application mApplication) {
        AdapterEnv.sApplication = mApplication;
        // Also hands the Application to AMapAppGlobal, so both holders refer to the same instance.
        AMapAppGlobal.setApplication(mApplication);
    }

    public static int getActivityId() {
        return mActivityId;
    }

    public static void setActivityId(int mActivityId) {
        AdapterEnv.mActivityId = mActivityId;
    }

    public static int getEngineId() {
        return mEngineId;
    }

    public static void setEngineId(int engineId) {
        mEngineId = engineId;
    }

    public static String getPageId() {
        return mPageId;
    }

    public static void setSceneId(int sceneId){
        AdapterEnv.mSceneId = sceneId;
    }
    public static int getSceneId(){
        return mSceneId;
    }
    public static String getBuildTypeStr() {
        String buildTypeStr = "base";
        // Codes 1, 2 and 3 map to international, hongkong and google; any other value, such as 0,
        // leaves base.
        switch (BuildConfig.INTERNATIONAL_TYPE) {
            case 1:
                buildTypeStr = "international";
                break;
            case 2:
                buildTypeStr = "hongkong";
                break;
            case 3:
                buildTypeStr = "google";
                break;
            default:
                break;
        }
        return buildTypeStr;
    }

    /**
     * Each of these three checks matches exactly one code, so for a base build all three return
     * false.
     */
    public static boolean isInternationalBuildType() {
        return BuildConfig.INTERNATIONAL_TYPE == 1;
    }

    public static boolean isHongKongBuildType() {
        return BuildConfig.INTERNATIONAL_TYPE == 2;
    }

    public static boolean isGoogleBuildType() {
        return BuildConfig.INTERNATIONAL_TYPE == 3;
    }

}
