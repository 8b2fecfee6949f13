package com.amap.api.services.a;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * An image data stream over another stream; BitmapUtils reads its head to tell GIFs apart.
 */
public class ImageDataInputStream extends FilterInputStream {
    public ImageDataInputStream(InputStream in) {
        super(in);
    }
}
