/*
 * Handles http and https image requests flagged for pre-download by saving the image to the disk
 * cache and returning a result that points at the cached file. A load returns an already cached
 * file at once; otherwise it checks reachability, downloads, confirms the bytes form an image of
 * the reported length, saves them and reads the cache path back. Each failure is thrown as a
 * CodedException carrying an ImageLoadError code.
 */
package com.amap.api.services.support;

import android.graphics.BitmapFactory;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.AppInterfaces;
import com.autonavi.minimap.loader.picasso.PicassoUtils;
import com.autonavi.minimap.loader.picasso.Picasso;
import com.autonavi.minimap.loader.picasso.RequestHandler;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import unnamed.CodedException;
import unnamed.DownloadException;
import unnamed.ImageDownloader;
import unnamed.KeyedImageStore;
import unnamed.ImageLoadError;
import unnamed.LoadSource;

public final class PreDownloadRequestHandler extends RequestHandler {
    @Override
    public final boolean canHandleRequest(ImageRequest imageRequest) {
        String scheme = imageRequest.uri.getScheme();
        return ("http".equals(scheme) || "https".equals(scheme)) && imageRequest.preDownload;
    }

    @Override
    @Nullable
    public final ImageLoadResult load(@NonNull Picasso picasso, @NonNull ImageRequest imageRequest, int networkPolicy) throws IOException {
        Uri uri = imageRequest.uri;
        if (uri == null) {
            throw new CodedException(ImageLoadError.URI_NULL.code, "request is null");
        }
        ImageLoadResult imageRequest2 = null;
        ReusableInputStream reusableInputStream = null;
        KeyedImageStore imageStore;
        // A null picasso is treated like a missing disk cache, since both end in the same error.
        if (picasso != null) {
            imageStore = picasso.diskCache;
        } else {
            imageStore = null;
        }
        if (imageStore == null) {
            throw new CodedException(ImageLoadError.DISKCACHE_NULL.code, "preDownload diskCache is null");
        }
        String localPath = imageStore.getLocalPath(uri.toString());
        ImageLoadResult cached;
        if (TextUtils.isEmpty(localPath)) {
            cached = null;
        } else {
            cached = new ImageLoadResult();
            cached.cacheFile = new File(localPath);
            cached.callback = LoadSource.DISK;
        }
        // A file already cached for this URI is returned without touching the network.
        if (cached != null) {
            return cached;
        }
        // Only an explicit not-reachable answer aborts; with no reachability service available the
        // download is still tried.
        if (AppInterfaces.getNetworkReachability() != null && !AppInterfaces.getNetworkReachability().isReachable()) {
            throw new CodedException(ImageLoadError.NETWORK_NOT_REACHABLE.code, "network is not reachable");
        }
        try {
            System.currentTimeMillis();
            ImageDownloader downloader = InstanceHolder.instance.getDownloader();
            if (downloader == null) {
                throw new CodedException(ImageLoadError.DOWNLOADER_NULL.code, "preDownload diskCache is null");
            }
            ImageDownloader.ImageResult load;
            try {
                load = downloader.load(uri);
            } catch (DownloadException e) {
                throw new CodedException(e.code, e.getMessage());
            }
            if (load == null) {
                throw new CodedException(ImageLoadError.RESPONSE_NULL.code, "preDownload download response is null");
            }
            InputStream stream = load.stream;
            if (stream == null) {
                throw new CodedException(ImageLoadError.STREAM_NULL.code, "preDownload inputStream response is null");
            }
            // Wrapped so the bytes consumed by the bounds probe can be replayed with resetTo.
            reusableInputStream = new ReusableInputStream(stream, 0);
            reusableInputStream.autoClose = false;
            // Raises the limit to offset + 1024 only when it is lower; an existing larger limit is
            // kept.
            long limit = reusableInputStream.offset + 1024;
            if (reusableInputStream.limit < limit) {
                reusableInputStream.setLimit(limit);
            }
            long markPosition = reusableInputStream.offset;
            Charset charset = PicassoUtils.CHARSET;
            // Decode only the bounds to check that the stream holds an image.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(reusableInputStream, null, options);
            // A width or height of -1 means BitmapFactory could not read an image header, so the
            // data is rejected before it is saved.
            if (options.outWidth == -1 || options.outHeight == -1) {
                throw new CodedException(ImageLoadError.NOT_IMAGE.code, "preDownload inputStream is not image resource");
            }
            // Rewinds to the mark so readAllBytes gets the whole payload, including the header
            // bytes the probe consumed.
            reusableInputStream.resetTo(markPosition);
            byte[] readAllBytes = PicassoUtils.readAllBytes(reusableInputStream);
            long contentLength = load.contentLength;
            // A non-positive contentLength skips the check; otherwise any mismatch, such as 4096
            // expected but 3000 read, counts as an incomplete download.
            if (contentLength > 0 && ((long) readAllBytes.length) != contentLength) {
                throw new CodedException(ImageLoadError.CONTENT_LENGTH_ERROR.code, "contentLength error， download not complete");
            }
            imageStore.save(uri.toString(), readAllBytes);
        } finally {
            // Runs on success and failure alike, so the downloaded stream is always closed.
            PicassoUtils.closeQuietly((InputStream) reusableInputStream);
        }
        // The path is looked up again after saving; if the store yields no path the method returns
        // null instead of throwing.
        String localPath2 = imageStore.getLocalPath(uri.toString());
        if (!TextUtils.isEmpty(localPath2)) {
            imageRequest2 = new ImageLoadResult();
            imageRequest2.cacheFile = new File(localPath2);
            imageRequest2.callback = LoadSource.DISK;
        }
        return imageRequest2;
    }

    @Override
    public final boolean shouldRetry(NetworkInfo networkInfo) {
        // Retries when network info is unknown or shows a connection, and gives up when
        // disconnected.
        return networkInfo == null || networkInfo.isConnected();
    }

    @Override
    public final int getRetryCount() {
        return 2;
    }

    @Override
    public final boolean isNetworkRequest() {
        return true;
    }
}
