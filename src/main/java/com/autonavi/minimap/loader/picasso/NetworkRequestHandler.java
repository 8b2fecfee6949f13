package com.autonavi.minimap.loader.picasso;

import android.net.NetworkInfo;
import android.net.Uri;

import com.amap.api.services.support.ImageRequest;
import com.amap.api.services.support.ImageLoadResult;

import java.io.IOException;

import unnamed.CodedException;
import unnamed.ImageLoadError;
import unnamed.LoadSource;

/**
 * Loads http and https images through the loader's downloader and decodes them.
 */
public class NetworkRequestHandler extends RequestHandler {
    public final int retryCount;

    public NetworkRequestHandler(int retryCount) {
        this.retryCount = retryCount;
    }

    @Override
    public boolean canHandleRequest(final ImageRequest request) {
        final Uri uri = request.uri;
        final String scheme = uri == null ? null : uri.getScheme();
        return "http".equals(scheme) || "https".equals(scheme);
    }

    @Override
    public ImageLoadResult load(final Picasso picasso, final ImageRequest request, final int networkPolicy) throws IOException {
        final long startOffset = System.currentTimeMillis();
        final PicassoUtils.DecodeResult<RequestHandler.Result2> fetched =
                PicassoUtils.fetchFromDownloader(picasso == null ? null : picasso.downloader, request.uri, true);
        if (fetched.value == null) {
            final ImageLoadError error = fetched.errorCode != null ? fetched.errorCode : ImageLoadError.RESPONSE_NULL;
            throw new CodedException(error.code, "network image load failed: " + request.uri);
        }
        final RequestHandler.Result2 response = fetched.value;
        // An empty body is taken for a broken cached response; the dispatcher retries it without
        // the cache.
        if (response.contentLength == 0) {
            PicassoUtils.closeQuietly(response.stream);
            throw new ContentLengthException("Received response with 0 content-length header.");
        }
        try {
            final long endOffset = System.currentTimeMillis();
            final PicassoUtils.DecodeResult decoded = PicassoUtils.decodeImage(-1, request, response.stream);
            if (decoded == null || decoded.value == null) {
                return null;
            }
            final ImageLoadResult result = (ImageLoadResult) decoded.value;
            result.startOffset = startOffset;
            result.endOffset = endOffset;
            result.callback = LoadSource.NETWORK;
            if (response.contentLength > 0) {
                result.downloadedBytes = response.contentLength;
            }
            return result;
        } finally {
            PicassoUtils.closeQuietly(response.stream);
        }
    }

    @Override
    public int getRetryCount() {
        return retryCount;
    }

    /**
     * Retries while the network state is unknown or connected.
     */
    @Override
    public boolean shouldRetry(final NetworkInfo networkInfo) {
        return networkInfo == null || networkInfo.isConnected();
    }

    public static class ContentLengthException extends IOException {
        public ContentLengthException(String message) {
            super(message);
        }
    }
}
