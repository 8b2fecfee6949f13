/*
 * Loads images by URL, merges concurrent requests for the same image into one task, and reports
 * results to listeners. loadImage strips an "im_" prefix and asks the session's media service for
 * the URL's constant part, from which it forms a stable key. A bitmap already in diskCache is
 * returned at once; otherwise the caller joins the pending LoadTask for that key or a new one is
 * submitted to the executor. The task reads the cached stream from cacheIndex, or else downloads
 * the file, and decodes it as a GIF or a bitmap. Bitmaps go into both stores, and the task removes
 * itself from pending before delivering to each listener. The pending map is also the lock that
 * guards each task's cancelled flag and callback set.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.dingpaas.aim.AIMMediaService;
import com.autonavi.utils.os.UiExecutor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;

import pl.droidsonroids.gif.GifDrawable;

/**
 * 图片加载器，支持下载、缓存等
 */
public class ImImageLoader {
    /**
     * Bitmap store keyed by stable key; getFromMemory reads it before any task is created and
     * saveToMemory fills it.
     */
    public PngBitmapDiskCache diskCache;
    /**
     * Stream store keyed by stable key; fetchImage reads it before downloading and saveToDisk
     * fills it.
     */
    public ImageDiskCache cacheIndex;
    public ExecutorService executor;
    /**
     * Tasks in flight by stable key; its monitor is also the lock used by every LoadTask's finish
     * and addCallback.
     */
    public final Map<String, LoadTask> pending = new HashMap<>();

    /**
     * The instance is created when InstanceHolder is first initialized, so the app context is
     * looked up only on first use.
     */
    public static ImImageLoader getInstance() {
        return InstanceHolder.getInstance();
    }

    public ImImageLoader(Context context) {
        ImageEngine info = ImageEngine.create(context);
        diskCache = info.getDiskCache();
        cacheIndex = new ImageDiskCache();
        executor = info.getExecutor();
    }

    public void loadImage(@NonNull String url, @NonNull ImageLoadListener callback) {
        if (url.startsWith("im_")) {
            url = url.substring(3);
        }
        String sessionKey = UrlHelper.getHost(url);
        AIMMediaService mediaService = MediaEngineManager.getInstance().getOrCreateSession(sessionKey).getManager().getMediaService();
        // Without a media service no stable key can be formed, so the callback fails with code -4
        // on the caller's thread and nothing is queued.
        if (mediaService == null) {
            IMException exception = new IMException(-4, String.format("%s, you are not login.", "load image fail, url: " + url));
            callback.onLoadFailed(exception);
            ImLog.error("IMImageLoader", exception.toString());
            return;
        }
        // Only the constant part feeds the key, so URLs that differ only in parts the media
        // service leaves out share one cache entry and one task.
        String constantPart = mediaService.getUrlConstantPart(url);
        String stableKey = UrlHelper.toStableKey(constantPart);
        LoadResult result = getFromMemory(stableKey);
        if (result != null) {
            dispatchSuccess(result, callback, null);
            return;
        }
        LoadTask task;
        // Lookup, join and insert happen under one lock so two callers for the same key cannot
        // both start a task. addCallback returns false for a task that has already finished, and a
        // fresh task then replaces it in the map.
        synchronized (pending) {
            task = pending.get(stableKey);
            if (task != null && task.addCallback(callback)) {
                return;
            }
            task = new LoadTask(pending, url, stableKey, callback);
            pending.put(stableKey, task);
        }
        // Submitted outside the lock; later callers for this key are already able to join it.
        executor.submit(task);
    }

    /**
     * One fetch for one stable key: the first caller's listener is held in callback and listeners
     * that join later are held in callbacks.
     */
    public class LoadTask implements Runnable {
        public final Map<String, LoadTask> taskMap;
        /**
         * Set by finish; once true, addCallback refuses new listeners.
         */
        public boolean cancelled;
        public String url;
        public String stableKey;
        public ImageLoadListener callback;
        public CopyOnWriteArraySet<ImageLoadListener> callbacks;

        public LoadTask(
                @NonNull Map<String, LoadTask> taskMap,
                @NonNull String url,
                @NonNull String stableKey,
                @NonNull ImageLoadListener callback) {
            this.taskMap = taskMap;
            this.url = url;
            this.stableKey = stableKey;
            this.callback = callback;
        }

        /**
         * Closes the task and removes it from the map under the same lock as addCallback, so a
         * listener either joins before this and is delivered to, or is refused.
         */
        public final void finish() {
            synchronized (taskMap) {
                cancelled = true;
                taskMap.remove(stableKey);
            }
        }

        public boolean addCallback(@NonNull ImageLoadListener callback) {
            synchronized (taskMap) {
                if (cancelled) {
                    return false;
                }
                // Created on the first join; a set drops a listener already added, and iteration
                // during delivery works on a snapshot.
                if (callbacks == null) {
                    callbacks = new CopyOnWriteArraySet<>();
                }
                callbacks.add(callback);
                return true;
            }
        }

        /**
         * finish runs before dispatch in every branch so the listener set is fixed when delivery
         * starts; any error that is not an IMException is wrapped with code -9.
         */
        @Override
        public void run() {
            try {
                LoadResult result = fetchImage(url, stableKey);
                finish();
                dispatchSuccess(result, callback, callbacks);
            } catch (IMException e) {
                finish();
                dispatchFailure(e, callback, callbacks);
                ImLog.error("IMImageLoader", "load image fail: " + e.toString());
            } catch (Throwable t) {
                finish();
                dispatchFailure(new IMException(-9, t.toString()), callback, callbacks);
                ImLog.error("IMImageLoader", "load image fail: " + t.toString());
            }
        }
    }

    public static class InstanceHolder {
        public static ImImageLoader getInstance() {
            return INSTANCE;
        }

        /**
         * Built during class initialization from the app context that ServiceLookup supplies for
         * AppContextProvider.
         */
        public static final ImImageLoader INSTANCE = new ImImageLoader(ServiceLookup.getDefaultImpl(AppContextProvider.class).getAppContext().getApplicationContext());
    }

    /**
     * Delivers directly when already on the main looper, otherwise posts delivery through
     * UiExecutor.
     */
    public final void dispatchSuccess(@NonNull ImImageLoader.LoadResult result, @NonNull ImageLoadListener callback, @Nullable CopyOnWriteArraySet<ImageLoadListener> callbacks) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            deliverSuccess(result, callback, callbacks);
        } else {
            UiExecutor.post(() -> ImImageLoader.this.postSuccess(result, callback, callbacks));
        }
    }

    private void postSuccess(LoadResult result, ImageLoadListener callback, CopyOnWriteArraySet callbacks) {
        deliverSuccess(result, callback, callbacks);
    }

    /**
     * A result carries either a bitmap or a GIF; a null bitmap routes to onGifLoaded.
     */
    public final void deliverResult(@NonNull ImImageLoader.LoadResult result, @NonNull ImageLoadListener callback) {
        if (result.bitmap != null) {
            callback.onBitmapLoaded(result.bitmap);
        } else {
            callback.onGifLoaded(result.gifDrawable);
        }
    }

    /**
     * GIF results are skipped; only bitmaps go into diskCache, the store that getFromMemory checks
     * first.
     */
    public final void saveToMemory(@NonNull String stableKey, @NonNull ImImageLoader.LoadResult result) {
        if (result.bitmap == null) {
            return;
        }
        diskCache.put(stableKey, result.bitmap);
    }

    /**
     * An IOException while writing is only logged, so the loaded image still reaches its
     * listeners.
     */
    public final void saveToDisk(@NonNull String stableKey, @NonNull ImImageLoader.LoadResult result) {
        if (result.bitmap == null) {
            return;
        }
        try {
            cacheIndex.put(stableKey, result.bitmap);
        } catch (IOException e) {
            ImLog.error("IMImageLoader", "save to disk fail, stableKey：" + stableKey);
        }
    }

    /**
     * The first listener receives the result before the ones that joined later; null entries are
     * skipped.
     */
    public final void deliverSuccess(
            @NonNull LoadResult result,
            @Nullable ImageLoadListener callback,
            @Nullable CopyOnWriteArraySet<ImageLoadListener> callbacks
    ) {
        if (callback != null) {
            deliverResult(result, callback);
        }
        if (callbacks == null || callbacks.isEmpty()) {
            return;
        }
        for (ImageLoadListener itemCallback : callbacks) {
            if (itemCallback != null) {
                deliverResult(result, itemCallback);
            }
        }
    }

    /**
     * Same thread choice as dispatchSuccess, but for failures.
     */
    public final void dispatchFailure(@NonNull IMException e, @Nullable ImageLoadListener callback, @Nullable CopyOnWriteArraySet<ImageLoadListener> callbacks) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            deliverFailure(e, callback, callbacks);
        } else {
            UiExecutor.post(() -> ImImageLoader.this.postFailure(e, callback, callbacks));
        }
    }

    private void postFailure(IMException e, ImageLoadListener callback, CopyOnWriteArraySet callbacks) {
        deliverFailure(e, callback, callbacks);
    }

    public final void deliverFailure(
            @NonNull IMException e,
            @Nullable ImageLoadListener callback,
            @Nullable CopyOnWriteArraySet<ImageLoadListener> callbacks
    ) {
        if (callback != null) {
            callback.onLoadFailed(e);
        }
        if (callbacks == null || callbacks.isEmpty()) {
            return;
        }
        for (ImageLoadListener itemCallback : callbacks) {
            if (itemCallback == null) {
                continue;
            }
            itemCallback.onLoadFailed(e);
        }
    }

    /**
     * On a hit, returns a result holding only the bitmap with source left null; on a miss, returns
     * null.
     */
    public final LoadResult getFromMemory(@NonNull String stableKey) {
        Bitmap bitmap = diskCache.get(stableKey);
        if (bitmap != null) {
            ImImageLoader.LoadResult result = new ImImageLoader.LoadResult();
            result.bitmap = bitmap;
            ImageEngine.DataSource source = ImageEngine.DataSource.MEMORY;
            return result;
        }
        return null;
    }

    /**
     * Tries the cached stream first and downloads only on a miss. In both paths the stream is
     * closed in finally, even when decoding throws.
     */
    @NonNull
    public final LoadResult fetchImage(@NonNull String url, @NonNull String stableKey) throws IMException {
        InputStream is = cacheIndex.get(stableKey);
        if (is != null) {
            try {
                LoadResult result = decodeStream(is);
                result.source = ImageEngine.DataSource.DISK;
                saveToMemory(stableKey, result);
                return result;
            } catch (IOException e) {
                // A cached entry that cannot be decoded fails the load with -9 instead of falling
                // back to the network.
                throw new IMException(-9, e.getMessage());
            } finally {
                AppStorageUtils.closeQuietly(is);
            }
        }
        // download yields a local file path, or null, which is reported as -9.
        String outFile = MediaLoader.getInstance().download(url, stableKey);
        if (outFile == null) {
            throw new IMException(-9, "image load fetch server error, output path is null.");
        }
        File file = new File(outFile);
        try {
            InputStream fileStream = new FileInputStream(file);
            LoadResult result;
            try {
                result = decodeStream(fileStream);
            } finally {
                AppStorageUtils.closeQuietly(fileStream);
            }
            // A network result is stored in both caches, and the downloaded file is deleted only
            // after decoding and caching have succeeded.
            result.source = ImageEngine.DataSource.NETWORK;
            saveToMemory(stableKey, result);
            saveToDisk(stableKey, result);
            StorageUtils2.deleteFile(file);
            return result;
        } catch (FileNotFoundException e) {
            throw new IMException(-9, "image load out file is not exist.");
        } catch (IOException e) {
            throw new IMException(-9, e.getMessage());
        }
    }

    /**
     * decodeStream sets either bitmap or gifDrawable. source is DISK or NETWORK when set by
     * fetchImage and null for a memory hit.
     */
    public static class LoadResult {
        public Bitmap bitmap;
        public GifDrawable gifDrawable;
        public ImageEngine.DataSource source;
    }

    /**
     * Takes a mark with a 1024 limit and lets UrlHelper.isGif read the header. It then resets to
     * that mark so the chosen decoder reads from the start, including the bytes isGif consumed.
     */
    public static LoadResult decodeStream(InputStream is) throws IOException {
        RewindableInputStream markableStream = new RewindableInputStream(is);
        markableStream.setMarkEnabled(false);
        long markPos = markableStream.getMarkPosition(1024);
        boolean isGif = UrlHelper.isGif(markableStream);
        markableStream.resetTo(markPos);
        if (isGif) {
            GifDrawable gifDrawable = decodeGif(markableStream);
            LoadResult result = new LoadResult();
            result.gifDrawable = gifDrawable;
            return result;
        } else {
            Bitmap bitmap = decodeBitmap(markableStream);
            LoadResult result = new LoadResult();
            result.bitmap = bitmap;
            return result;
        }
    }

    /**
     * Reads the whole stream into memory before decoding. OutOfMemoryError in either step is
     * logged and rethrown as IOException, and a null bitmap (unrecognized data) throws as well.
     */
    public static Bitmap decodeBitmap(@NonNull RewindableInputStream stream) throws IOException {
        byte[] data;
        try {
            data = UrlHelper.readBytes(stream);
        } catch (OutOfMemoryError e) {
            Logger7.logException(e);
            throw new IOException("Failed to decode stream, oom.");
        }
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (OutOfMemoryError e) {
            Logger7.logException(e);
            throw new IOException("Failed to decode stream, oom.");
        }
        if (bitmap == null) {
            throw new IOException("Failed to decode stream.");
        }
        return bitmap;
    }

    /**
     * Reads the whole stream into a byte array and builds the GifDrawable from it; read and decode
     * errors propagate to the caller.
     */
    public static GifDrawable decodeGif(@NonNull InputStream stream) throws IOException {
        byte[] data = UrlHelper.readBytes(stream);
        return new GifDrawable(data);
    }
}
