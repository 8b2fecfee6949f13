package com.autonavi.minimap.ajx3.loader;

import android.content.Context;

import com.autonavi.minimap.ajx3.image.ImageCache;
import com.autonavi.minimap.ajx3.image.PictureParams;

/**
 * Loads the image that PictureParams.loadUri names, asynchronously or from what is at hand.
 */
public interface AjxLoadExecutor {
    void doLoadImage(Context context, PictureParams params, ImageCallback callback);

    /** The image if it can be had at once (cache or local file), else null. */
    ImageCache.Image doLoadImage(Context context, PictureParams params);
}
