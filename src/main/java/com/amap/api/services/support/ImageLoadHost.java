package com.amap.api.services.support;

import android.graphics.Bitmap;

import com.autonavi.minimap.loader.picasso.Dispatcher;
import com.autonavi.minimap.loader.picasso.Picasso;
import com.autonavi.minimap.loader.picasso.RequestHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.CacheControl;
import unnamed.CacheStore;
import unnamed.ImageTransformation;
import unnamed.LoadSource;
import unnamed.Priority;

/**
 * Loads one image for every action of the same key (the hunter): it runs on an executor, looks in
 * the memory cache, else has its request handler load the image, applies the request's
 * transformations and stores the result in the memory cache. The dispatcher learns the outcome:
 * message 4 for a result, 5 for an I/O failure it may retry, 6 for any other failure.
 */
public final class ImageLoadHost implements Runnable {
    /** Decoding and transforming run one at a time, to bound the memory they take. */
    public static final Object DECODE_LOCK = new Object();
    private static final AtomicInteger SEQUENCE_GENERATOR = new AtomicInteger();

    /** Takes a request no registered handler accepts, and fails it. */
    public static final RequestHandler fallbackHandler = new RequestHandler() {
        @Override
        public boolean canHandleRequest(ImageRequest request) {
            return true;
        }

        @Override
        public ImageLoadResult load(Picasso picasso, ImageRequest request, int networkPolicy) throws IOException {
            throw new IllegalStateException("Unrecognized type of request: " + request);
        }
    };

    public final int sequence;
    public final Picasso picasso;
    public final Dispatcher dispatcher;
    public final String key;
    public final ImageRequest request;
    public final int memoryPolicy;
    public int networkPolicy;
    public final RequestHandler requestHandler;
    public int retryCount;
    public Priority priority;
    /** The first action, and those joined later; an action leaves through detach. */
    public HostParam primaryParam;
    public ArrayList<HostParam> extraParams;
    public Future<?> future;
    public ImageLoadResult result;
    public Exception exception;

    public ImageLoadHost(Picasso picasso, Dispatcher dispatcher, HostParam action, RequestHandler requestHandler) {
        this.sequence = SEQUENCE_GENERATOR.incrementAndGet();
        this.picasso = picasso;
        this.dispatcher = dispatcher;
        this.primaryParam = action;
        this.key = action.key;
        this.request = action.param;
        this.priority = priorityOf(action);
        this.memoryPolicy = action.memoryPolicy;
        this.networkPolicy = action.networkPolicy;
        this.requestHandler = requestHandler;
        this.retryCount = requestHandler.getRetryCount();
    }

    @Override
    public void run() {
        try {
            result = load();
            if (result == null) {
                dispatcher.getHandler().sendMessage(dispatcher.getHandler().obtainMessage(6, this));
            } else {
                dispatcher.complete(this);
            }
        } catch (IOException e) {
            exception = e;
            dispatcher.getHandler().sendMessage(dispatcher.getHandler().obtainMessage(5, this));
        } catch (Exception e) {
            exception = e;
            dispatcher.getHandler().sendMessage(dispatcher.getHandler().obtainMessage(6, this));
        }
    }

    /** The image of the request: from the memory cache when allowed, else loaded; null on none. */
    public ImageLoadResult load() throws IOException {
        CacheStore<CacheEntry> cache = picasso.memoryCache;
        if (cache != null && CacheControl.canCache(memoryPolicy)) {
            CacheEntry cached = cache.get(key);
            if (cached != null && cached.bitmap != null) {
                ImageLoadResult hit = cached instanceof ImageLoadResult
                        ? (ImageLoadResult) cached : new ImageLoadResult(cached.bitmap, cached.mimeType);
                hit.callback = LoadSource.MEMORY;
                return hit;
            }
        }
        ImageLoadResult loaded = requestHandler.load(picasso, request, networkPolicy);
        if (loaded == null) {
            return null;
        }
        List<ImageTransformation> transformations = request.transformations;
        if (loaded.bitmap != null && transformations != null && !transformations.isEmpty()) {
            synchronized (DECODE_LOCK) {
                Bitmap bitmap = loaded.bitmap;
                for (ImageTransformation transformation : transformations) {
                    Bitmap transformed = transformation.transform(bitmap);
                    if (transformed == null) {
                        throw new IllegalStateException("Transformation " + transformation.key() + " returned null");
                    }
                    bitmap = transformed;
                }
                loaded.bitmap = bitmap;
            }
        }
        if (cache != null && CacheControl.canStore(memoryPolicy) && loaded.cacheable && loaded.bitmap != null) {
            cache.set(key, loaded);
        }
        return loaded;
    }

    /** Takes the action off this hunter; the priority falls to the highest of those left. */
    public void detach(HostParam action) {
        boolean detached = false;
        if (primaryParam == action) {
            primaryParam = null;
            detached = true;
        } else if (extraParams != null) {
            detached = extraParams.remove(action);
        }
        if (detached && priorityOf(action) == priority) {
            Priority highest = Priority.LOW;
            if (primaryParam != null) {
                highest = priorityOf(primaryParam);
            }
            if (extraParams != null) {
                for (HostParam joined : extraParams) {
                    Priority p = priorityOf(joined);
                    if (p.ordinal() > highest.ordinal()) {
                        highest = p;
                    }
                }
            }
            priority = highest;
        }
    }

    private static Priority priorityOf(HostParam action) {
        Priority p = action.param.priority;
        return p == null ? Priority.NORMAL : p;
    }
}
