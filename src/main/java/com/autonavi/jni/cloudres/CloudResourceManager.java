/*
 * Reports cloud resource versions per business type. When the module service reports module 9 as
 * absent, it returns the marker "*null" instead of calling native code.
 */
package com.autonavi.jni.cloudres;

import com.amap.AppInterfaces;

public class CloudResourceManager {
	/**
	 * Business types passed as biztype run 0, 1 and 2 for C1, C2 and C3.
	 */
	public static final int CLOUD_BIZ_TYPE_C1 = 0;
	public static final int CLOUD_BIZ_TYPE_C2 = 1;
	public static final int CLOUD_BIZ_TYPE_C3 = 2;
	
	public static String getCloudResVersion(int biztype){
	    if(!AppInterfaces.getModuleService().exist(9)) {
	        return "*null";
        }
		return nativeGetCloudResVersion(biztype);
	}
	
	public static void init(InitParam param){
	}
	
	public static void destroy(){
	}
	
	private static native void nativeInit(InitParam param);
	private static native void nativeDestroy();
	private static native String nativeGetCloudResVersion(int biztype);
	
}
