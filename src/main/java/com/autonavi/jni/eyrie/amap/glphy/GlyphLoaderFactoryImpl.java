/*
 * Implements the glyph loader factory by handing creation and destruction of native loader handles
 * to GlyphLoader. EyrieRegister is initialized before either call is made.
 */
package com.autonavi.jni.eyrie.amap.glphy;

import com.autonavi.jni.ae.nativeregister.EyrieRegister;
import com.autonavi.jni.eyrie.amap.maps.IGlyphLoaderFactory;

public class GlyphLoaderFactoryImpl implements IGlyphLoaderFactory {
	static {
		try {
			// Load failures are only printed, so the calls below may still fail later.
			Class.forName(EyrieRegister.class.getName());
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (UnsatisfiedLinkError e) {
			e.printStackTrace();
		}
	}

	@Override
	public long createGlyphLoader() {
		return GlyphLoader.createGlyphLoader();
	}

	@Override
	public void destroyGlyphLoader(long nativeGlpyhPainter) {
		GlyphLoader.destroyGlyphLoader(nativeGlpyhPainter);
	}
}
