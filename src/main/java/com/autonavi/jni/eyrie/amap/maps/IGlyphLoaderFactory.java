/*
 * Factory interface that creates glyph loaders as long handles and destroys them by handle.
 */
package com.autonavi.jni.eyrie.amap.maps;

public interface IGlyphLoaderFactory {
    long createGlyphLoader();
    void destroyGlyphLoader(long glyphLoader);
}
