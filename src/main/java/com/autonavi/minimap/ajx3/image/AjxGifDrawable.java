package com.autonavi.minimap.ajx3.image;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

/**
 * An animated gif of the ajx runtime (e.g. a design token's image), decoded from the file's bytes.
 */
public class AjxGifDrawable extends GifDrawable {

    public AjxGifDrawable(byte[] bytes) throws IOException {
        super(bytes);
    }
}
