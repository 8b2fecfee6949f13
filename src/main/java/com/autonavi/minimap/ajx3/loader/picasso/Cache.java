package com.autonavi.minimap.ajx3.loader.picasso;

import android.graphics.Bitmap;

/**
 * Memory cache of the network images of AJX pages.
 */
public interface Cache {
    Bitmap get(String key);

    void set(String key, Bitmap bitmap);

    int size();

    int maxSize();

    void clear();
}
