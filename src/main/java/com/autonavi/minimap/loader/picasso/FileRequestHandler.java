/*
 * Serves every file: URI, reading it through the inherited ContentResolver, which opens file URIs
 * as well as content ones. load repeats the parent's steps: open, throw ImageException with
 * STREAM_NULL on a null stream, decode, record timing and a DISK source, and close in finally.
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

public final class FileRequestHandler extends ContentRequestHandler {

    public FileRequestHandler(final Context context) {
        super(context);
    }

    @Override
    public final boolean canHandleRequest(final ImageRequest ImageRequest) {
        return "file".equals(ImageRequest.uri.getScheme());
    }

    @Override
    public final ImageLoadResult load(final Picasso picasso, final ImageRequest ImageRequest, final int networkPolicy) throws IOException
    {
        // The start time is taken before opening and the end time after it, so the recorded span
        // covers opening but not decoding.
        final long startOffset = System.currentTimeMillis();
        final ContentResolver contentResolver = context.getContentResolver();
        final InputStream stream = contentResolver.openInputStream(ImageRequest.uri);
        if (stream == null) {
            throw new ImageException(ImageLoadError.STREAM_NULL.code);
        }
        try {
            final long endOffset = System.currentTimeMillis();
            final PicassoUtils.DecodeResult decodeRet = PicassoUtils.decodeImage(-1, ImageRequest, stream);
            // A failed decode returns null, while only a null stream raises an ImageException.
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
            // Runs on every exit, including a decode that throws.
            PicassoUtils.closeQuietly(stream);
        }
    }
}
