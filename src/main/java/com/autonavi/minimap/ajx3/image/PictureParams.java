package com.autonavi.minimap.ajx3.image;

import android.net.Uri;

import com.autonavi.minimap.ajx3.context.IAjxContext;

/**
 * What an image load asks for: the url as written and as resolved, its density, and the load
 * options set by the page.
 */
public class PictureParams {
    /** The url as the page wrote it. */
    public String url;
    /** The url after resolving and size substitution. */
    public String realUrl;
    public Uri loadUri;
    /** Density of the image file (1, 2 or 3 for @1x, @2x, @3x). */
    public float imageSize = 1f;
    /** Nine-patch insets {top, right, bottom, left} in pixels, or null. */
    public int[] stretch;
    public int loadPolicy;
    public boolean isCalculateSize;
    public boolean isFastMode;
    public boolean isPreLoad;
    public boolean isSyncLoadCache;
    public boolean isVolatile;
    public boolean needHandleDecode;
    public IAjxContext context;

    public static PictureParams make(IAjxContext context, String url, boolean preLoad) {
        PictureParams params = new PictureParams();
        params.context = context;
        params.url = url;
        params.realUrl = url;
        params.isPreLoad = preLoad;
        return params;
    }
}
