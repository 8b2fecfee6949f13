package com.autonavi.minimap.loader.picasso;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import com.amap.api.services.support.js;
import com.amap.api.services.a.wf;

import java.io.IOException;
import java.io.InputStream;

import unnamed.LoadSource;
import unnamed.ResourceSource2;

public final class AssetRequestHandler extends RequestHandler2 {

    public final AssetManager assets;

    public AssetRequestHandler(final Context context) {
        assets = context.getAssets();
    }

    @Override
    public final boolean canHandleRequest(final js ImageRequest) {
        final Uri uri = ImageRequest.c;
        return ("file".equals(uri.getScheme())
                && !uri.getPathSegments().isEmpty())
                && ("android_asset".equals(uri.getPathSegments().get(0)));
    }

    @Override
    public final wf load(final Picasso picasso, final js ImageRequest, final int networkPolicy) throws IOException {
        final long startOffset = System.currentTimeMillis();
        // 22 is the length of "file:///android_asset/"
        final InputStream stream = assets.open(ImageRequest.c.toString().substring(22));

        if (stream == null) {
            return null;
        }

        try {
            final long endOffset = System.currentTimeMillis();
            final PicassoUtils.DecodeResult decodeRet = PicassoUtils.decodeImage(-1, ImageRequest, stream);

            // A failed decode yields null rather than an exception, unlike the content handler's
            // null stream.
            if (decodeRet == null || decodeRet.value == null) {
                return null;
            }

            final wf result = (wf) decodeRet.value;
            result.k = LoadSource.DISK;
            result.a = startOffset;
            result.b = endOffset;
            final ResourceSource2 source = ResourceSource2.None;
            return result;
        }
        finally {
            PicassoUtils.closeQuietly(stream);
        }
    }
}
