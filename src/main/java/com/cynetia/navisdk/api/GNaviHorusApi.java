/*
 * Singleton over NaviManager for path results: createPathResult hands the int array to NaviManager
 * and returns its long value, which releasePathResult later passes back. GNaviHorusApiHoler holds
 * the single instance, created when getInstance first reads it.
 */
package com.cynetia.navisdk.api;

import com.autonavi.jni.eyrie.amap.tbt.NaviManager;

public class GNaviHorusApi {
    private static final String TAG = "GNaviHorusApi";
    public static GNaviHorusApi getInstance(){
        return GNaviHorusApi.GNaviHorusApiHoler.INSTANCE;
    }
    public long createPathResult( int[] pPathData){
        long ret;
        ret = NaviManager.getInstance().createPathResult(pPathData);
        return ret;
    }
    public void releasePathResult(long ptr){
        NaviManager.getInstance().releasePathResult(ptr);
    }

    public static class GNaviHorusApiHoler {
        private static final com.cynetia.navisdk.api.GNaviHorusApi INSTANCE=new com.cynetia.navisdk.api.GNaviHorusApi();

        private GNaviHorusApiHoler() {
        }
    }
}
