package com.autonavi.minimap.loader.picasso;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import com.amap.api.services.support.ImageRequest;
import com.amap.api.services.support.ImageLoadResult;

import java.io.IOException;
import java.io.InputStream;

import unnamed.LoadSource;
import unnamed.ResourceOrigin;

public final class AssetRequestHandler extends RequestHandler {

    public final AssetManager assets;

    public AssetRequestHandler(final Context context) {
        assets = context.getAssets();
    }

    @Override
    public final boolean canHandleRequest(final ImageRequest ImageRequest) {
        final Uri uri = ImageRequest.uri;
        return ("file".equals(uri.getScheme())
                && !uri.getPathSegments().isEmpty())
                && ("android_asset".equals(uri.getPathSegments().get(0)));
    }

    @Override
    public final ImageLoadResult load(final Picasso picasso, final ImageRequest ImageRequest, final int networkPolicy) throws IOException {
        final long startOffset = System.currentTimeMillis();
        // 22 is the length of "file:///android_asset/"
        final InputStream stream = assets.open(ImageRequest.uri.toString().substring(22));

        if (stream == null) {
            return null;
        }

        try {
            final long endOffset = System.currentTimeMillis();
            final PicassoUtils.DecodeResult decodeRet = PicassoUtils.decodeImage(-1, ImageRequest, stream);

            // A failed decode yields null rather than an exception, so the caller gets no image
            // and no error code.
            if (decodeRet == null || decodeRet.value == null) {
                return null;
            }

            final ImageLoadResult result = (ImageLoadResult) decodeRet.value;
            result.callback = LoadSource.DISK;
            result.startOffset = startOffset;
            result.endOffset = endOffset;
            final ResourceOrigin source = ResourceOrigin.None;
            return result;
        }
        finally {
            PicassoUtils.closeQuietly(stream);
        }
    }
}
