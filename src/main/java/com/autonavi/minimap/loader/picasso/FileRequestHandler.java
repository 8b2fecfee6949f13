package com.autonavi.minimap.loader.picasso;

import android.content.ContentResolver;
import android.content.Context;

import com.amap.api.services.support.js;
import com.amap.api.services.a.wf;

import java.io.IOException;
import java.io.InputStream;

import unnamed.ImageError2;
import unnamed.ImageException;
import unnamed.LoadSource;
import unnamed.ResourceSource2;

/**
 * Handles every "file" URI. If it comes before the asset handler in the list, asset URIs also land
 * here.
 */
public final class FileRequestHandler extends ContentRequestHandler {

    public FileRequestHandler(final Context context) {
        super(context);
    }

    @Override
    public final boolean canHandleRequest(final js ImageRequest) {
        return "file".equals(ImageRequest.c.getScheme());
    }

    @Override
    public final wf load(final Picasso picasso, final js ImageRequest, final int networkPolicy) throws IOException
    {
        final long startOffset = System.currentTimeMillis();
        final ContentResolver contentResolver = context.getContentResolver();
        // The ContentResolver opens file URIs too, so loading is the same as for content URIs.
        final InputStream stream = contentResolver.openInputStream(ImageRequest.c);
        if (stream == null) {
            throw new ImageException(ImageError2.STREAM_NULL.code);
        }
        try {
            // Only the open time is measured. Decode time falls outside a..b.
            final long endOffset = System.currentTimeMillis();
            final PicassoUtils.DecodeResult decodeRet = PicassoUtils.decodeImage(-1, ImageRequest, stream);
            if (decodeRet == null || decodeRet.value == null) {
                return null;
            }
            final wf result = (wf) decodeRet.value;
            result.a = startOffset;
            result.b = endOffset;
            result.k = LoadSource.DISK;
            final ResourceSource2 source = ResourceSource2.None;
            return result;
        }
        finally {
            PicassoUtils.closeQuietly(stream);
        }
    }
}
