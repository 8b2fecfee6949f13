package com.amap.location.support.app;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.amap.location.sdkh.base.LocationGlobal;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.LocalSemantic;
import com.amap.location.type.location.LocationMatch;

/**
 * The app state the location layer reacts to, kept in LocationGlobal, plus the latest road match
 * and local semantic.
 */
public class MessageCenter {

    private static volatile LocationMatch sLastLocationMatch;
    private static volatile LocalSemantic sLastLocalSemantic;
    private static volatile Boolean sMainProcess;

    public static void addStatListener(MessageCenterListener listener) {
        LocationGlobal.addActionListener(listener);
    }

    public static void removeStatListener(MessageCenterListener listener) {
        LocationGlobal.removeActionListener(listener);
    }

    public static boolean onForeground() {
        return LocationGlobal.isForeground();
    }

    public static boolean onNavi() {
        return LocationGlobal.isNavi();
    }

    public static boolean onDriveNavi() {
        return LocationGlobal.onDriveNavi();
    }

    /**
     * Whether the current map scene is one of the listed ones (numbers separated by ',', '#', ';'
     * or '|').
     */
    public static boolean matchTargetScene(String scenes) {
        if (scenes == null || scenes.isEmpty()) {
            return false;
        }
        String current = String.valueOf(LocationGlobal.getScene());
        for (String scene : scenes.split("[,#;|]")) {
            if (current.equals(scene.trim())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether this is the app's main process (its name is the package name).
     */
    public static boolean isMainProcess() {
        if (sMainProcess == null) {
            Context context = AmapContext.getContext();
            boolean main = true;
            if (context != null) {
                ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                if (manager != null && manager.getRunningAppProcesses() != null) {
                    for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                        if (info.pid == Process.myPid()) {
                            main = context.getPackageName().equals(info.processName);
                            break;
                        }
                    }
                }
            }
            sMainProcess = main;
        }
        return sMainProcess;
    }

    public static LocationMatch getLastLocationMatch() {
        return sLastLocationMatch;
    }

    public static void setLastLocationMatch(LocationMatch match) {
        sLastLocationMatch = match;
    }

    public static LocalSemantic getLastLocalSemantic() {
        return sLastLocalSemantic;
    }

    public static void setLastLocalSemantic(LocalSemantic semantic) {
        sLastLocalSemantic = semantic;
    }
}
