/*
 * Lazily builds and caches one SdkInfo describing this navigation SDK's name, version, user agent
 * and package list.
 */
package com.cynetia.navisdk.utils;

import com.amap.api.services.support.SdkInfo;

import unnamed.SdkException;

public class SDKUtils {
	private static SdkInfo sdkInfo;
	public static final String SDK_NAME = "navi";
	public static final String STR_DYNAMIC_VERSION = "10.2.010";
	public static final String STR_RELEASE_VERSION = STR_DYNAMIC_VERSION;
	public static final String HTTP_HEADER_USER_AGENT = "AMAP_SDK_Android_NAVI_10.2.010";
	public static String[] packages = new String[]{"com.amap.api.navi", "com.autonavi.amap.navicore", "com.autonavi.ae"};

	public static SdkInfo getSDKInfo() {
		try {
			// Built only on the first successful call; if an SdkException is thrown, sdkInfo stays
			// null, null is returned, and the next call tries again.
			if (sdkInfo == null) {
				SdkInfo.Builder builder = new SdkInfo.Builder(SDK_NAME, STR_DYNAMIC_VERSION, HTTP_HEADER_USER_AGENT);
				if (packages != null) {
					// The clone means later writes to the public packages array do not reach the
					// builder's copy.
					builder.packages = (String[]) packages.clone();
				}
				builder.version = STR_RELEASE_VERSION;
				if (builder.packages == null) {
					throw new SdkException("sdk packages is null");
				}
				sdkInfo = new SdkInfo(builder);
			}
		} catch (SdkException e) {
			e.printStackTrace();
		}
		return sdkInfo;
	}
}
