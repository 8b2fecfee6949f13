/*
 * Keeps one lazily created instance and hands it to native code on init so native code can call
 * back into it. unInit releases the native side first, then drops the instance.
 */
package com.autonavi.jni.eyrie.amap.agroup.bundle.device;

public class EryieDeviceInfoBundle {
	private static EryieDeviceInfoBundle sInstance;

	private EryieDeviceInfoBundle() {

	}

	private static void create() {
		if (sInstance == null)
			sInstance = new EryieDeviceInfoBundle();
	}

	private static void destroy() {
		sInstance = null;
	}

	public static void init() {
		create();
		// Native failures, including a missing library, are printed and swallowed, so init never
		// throws.
		try {
			nativeInitDeviceInfo(sInstance);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public static void unInit() {
		nativeUnInitDeviceInfo();
		destroy();
	}

	private static native void nativeInitDeviceInfo(
			EryieDeviceInfoBundle deviceInfo);

	private static native void nativeUnInitDeviceInfo();

	public int getBattery() {
		return 100;
	}
}
