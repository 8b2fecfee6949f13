package com.amap.api.services.support;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.core.util.Pair;

import com.airbnb.lottie.lite.network.FileExtension;
import com.amap.api.services.a.AnimationCompositionCache;

import unnamed.UrlHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Fetches an animation file from its URL: from the network cache's copy when there is one, else
 * over HTTP, keeping the file in the cache for next time. Compositions are read under the cache key.
 */
public final class ResourceFetcher {
    public final String url;
    public final String cacheKey;
    public final LottieNetworkCache cache;

    public ResourceFetcher(Context context, String url, String cacheKey) {
        this.url = url;
        this.cacheKey = cacheKey;
        this.cache = new LottieNetworkCache(context);
    }

    /**
     * The composition of the cached copy, or null when there is none or it can't be read (the
     * lite library reads JSON files only).
     */
    @Nullable
    @WorkerThread
    public CacheEntry loadCached() {
        Pair<FileExtension, InputStream> cached = cache.getCachedFile(url);
        if (cached == null) {
            return null;
        }
        if (cached.first != FileExtension.JSON) {
            AnimationConstants.closeQuietly(cached.second);
            return null;
        }
        try {
            return AnimationCompositionCache.fromStream(cached.second, cacheKey);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Downloads the file, stores it in the cache and reads it; an answer other than 200, a zip or
     * a file that isn't an animation comes back as the result's error.
     */
    @WorkerThread
    public LoadResult<CacheEntry> load() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("GET");
        try {
            connection.connect();
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                InputStream error = connection.getErrorStream();
                String text = error == null ? "" : new String(readAll(error), StandardCharsets.UTF_8);
                return new LoadResult<>(new IllegalArgumentException("Unable to fetch " + url + ". Failed with " + code + "\n" + text));
            }
            String contentType = connection.getContentType();
            if (contentType != null && contentType.contains("application/zip")) {
                return new LoadResult<>(new IllegalArgumentException("Zip animations are not read: " + url));
            }
            byte[] body = readAll(connection.getInputStream());
            CacheEntry composition;
            try {
                composition = AnimationCompositionCache.fromJson(new String(body, StandardCharsets.UTF_8), cacheKey);
            } catch (Exception e) {
                return new LoadResult<>(e);
            }
            File dir = new File(cache.appContext.getCacheDir(), "lottie_network_cache");
            if (dir.isDirectory() || dir.mkdirs()) {
                try (FileOutputStream out = new FileOutputStream(new File(dir, LottieNetworkCache.buildCacheFileName(url, FileExtension.JSON, false)))) {
                    out.write(body);
                }
            }
            return new LoadResult<>(composition);
        } finally {
            connection.disconnect();
        }
    }

    /** The rest of the stream, which is closed after. */
    private static byte[] readAll(InputStream in) throws IOException {
        try {
            return UrlHelper.readBytes(in);
        } finally {
            AnimationConstants.closeQuietly(in);
        }
    }
}
