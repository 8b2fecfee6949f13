/*
 * Caches one adcode in a static field, loading it from preference storage on first read and
 * writing through on set.
 */
package com.cynetia.navisdk.utils;

import android.text.TextUtils;

import com.amap.api.services.a.PreferenceStringStore;

/**
 * Description : adcode cache
 */
public class AdCodeCache {

    private static String ADCODE_KEY = "CynetiaAdcode";
    private static String mAdCode;
    public static String getAdCode(){
        if(TextUtils.isEmpty(mAdCode)){
            mAdCode = PreferenceStringStore.loadString(ADCODE_KEY);
            if(TextUtils.isEmpty(mAdCode)){
                mAdCode = "000000";
            }
        }
        return mAdCode;
    }

    public static void setAdCode(String adCode){
        // A null or empty value here makes the next getAdCode reload from storage.
        mAdCode = adCode;
        PreferenceStringStore.saveString(ADCODE_KEY,adCode);
    }
}
