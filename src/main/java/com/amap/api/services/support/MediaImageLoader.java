/*
 * Adapts a Picasso loader to the ImageViewLoader and ImageLoaderConfig interfaces by installing
 * memory and disk caches, an executor, a downloader and a list of request handlers on the Picasso
 * object, then building its dispatcher. Requests from bind, load and preDownload become request
 * builders that feed Picasso. Pause, resume, pool-size, cache-size and priority changes go as
 * messages to the dispatcher's handler, while cancellation works on Picasso's target-to-action
 * map. All working state sits on the picasso object, whose enabled and shutdown flags gate most
 * methods. Two nested classes supply a disk cache under the sandbox root and a memory cache, both
 * logging their writes.
 */
package com.amap.api.services.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Size;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.URLUtil;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.services.a.DeferredImageViewRequest;
import com.valdevia.global.AMapAppGlobal;
import com.autonavi.minimap.ajx3.IAjx3BundleService;
import com.autonavi.minimap.loader.picasso.NetworkRequestHandler;
import com.autonavi.minimap.loader.picasso.Picasso;
import com.autonavi.scheduler.api.AMapTask;
import com.autonavi.scheduler.api.TaskDispatcher;
import com.cynetia.navisdk.slog.SNetLog;
import com.cynetia.navisdk.utils.AdapterLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.concurrent.ExecutorService;

import unnamed.CacheStore;
import unnamed.CodedException;
import unnamed.PreDownloadCallback;
import unnamed.ImageDownloader;
import unnamed.KeyedImageStore;
import unnamed.ImageLoadError;
import unnamed.MediaLoadCallback;
import unnamed.ImageViewLoader;
import unnamed.ImageLoaderConfig;
import unnamed.ImageTransformation;
import unnamed.TaskScheduler;

/**
 * Wraps a Picasso instance. Nearly every public method does nothing, or returns null or "", until
 * scheduleInit has set picasso.enabled, so call initCaches or newInstance first.
 */
public final class MediaImageLoader implements ImageViewLoader, ImageLoaderConfig {
    /**
     * Shared state for every method: caches, dispatcher, executor, handlers and the enabled and
     * shutdown flags live on this object, not on the wrapper.
     */
    public final Picasso picasso;
    /**
     * Filled once by getScreenSize and returned from then on.
     */
    public Size screenSize;
    public final NetworkImageLoader downloader;
    public final Context context;
    public AbstractCacheStore<CacheEntry> bitmapMemCache;
    public AbstractCacheStore<CacheEntry> gifMemCache;
    private static final String TAG = "ImageLoaderWrapper";

    /**
     * Builds only the Picasso object and the downloader; caches, executor, handlers and dispatcher
     * are added later by initCaches, or by the newInstance path on a new loader.
     */
    public MediaImageLoader(Context context) {
        this.context = context;
        this.picasso = new Picasso(context);
        this.downloader = new NetworkImageLoader();
    }

    /**
     * Caches must be installed before scheduleInit runs, because scheduleInit passes picasso.memoryCache
     * into the picasso.dispatcher it builds.
     */
    public void initCaches() {
        LruImageCache memoryCache = new LruImageCache();
        AMapAppGlobal.getApplication();
        CustomDiskCache diskCache = new CustomDiskCache();
        setMemoryCache(memoryCache);
        setDiskCache(diskCache);
        // Each runnable the executor receives is wrapped in an AMapTask and posted to the IO
        // queue, the same way TaskExecutor does it.
        this.picasso.executor = runnable -> TaskDispatcher.postToIoQueue(new AMapTask(37, runnable, "io"));
        // The disk cache opens its directory on that queue.
        diskCache.initCacheDir(this.picasso.executor);
        initLoaders();
        scheduleInit();
    }

    /**
     * Installs the downloader and the request handler chain. Each call replaces
     * picasso.requestHandlers with a new unmodifiable list of six handlers, so handlers do not
     * pile up across calls.
     */
    public void initLoaders() {
        if (downloader != null) {
            picasso.downloader = downloader;
        }

        ArrayList list = new ArrayList<>();
        list.add(new AppResourceHandler(context));
        list.add(new com.autonavi.minimap.loader.picasso.ContentRequestHandler(context));
        list.add(new com.autonavi.minimap.loader.picasso.AssetRequestHandler(context));
        list.add(new com.autonavi.minimap.loader.picasso.FileRequestHandler(context));
        list.add(new PreDownloadRequestHandler());
        list.add(new NetworkRequestHandler(0));
        picasso.requestHandlers = Collections.unmodifiableList(list);
    }

    /**
     * Builds and fully initialises a second MediaImageLoader on the given context; this instance
     * is not changed. Unlike initCaches it runs work through TaskExecutor and takes its caches
     * from the caller.
     */
    public ImageViewLoader newInstance(
            Context context,
            String cachePath,
            CacheStore<CacheEntry> memCache,
            KeyedImageStore diskCache) {
        // When memCache is null this becomes an Ajx3 wrapped cache, or stays null without the
        // bundle service, in which case setMemoryCache leaves the new Picasso's own memoryCache
        // field as it was.
        CacheStore<CacheEntry> newCache = ajx3ImageLoader(context, memCache);
        MediaImageLoader loader = new MediaImageLoader(context);
        loader.setMemoryCache(newCache);
        loader.setDiskCache(diskCache);
        loader.picasso.executor = new TaskExecutor();
        loader.initLoaders();
        loader.scheduleInit();
        return loader;
    }

    /**
     * 未传入内存缓存时，使用 Ajx3 对 LruCache 的封装
     */
    private static CacheStore<CacheEntry> ajx3ImageLoader(Context context, CacheStore<CacheEntry> memCache) {
        if (memCache == null) {
            IAjx3BundleService service = BundleServiceLocator.Holder.INSTANCE.getBundleService(IAjx3BundleService.class);
            // Without the Ajx3 bundle service the result stays null, so a null memCache is
            // returned as null.
            if (service != null) {
                memCache = service.newAjx3LruCache(
                        new BitmapMemoryCache(com.autonavi.minimap.loader.picasso.PicassoUtils.calculateMemoryCacheSize(context)));
            }
        }
        return memCache;
    }


    /**
     * Teardown runs only after scheduleInit and only once: it is skipped while picasso.shutdown is set,
     * and picasso.shutdown is set at the end.
     */
    public void shutdown() {
        if (picasso == null || !picasso.enabled) {
            return;
        }
        if (!picasso.shutdown) {
            // Teardown order: memory cache cleared, disk cache shut down, dispatcher executors and
            // thread stopped, downloader shut down, then deferred view requests detached.
            CacheStore<CacheEntry> memoryCache = picasso.memoryCache;
            if (memoryCache != null) {
                memoryCache.clear();
            }
            KeyedImageStore diskCache = picasso.diskCache;
            if (diskCache != null) {
                diskCache.shutdown();
            }
            com.autonavi.minimap.loader.picasso.Dispatcher dispatcher = picasso.dispatcher;
            if (dispatcher != null) {
                ExecutorService primaryExecutor = dispatcher.networkService;
                // Only executors of the type scheduleInit creates are shut down; any other
                // executor on picasso.dispatcher is left running.
                if (primaryExecutor instanceof com.autonavi.minimap.loader.picasso.PicassoExecutor) {
                    primaryExecutor.shutdown();
                }
                ExecutorService secondaryExecutor = dispatcher.defaultService;
                if (secondaryExecutor instanceof com.autonavi.minimap.loader.picasso.PicassoExecutor) {
                    secondaryExecutor.shutdown();
                }
                if (dispatcher.dispatcherThread != null) {
                    dispatcher.dispatcherThread.quit();
                }
            }
            ImageDownloader picassoDownloader = picasso.downloader;
            if (picassoDownloader != null) {
                picassoDownloader.shutdown();
            }
            // Each deferred request loses its tag and callback. Its pre-draw listener is removed
            // only when the target still yields a view and that view's ViewTreeObserver is alive,
            // since removing from a dead observer throws IllegalStateException.
            for (DeferredImageViewRequest deferred : (Collection<DeferredImageViewRequest>) picasso.targetToDeferredRequestCreator.values()) {
                deferred.creator.tag = null;
                deferred.callback = null;
                View view = (ImageView) deferred.target.get();
                if (view == null) {
                    continue;
                }
                ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                if (!viewTreeObserver.isAlive()) {
                    continue;
                }
                viewTreeObserver.removeOnPreDrawListener(deferred);
            }
            // Cleared after the loop so that no deferred request is left in the map.
            picasso.targetToDeferredRequestCreator.clear();
            picasso.shutdown = true;
        }
    }

    @Override
    public void cancelRequest(MediaLoadCallback callback) {
        if (picasso != null && picasso.enabled) {
            picasso.cancelExistingRequest(callback);
        }
    }

    @Override
    public void bind(ImageView view, String path) {
        // Same as the full bind with no transformation, no placeholder and no callback.
        bind(view, path, null, 0, null);
    }

    public void bind(ImageView view, String path, ImageTransformation transformation, int defaultResId) {
        bind(view, path, transformation, defaultResId, null);
    }

    @Override
    public void bind(ImageView view, String path, ImageTransformation transformation, int defaultResId, MediaLoadCallback callback) {
        if (picasso == null || !picasso.enabled) {
            return;
        }
        // An empty or null path starts no request; the placeholder is shown only when defaultResId
        // is positive and a view is given.
        if (TextUtils.isEmpty(path)) {
            if (defaultResId > 0 && view != null) {
                view.setImageResource(defaultResId);
            }
            return;
        }
        RequestCreator req;
        // A path starting with "/" becomes a file URI and is dropped without any callback if the
        // file does not exist; anything else is parsed as a URI.
        if (path.startsWith("/")) {
            File file = new File(path);
            if (!file.exists()) {
                return;
            }
            req = new RequestCreator(picasso, Uri.fromFile(file));
        } else {
            // A whitespace-only path such as "   " passes the isEmpty check above but is rejected
            // here.
            if (path.trim().length() == 0) {
                throw new IllegalArgumentException("Path must not be empty.");
            }
            req = new RequestCreator(picasso, Uri.parse(path));
        }
        // The transformation is appended to the request's list, which is created with capacity 2
        // on first use; a transformation with a null key throws before anything is added.
        if (transformation != null) {
            ImageRequest.Builder builder = req.data;
            if (transformation.key() == null) {
                throw new IllegalArgumentException("Transformation key must not be null.");
            }
            if (builder.transformations == null) {
                builder.transformations = new ArrayList<>(2);
            }
            builder.transformations.add(transformation);
        }
        if (defaultResId > 0) {
            if (defaultResId == 0) {
                throw new IllegalArgumentException("Placeholder image resource invalid.");
            }
            // Throws if the request already carries a placeholder drawable, so a resource id can't
            // replace it.
            if (req.placeholder != null) {
                throw new IllegalStateException("Placeholder image already set.");
            }
            req.placeholderResId = defaultResId;
        }
        // Target choice: no view with a callback loads into the callback; a view with a callback
        // loads into the view and reports to the callback; a view alone loads into the view. With
        // neither, the builder is made but never started.
        if (view == null && callback != null) {
            req.intoTarget(callback);
        } else if (view != null && callback != null) {
            req.intoView(callback, view, null);
        } else if (view != null) {
            req.intoView(null, view, null);
        }
    }

    public void cancelRequest(ImageView view) {
        if (picasso != null && picasso.enabled) {
            picasso.cancelExistingRequest(view);
        }
    }

    public PicassoRequestBuilder load(String path) {
        return load(Uri.parse(path));
    }

    public PicassoRequestBuilder load(Uri uri) {
        // uri must not be null, since toString is called for the log line; these load methods do
        // not check picasso.enabled.
        SNetLog.d("shareNet", TAG, "load", "load type:url:" + uri.toString());
        // URI loads pass resource id 0 and expire time 0, while load(int) passes a null URI and
        // the resource id.
        return new PicassoRequestBuilder(picasso, uri, 0, 0L);
    }

    public PicassoRequestBuilder load(Uri uri, long expireTime) {
        SNetLog.d("shareNet", TAG, "load", "load type:url:" + uri.toString());
        return new PicassoRequestBuilder(picasso, uri, 0, expireTime);
    }

    public PicassoRequestBuilder load(File file) {
        return load(Uri.fromFile(file));
    }

    public PicassoRequestBuilder load(int resourceId) {
        return new PicassoRequestBuilder(picasso, null, resourceId, 0L);
    }

    public void pauseTag(Object tag) {
        if (picasso == null || !picasso.enabled) {
            return;
        }
        com.autonavi.minimap.loader.picasso.Dispatcher dispatcher = picasso.dispatcher;
        // The pause is queued on the handler from dispatcher.getHandler() and takes effect only after this
        // method returns. Code 11 here and 12 in resumeTag must match what that handler expects.
        dispatcher.getHandler().sendMessage(dispatcher.getHandler().obtainMessage(11, tag));
    }

    public void cancelTag(Object tag) {
        if (picasso == null || !picasso.enabled) {
            return;
        }
        com.autonavi.minimap.loader.picasso.PicassoUtils.assertMainThread();
        // This loops over a copy of picasso.targetToAction's values, so cancelling inside the loop cannot
        // disturb the iteration. Every pending action must have a non-null tag, or equals throws.
        ArrayList list = new ArrayList<>(picasso.targetToAction.values());
        int size = list.size();
        for (int i = 0; i < size; i++) {
            HostParam action = (HostParam) list.get(i);
            if (action.tag.equals(tag)) {
                picasso.cancelExistingRequest(action.getTarget());
            }
        }
    }

    public void invalidate(String path) {
        if (picasso == null || !picasso.enabled) {
            return;
        }
        // The null check comes after the enabled check, so a null path before scheduleInit returns
        // quietly instead of throwing.
        if (path == null) {
            throw new IllegalArgumentException("path == null");
        }
        CacheStore<CacheEntry> memoryCache = picasso.memoryCache;
        if (memoryCache != null) {
            // Removes the entries stored for this path's URI; the disk cache is not touched.
            memoryCache.clearKeyUri(path);
        }
    }

    public void resumeTag(Object tag) {
        if (picasso == null || !picasso.enabled) {
            return;
        }
        com.autonavi.minimap.loader.picasso.Dispatcher dispatcher = picasso.dispatcher;
        // Counterpart of pauseTag: queues code 12 with the tag, applied later on the dispatcher's
        // handler.
        dispatcher.getHandler().sendMessage(dispatcher.getHandler().obtainMessage(12, tag));

    }

    public boolean isFileExistInWeb3Cache(Uri uri) {
        // Returns false for every uri.
        return false;
    }

    public void setMaxMemoryCacheSize(int maxMemDiskCache) {
        if (picasso == null || !picasso.enabled) {
            return;
        }
        com.autonavi.minimap.loader.picasso.Dispatcher dispatcher = picasso.dispatcher;
        // The requested size is capped at the memory cache size for the dispatcher's context. With that value at 4,000,000, a
        // request of 8,000,000 sends 4,000,000, while 2,000,000 is sent unchanged. The float
        // minimum is truncated to int.
        float limit = com.autonavi.minimap.loader.picasso.PicassoUtils.calculateMemoryCacheSize(dispatcher.context);
        dispatcher.getHandler().sendMessage(dispatcher.getHandler().obtainMessage(17, Integer.valueOf((int) Math.min(limit, maxMemDiskCache))));
    }

    public AbstractCacheStore<CacheEntry> getBitmapMemCache() {
        return bitmapMemCache;
    }

    public AbstractCacheStore<CacheEntry> getGifMemCache() {
        return gifMemCache;
    }

    public void setBitmapMemCache(AbstractCacheStore<CacheEntry> bitmapMemCache) {
        this.bitmapMemCache = bitmapMemCache;
    }

    public void setGifMemCache(AbstractCacheStore<CacheEntry> gifMemCache) {
        this.gifMemCache = gifMemCache;
    }

    public CacheEntry getMemoryCacheByKey(ImageRequest cacheKey) {
        if (picasso == null || !picasso.enabled) {
            return null;
        }
        CacheStore<CacheEntry> memoryCache = picasso.memoryCache;
        if (memoryCache == null) {
            return null;
        }
        // The string key is built from the request into a fresh StringBuilder, so the lookup
        // matches only entries stored under that same key form.
        return memoryCache.get(ImageRequestKeyBuilder.buildKey(cacheKey, new StringBuilder()));
    }

    public void setThreadPoolSize(int coreSize, int maxSize) {
        if (picasso == null || !picasso.enabled) {
            return;
        }
        com.autonavi.minimap.loader.picasso.Dispatcher dispatcher = picasso.dispatcher;
        // Core and maximum pool sizes travel as arg1 and arg2 of message 16 and take effect only
        // once the handler processes it.
        dispatcher.getHandler().sendMessage(dispatcher.getHandler().obtainMessage(16, coreSize, maxSize));
    }


    public void clearMemoryCache() {
        if (picasso == null || !picasso.enabled) {
            return;
        }
        // Clears only the memory cache; clearDiskCache handles the disk cache.
        CacheStore<CacheEntry> memoryCache = picasso.memoryCache;
        if (memoryCache != null) {
            memoryCache.clear();
        }
    }

    /**
     * Not gated on picasso.enabled. Only a valid URL starts a request, which is marked as a
     * pre-download before it is built and reports to a new FileDownloadCallback.
     */
    public void preDownload(@NonNull Uri uri) {
        FileDownloadCallback callback = new FileDownloadCallback();
        if (uri != null && URLUtil.isValidUrl(uri.toString())) {
            PicassoRequestBuilder requestCreator = new PicassoRequestBuilder(picasso, uri, 0, 0L);
            requestCreator.setPreDownload();
            requestCreator.buildRequest().intoTarget(callback);
        } else {
            new CodedException(ImageLoadError.URI_NULL.code, "request uri is illegal");
        }
    }

    public void preDownload(@NonNull Uri uri, @NonNull PreDownloadCallback callback) {
        // A null callback returns at once, with nothing registered or requested.
        if (callback == null) {
            return;
        }
        PendingDownloadCallback downloadCallback = new PendingDownloadCallback(callback);
        // The wrapper is registered under the caller's callback before the URI is checked, so even
        // an invalid URI reaches the caller through onFileFailed with the URI_NULL code.
        PendingDownloadCallback.pendingDownloads.put(callback, downloadCallback);
        if (uri == null || !URLUtil.isValidUrl(uri.toString())) {
            downloadCallback.onFileFailed(new CodedException(ImageLoadError.URI_NULL.code, "request uri is illegal"));
            return;
        }
        PicassoRequestBuilder requestCreator = new PicassoRequestBuilder(picasso, uri, 0, 0L);
        requestCreator.setPreDownload();
        requestCreator.buildRequest().intoTarget(downloadCallback);
    }

    public void cutDownPriority(MediaLoadCallback callback) {
        if (picasso == null || !picasso.enabled) {
            return;
        }
        // The action is removed from picasso.targetToAction and handed over in the message. If the callback
        // has no pending action, nothing is sent.
        HostParam action = (HostParam) picasso.targetToAction.remove(callback);
        if (action != null) {
            com.autonavi.minimap.loader.picasso.Dispatcher dispatcher = picasso.dispatcher;
            dispatcher.getHandler().sendMessage(dispatcher.getHandler().obtainMessage(15, action));
        }
    }

    @Override
    public boolean shouldCacheOriginImgToDisk() {
        // Always true: original images are to be cached on disk.
        return true;
    }

    @Nullable
    public KeyedImageStore getDiskCache() {

        // A disk cache stored by setDiskCache stays hidden here until scheduleInit has set
        // picasso.enabled.
        if (picasso == null || !picasso.enabled) {
            return null;
        }
        return picasso.diskCache;
    }

    public void clearDiskCache() {
        if (picasso == null || !picasso.enabled) {
            return;
        }
        if (picasso.diskCache != null) {
            picasso.diskCache.clearCache();
        }
    }

    @NonNull
    @Override
    public ImageDownloader getDownloader() {
        // Returns this wrapper's downloader, which initLoaders also puts on picasso.downloader,
        // and is not gated on picasso.enabled.
        return downloader;
    }

    @Override
    public Size getScreenSize() {
        // Read once from the application's display metrics and cached, so later changes to the
        // display size are not picked up.
        if (screenSize == null) {
            Context context = AMapAppGlobal.getApplication();
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            screenSize = new Size(displayMetrics.widthPixels, displayMetrics.heightPixels);
        }
        return screenSize;
    }

    public String getImgLocalPath(String path) {
        // The request is logged before the enabled check, so it is logged even when "" is
        // returned.
        SNetLog.d("shareNet", TAG, "getImgLocalPath", "getImgLocalPath:" + path);
        if (picasso == null || !picasso.enabled) {
            return "";
        }
        // Returns "" before scheduleInit or when there is no disk cache. With a disk cache, an
        // empty or null result is returned as "".
        String localPath = "";
        KeyedImageStore diskCache = picasso.diskCache;
        if (diskCache != null) {
            localPath = diskCache.getLocalPath(path);
            if (TextUtils.isEmpty(localPath)) {
                localPath = "";
            }
        }
        return localPath;
    }

    public CacheStore<CacheEntry> getMemoryCache() {
        if (picasso == null || !picasso.enabled) {
            return null;
        }
        return picasso.memoryCache;
    }

    public static final class CustomDiskCache extends ImageDiskCache {
        public final String cachePath;
        public final long maxCacheSize;
        public final int maxCacheCount;

        public CustomDiskCache() {
            AdapterLog.debug(TAG,
                    "CustomDiskCache()" + " tag:horus"
                            + ", maxCacheSize:" + 5242880
                            + ", maxCacheCount:" + Integer.MAX_VALUE);
            // The cache directory is the sandbox root path followed by "/image/horus", for example
            // "/root" becomes "/root/image/horus".
            cachePath = StringConcat.join(new StringBuilder(),
                    ProcessInfoProviderImpl.getInstance().getSandboxInfo().rootPath, "/image/horus");
            // These are the same literals the constructor logs.
            maxCacheSize = 5242880L;
            maxCacheCount = Integer.MAX_VALUE;
            // Disk entries are keyed through UrlKeyTransformer.
            setUrlTransformer(new UrlKeyTransformer());
        }

        @Override
        public boolean save(String url, Bitmap bitmap) {
            AdapterLog.debug(TAG, "save() url:" + url + ", bitmap:" + bitmap);
            // Logs each save, then returns the superclass result unchanged.
            return super.save(url, bitmap);
        }
    }

    public static final class LruImageCache extends BitmapMemoryCache {

        private static final String TAG = "ImageLoaderWrapper";

        public LruImageCache() {
            // Passes the same literal used as CustomDiskCache's maxCacheSize.
            super(5242880);
        }

        @Override
        public void set(@NonNull String key, @NonNull com.amap.api.services.support.CacheEntry img) {
            AdapterLog.debug(TAG, "set() key:" + key + ", img:" + img);
            // Logs each entry, then stores it through the superclass.
            super.set(key, img);
        }
    }

    public void startCustomCacheManager() {
    }

    /**
     * A null cache leaves the current picasso.memoryCache in place.
     */
    private void setMemoryCache(CacheStore<CacheEntry> cache) {
        if (cache != null) {
            picasso.memoryCache = cache;
        }
    }

    /**
     * A null cache leaves picasso.diskCache unchanged.
     */
    private synchronized void setDiskCache(KeyedImageStore cache) {
        if (picasso == null || cache == null) {
            return;
        }
        picasso.diskCache = cache;
    }

    /**
     * Static, so one flag is shared by every instance; the first delayed task from scheduleInit
     * sets it, and nothing in this class resets it.
     */
    public static volatile boolean isInitialized = false;

    public void scheduleInit() {
        // Each call builds new executors and a new picasso.dispatcher from picasso.context and the current
        // picasso.memoryCache, then sets picasso.enabled, which enables every guarded public method.
        com.autonavi.minimap.loader.picasso.PicassoExecutor primaryExecutor = new com.autonavi.minimap.loader.picasso.PicassoExecutor();
        com.autonavi.minimap.loader.picasso.PicassoExecutor secondaryExecutor = new com.autonavi.minimap.loader.picasso.PicassoExecutor();
        picasso.dispatcher = new com.autonavi.minimap.loader.picasso.Dispatcher(picasso.context, primaryExecutor, secondaryExecutor, Picasso.HANDLER, picasso.memoryCache);
        picasso.enabled = true;
        TaskScheduler executor = TaskScheduler.SchedulerHolder.INSTANCE;
        Runnable initRunnable = new Runnable() {
            @Override
            public void run() {
                if (!isInitialized) {
                    isInitialized = true;
                }
            }
        };
        // The runnable is wrapped so that it runs through the TaskScheduler singleton once the
        // main handler fires.
        ThreadDispatchTask task = new ThreadDispatchTask(executor, initRunnable);
        // 主线程 Handler 按需创建
        if (executor.mainHandler == null) {
            // The check is repeated inside the scheduler's lock so that two callers racing past
            // the first check do not both create a Handler.
            synchronized (executor) {
                if (executor.mainHandler == null) {
                    executor.mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        // The task runs on the main looper 2000 ms later, so isInitialized stays false until then,
        // while the dispatcher and picasso.enabled are already in effect.
        executor.mainHandler.postDelayed(task, 2000L);
    }

}
