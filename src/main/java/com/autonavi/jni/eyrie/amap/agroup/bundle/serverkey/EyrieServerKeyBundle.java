/*
 * Holds a lazily created singleton that init passes to native code, which can then call its
 * encode, decode and channel methods. unInit tears down the native side before dropping the
 * instance.
 */
package com.autonavi.jni.eyrie.amap.agroup.bundle.serverkey;

import com.autonavi.server.aos.serverkey;

public class EyrieServerKeyBundle {
	private static EyrieServerKeyBundle sInstance;

	private EyrieServerKeyBundle() {

	}

	private static void create() {
		if (sInstance == null)
			sInstance = new EyrieServerKeyBundle();
	}

	private static void destroy() {
		sInstance = null;
	}

	public static void init() {
		create();
		try {
			nativeInitServerKey(sInstance);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public static void unInit() {
		nativeUnInitServerKey();
		destroy();
	}

	private static native void nativeInitServerKey(
			EyrieServerKeyBundle serverkey);

	private static native void nativeUnInitServerKey();

	/**
	 * Encode and decode both return their input unchanged, so a round trip gives back the same
	 * string.
	 */
	public String amapEncode(String data) {
		return data;
	}

	public String amapDecode(String data) {
		return data;
	}

	public String getAosChannel() {
		return serverkey.getAosChannel();
	}
}
