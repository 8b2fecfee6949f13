/*
 * Defines the contract for image sources: the dispatcher asks each registered handler
 * canHandleRequest in turn and runs the first match's load on a worker. Retry and network flags
 * default to no retry and non-network. A static helper computes BitmapFactory sample sizes.
 */
package com.autonavi.minimap.loader.picasso;

import android.graphics.BitmapFactory;
import android.net.NetworkInfo;

import androidx.annotation.Nullable;

import com.amap.api.services.support.ImageRequest;
import com.amap.api.services.support.ImageLoadResult;

import java.io.IOException;
import java.io.InputStream;

import unnamed.LoadSource;

public abstract class RequestHandler {

    @Nullable
    public abstract ImageLoadResult load(final Picasso picasso, final ImageRequest request, final int networkPolicy) throws IOException;

    public abstract boolean canHandleRequest(final ImageRequest ImageRequest);

    /**
     * Default of no retries; subclasses can override it.
     */
    public int getRetryCount() {
        return 0;
    }

    /**
     * The dispatcher consults this only while a job still has retries left.
     */
    public boolean shouldRetry(final NetworkInfo networkInfo) {
        return false;
    }

    /**
     * True only for NetworkRequestHandler and its subclasses; the dispatcher uses it to decide
     * whether failed requests are kept for replay.
     */
    public boolean isNetworkRequest() {
        return this instanceof NetworkRequestHandler;
    }

    /**
     * Shrinks only when the source is larger than the request in both dimensions; otherwise the
     * sample size stays 1. A zero request dimension means only the other ratio is used. Example: a
     * 4000x3000 image for 1000x1000 gives a height ratio of 3 and a width ratio of 4, so 4 with
     * useLargerRatio and 3 without.
     */
    public static void calculateInSampleSize(final int reqWidth, final int reqHeight, final BitmapFactory.Options options, final boolean useLargerRatio) {
        final int outWidth = options.outWidth;
        final int outHeight = options.outHeight;
        int sampleSize = 1;
        if (outHeight > reqHeight && outWidth > reqWidth) {
            if (reqHeight == 0) {
                sampleSize = (int) Math.floor(outWidth / (float) reqWidth);
            }
            else if (reqWidth == 0) {
                sampleSize = (int) Math.floor(outHeight / (float) reqHeight);
            }
            else {
                final int heightRatio = (int)Math.floor(outHeight / (float)reqHeight);
                final int widthRatio = (int)Math.floor(outWidth / (float)reqWidth);
                if (useLargerRatio) {
                    sampleSize = Math.max(heightRatio, widthRatio);
                }
                else {
                    sampleSize = Math.min(heightRatio, widthRatio);
                }
            }
        }
        options.inSampleSize = sampleSize;
        // Cleared so the next decode with these options returns pixels rather than only bounds.
        options.inJustDecodeBounds = false;
    }

    public static final class Result2 {
        public final InputStream stream;
        public long contentLength;
        
        public Result2(final InputStream inputStream, final LoadSource loadSource) {
            // The length starts at -1 until a caller sets it.
            this.contentLength = -1L;
            this.stream = inputStream;
            PicassoUtils.checkNotNull(loadSource, "loadedFrom == null");
        }
    }
}
