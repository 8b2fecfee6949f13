package com.amap.api.services.support;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import com.autonavi.minimap.loader.picasso.Picasso;
import com.autonavi.minimap.loader.picasso.PicassoUtils;
import com.autonavi.minimap.loader.picasso.RequestHandler;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import unnamed.LoadSource;

/**
 * Loads an image from the app's resources: a request with a resource id, or an
 * android.resource uri (".../123", or ".../drawable/name").
 */
public final class AppResourceHandler extends RequestHandler {
    public final Context context;

    public AppResourceHandler(Context context) {
        this.context = context;
    }

    @Override
    public boolean canHandleRequest(ImageRequest request) {
        return request.resourceId != 0
                || (request.uri != null && "android.resource".equals(request.uri.getScheme()));
    }

    @Override
    public ImageLoadResult load(Picasso picasso, ImageRequest request, int networkPolicy) throws IOException {
        long startOffset = System.currentTimeMillis();
        Resources resources = context.getResources();
        int resId = request.resourceId != 0 ? request.resourceId : resourceId(resources, request.uri);
        InputStream stream;
        try {
            stream = resources.openRawResource(resId);
        } catch (Resources.NotFoundException e) {
            throw new IOException("No resource for " + request.uri + " (id " + resId + ")", e);
        }
        try {
            long endOffset = System.currentTimeMillis();
            PicassoUtils.DecodeResult decodeRet = PicassoUtils.decodeImage(-1, request, stream);
            if (decodeRet == null || decodeRet.value == null) {
                return null;
            }
            ImageLoadResult result = (ImageLoadResult) decodeRet.value;
            result.callback = LoadSource.DISK;
            result.startOffset = startOffset;
            result.endOffset = endOffset;
            return result;
        } finally {
            PicassoUtils.closeQuietly(stream);
        }
    }

    private static int resourceId(Resources resources, Uri uri) throws IOException {
        String pkg = uri.getAuthority();
        List<String> segments = uri.getPathSegments();
        if (pkg == null || segments.isEmpty()) {
            throw new IOException("No package or resource in " + uri);
        }
        if (segments.size() == 1) {
            try {
                return Integer.parseInt(segments.get(0));
            } catch (NumberFormatException e) {
                throw new IOException("Not a resource id: " + uri);
            }
        }
        int id = resources.getIdentifier(segments.get(1), segments.get(0), pkg);
        if (id == 0) {
            throw new IOException("No resource for " + uri);
        }
        return id;
    }
}
