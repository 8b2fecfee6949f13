package com.autonavi.minimap.ajx3.loader.picasso;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.IOException;

/**
 * Loads the images of uris that the default handlers don't know.
 */
public abstract class RequestHandler {
    public abstract boolean canHandleRequest(Uri uri);

    public abstract Bitmap load(Uri uri) throws IOException;
}
