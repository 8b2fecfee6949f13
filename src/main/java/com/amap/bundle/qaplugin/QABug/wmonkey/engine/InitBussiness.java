/*
 * Initializes the native map engine for a business. InitMap reads the native handle of the current
 * GL map engine from the AMapController singleton at call time. It passes that handle, the token,
 * configuration strings, surface size, scale and locale to nativeInitMap.
 */
package com.amap.bundle.qaplugin.QABug.wmonkey.engine;

import com.autonavi.ae.gmap.AMapController;

/**
 * 供各bussiness 初始化
 */
public class InitBussiness {
	
    public static void InitMap(final String token, final String aosCfg, final String statisticsAddr, 
    		final int width, final int height, final float scale, final String locale) {
    	
    	nativeInitMap(AMapController.getInstance().getGLMapEngine().getNativeInstance(), token, aosCfg, statisticsAddr, 
    			width, height, scale, locale);
    }
    
    public static native void nativeInitMap(final long mapEngine, final String token, final String aosCfg, final String statisticsAddr, 
    		final int width, final int height, final float scale, final String locale);

}
