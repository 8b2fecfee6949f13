/*
 * Loads images for content: URIs by opening them through the app's ContentResolver and decoding
 * the stream with PicassoUtils.decodeImage. It times the open step, tags the result as loaded from
 * DISK, and closes the stream however decoding ends. A null stream fails with an ImageException
 * carrying the STREAM_NULL code, while a failed decode returns null.
 */
package com.autonavi.minimap.loader.picasso;

import android.content.ContentResolver;
import android.content.Context;

import com.amap.api.services.support.ImageRequest;
import com.amap.api.services.support.ImageLoadResult;

import java.io.IOException;
import java.io.InputStream;

import unnamed.ImageLoadError;
import unnamed.ImageException;
import unnamed.LoadSource;
import unnamed.ResourceOrigin;

public class ContentRequestHandler extends RequestHandler {

    public final Context context;

    public ContentRequestHandler(final Context context) {
        this.context = context;
    }

    @Override
    public boolean canHandleRequest(final ImageRequest ImageRequest) {
        return "content".equals(ImageRequest.uri.getScheme());
    }

    /**
     * The start time is taken before resolving and opening, and the end time right after opening,
     * so the recorded span excludes decoding.
     */
    @Override
    public ImageLoadResult load(final Picasso picasso, final ImageRequest ImageRequest, final int networkPolicy) throws IOException {
        final long startOffset = System.currentTimeMillis();
        final ContentResolver contentResolver = context.getContentResolver();
        final InputStream stream = contentResolver.openInputStream(ImageRequest.uri);

        // A null stream is treated as an error here, unlike a null decode result below, which only
        // returns null.
        if (stream == null) {
            throw new ImageException(ImageLoadError.STREAM_NULL.code);
        }

        try {
            final long endOffset = System.currentTimeMillis();
            final PicassoUtils.DecodeResult decodeRet = PicassoUtils.decodeImage(-1, ImageRequest, stream);

            if (decodeRet == null || decodeRet.value == null) {
                return null;
            }

            final ImageLoadResult result = (ImageLoadResult) decodeRet.value;
            result.startOffset = startOffset;
            result.endOffset = endOffset;
            result.callback = LoadSource.DISK;
            final ResourceOrigin source = ResourceOrigin.None;
            return result;
        }
        finally {
            // Runs on every exit from the try, including a decode that throws.
            PicassoUtils.closeQuietly(stream);
        }
    }
}
