/*
 * Plain holder for one rendered glyph: bitmap bytes, size, bearing offsets and advance, with a
 * success flag that starts false. The defaults describe an empty result.
 */
package com.autonavi.jni.eyrie.amap.glphy;

import com.autonavi.jni.ae.nativeregister.EyrieRegister;

public class GlyphRawInfo {

	static {
		try {
			Class.forName(EyrieRegister.class.getName());
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (UnsatisfiedLinkError e) {
			e.printStackTrace();
		}
	}

	public boolean sucess = false;

	public byte[] bitmapBuf = null;
	public int width = 0;
	public int height = 0;
	public float bearingX = 0f;
	public float bearingY = 0f;
	public float advance = 0f;
}
