/*
 * Answers whether a named feature is switched on. In international builds it looks the name up in
 * a fixed table built by the constructor, and in every other build it reports every feature as on.
 * It also exposes a handle created by native code.
 */
package com.cynetia.navisdk.jni;

import com.cynetia.navisdk.utils.AdapterEnv;

import java.util.HashMap;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

@Keep
@KeepClassMembers
public class CynetiaFeatureCenter {
    /**
     * Filled only when the build is international at construction time, and null otherwise.
     */
    private HashMap<String, Boolean> mFeatureMap;

    public CynetiaFeatureCenter() {
        if (AdapterEnv.isInternationalBuildType()) {
            // Double-brace initialization: an anonymous HashMap subclass that fills itself in its
            // instance initializer.
            mFeatureMap = new HashMap<String, Boolean>() {
                {
                    put("carnavi_tmcPlugin", false);
                    put("carnavi_tmcWhole", false);

                    put("carnavi_congExtInfo", false);
                    put("drive_greenWaveSpeed", false);
                    put("horus_poiClick", true);
                    put("travel_posReport", false);
                    put("planResult_click2000070", false);
                    put("carnavi_click2000041", false);


                    put("carnavi_show2000066", false);
                    put("planResult_show2000057", false);
                    put("planResult_show2000051", false);
                    put("planResult_show2000050", false);
                    put("planResult_show2000025", false);
                    put("carnavi_show2000057", false);
                    put("carnavi_show2100008", false);
                    put("carnavi_show2000042", false);

                    put("travel_show1000105", false);
                    put("bus_show1000029", false);
                }
            };
        }
    }

    private static native long nativeCreateFeatureCenter();


    /**
     * Each call goes to the native create function, and the returned long is passed straight
     * through.
     */
    public static long getFeatureCenter() {
        return nativeCreateFeatureCenter();
    }

    public boolean getFeatureState(String feature) {
        if (AdapterEnv.isInternationalBuildType()) {
            // Boolean.TRUE.equals also handles names missing from the table. For example,
            // "horus_poiClick" gives true, "carnavi_tmcPlugin" gives false, and an unknown name
            // gets null from get and so gives false.
            return Boolean.TRUE.equals(mFeatureMap.get(feature));
        }
        return true;
    }
}
