/*
 * Collects image-request options in plain fields through chained setters. Only a terminal call
 * runs buildRequest, which copies them onto a fresh RequestCreator and applies its conflict
 * checks. The into overloads hand the built creator to a view or a callback target. The fetch
 * overloads answer from the memory cache on a hit and otherwise post a FetchAction to the Picasso
 * dispatcher. getImage returns a cached result or runs the first request handler that accepts the
 * request. Each terminal call builds a new creator from unchanged fields, so repeated calls see
 * the same options.
 */
package com.amap.api.services.support;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.autonavi.minimap.loader.picasso.Dispatcher;
import com.autonavi.minimap.loader.picasso.Picasso;
import com.autonavi.minimap.loader.picasso.PicassoUtils;
import com.autonavi.minimap.loader.picasso.RequestHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.CacheControl;
import unnamed.CacheStore;
import unnamed.MediaLoadCallback;
import unnamed.ImageTransformation;
import unnamed.LoadSource;
import unnamed.NetworkPolicy;
import unnamed.Priority;
import unnamed.RequestBuilder;
import unnamed.SimpleCallback;

public final class PicassoRequestBuilder implements RequestBuilder {
    public boolean centerCrop;
    public boolean centerInside;
    public Bitmap.Config config;
    /**
     * Error image resource id; 0 means none, and buildRequest copies only nonzero ids.
     */
    public int errorResId;
    public boolean fastMode;
    public boolean fit;
    public boolean noFade;
    public boolean noMerge;
    public boolean onlyScaleDown;
    public final Picasso picasso;
    /**
     * Placeholder resource id; 0 means none, and it cannot be combined with placeholderDrawable at
     * build time.
     */
    public int placeholderResId;
    public int resizeHeight;
    /**
     * buildRequest applies the target size when either width or height is nonzero.
     */
    public int resizeWidth;
    public Priority priority;
    public final int resourceId;
    /**
     * Bitwise OR of CacheControl codes gathered by memoryPolicy, or replaced outright by
     * setPreDownload; 0 leaves the creator's own memory policy.
     */
    public int memoryPolicyFlags;
    /**
     * Bitwise OR of NetworkPolicy codes; 0 leaves the creator's own network policy.
     */
    public int networkPolicyFlags;
    public String stableKey;
    public Object tag;
    /**
     * Created on the first transform call; entries are validated only in buildRequest.
     */
    public ArrayList transformations;
    public final Uri uri;
    public boolean preDownload;
    public Drawable placeholderDrawable;
    public Drawable errorDrawable;
    public boolean syncLoadCache;
    public boolean disableFillMode;
    /**
     * Passed unchanged to every RequestCreator this builder makes.
     */
    public final long timestamp;
    public boolean preloadFlag;
    public boolean svgFlag;

    public PicassoRequestBuilder(Picasso picasso, Uri uri, int i, long j) {
        this.picasso = picasso;
        this.uri = uri;
        this.resourceId = i;
        this.timestamp = j;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public RequestBuilder purgeable() {
        return this;
    }

    @Override
    public RequestBuilder placeholder(int i) {
        this.placeholderResId = i;
        return this;
    }

    @Override
    public RequestBuilder placeholder(Drawable drawable) {
        this.placeholderDrawable = drawable;
        return this;
    }

    @Override
    public RequestBuilder error(int i) {
        this.errorResId = i;
        return this;
    }

    @Override
    public RequestBuilder error(Drawable drawable) {
        this.errorDrawable = drawable;
        return this;
    }

    @Override
    public RequestBuilder tag(Object obj) {
        this.tag = obj;
        return this;
    }

    @Override
    public RequestBuilder setSVGFlag(boolean z) {
        this.svgFlag = z;
        return this;
    }

    @Override
    public RequestBuilder setPreDownload() {
        this.preDownload = true;
        // Assigns rather than ORs, so earlier memoryPolicy flags are dropped, while a later
        // memoryPolicy call still adds flags on top.
        this.memoryPolicyFlags = CacheControl.NO_CACHE.code;
        return this;
    }

    @Override
    public RequestBuilder setPreloadFlag(boolean z) {
        this.preloadFlag = z;
        return this;
    }

    @Override
    public RequestBuilder resize(int i, int i2) {
        this.resizeWidth = i;
        this.resizeHeight = i2;
        return this;
    }

    @Override
    public RequestBuilder syncLoadCache(boolean z) {
        this.syncLoadCache = z;
        return this;
    }

    @Override
    public RequestBuilder disableFillMode(boolean z) {
        this.disableFillMode = z;
        return this;
    }

    @Override
    public RequestBuilder centerCrop() {
        this.centerCrop = true;
        return this;
    }

    @Override
    public RequestBuilder centerInside() {
        this.centerInside = true;
        return this;
    }

    @Override
    public RequestBuilder onlyScaleDown() {
        this.onlyScaleDown = true;
        return this;
    }

    @Override
    public RequestBuilder transform(ImageTransformation imageTransformation2) {
        // The list is created with room for two; null entries are accepted here and rejected when
        // the request is built.
        if (this.transformations == null) {
            this.transformations = new ArrayList(2);
        }
        this.transformations.add(imageTransformation2);
        return this;
    }

    @Override
    public RequestBuilder memoryPolicy(CacheControl cacheControl, CacheControl... cacheControlArr) {
        if (cacheControl == null) {
            throw new IllegalArgumentException("Memory policy cannot be null.");
        }
        // Flags accumulate across calls, and the first flag is applied before the array is
        // checked, so a null array throws after the field has already changed.
        this.memoryPolicyFlags |= cacheControl.code;
        if (cacheControlArr == null) {
            throw new IllegalArgumentException("Memory policy cannot be null.");
        }
        if (cacheControlArr.length > 0) {
            for (CacheControl cacheControl2 : cacheControlArr) {
                if (cacheControl2 == null) {
                    throw new IllegalArgumentException("Memory policy cannot be null.");
                }
                this.memoryPolicyFlags |= cacheControl2.code;
            }
        }
        return this;
    }

    @Override
    public RequestBuilder networkPolicy(NetworkPolicy networkPolicy, NetworkPolicy... networkPolicyArr) {
        if (networkPolicy == null) {
            throw new IllegalArgumentException("Network policy cannot be null.");
        }
        // Same accumulation as memoryPolicy: the first flag is ORed in before the array is
        // checked.
        this.networkPolicyFlags |= networkPolicy.code;
        if (networkPolicyArr == null) {
            throw new IllegalArgumentException("Network policy cannot be null.");
        }
        if (networkPolicyArr.length > 0) {
            for (NetworkPolicy networkPolicy2 : networkPolicyArr) {
                if (networkPolicy2 == null) {
                    throw new IllegalArgumentException("Network policy cannot be null.");
                }
                this.networkPolicyFlags |= networkPolicy2.code;
            }
        }
        return this;
    }

    @Override
    public RequestBuilder fastMode(boolean z) {
        this.fastMode = z;
        return this;
    }

    @Override
    public RequestBuilder stableKey(String str) {
        this.stableKey = str;
        return this;
    }

    @Override
    public RequestBuilder fit() {
        this.fit = true;
        return this;
    }

    @Override
    public RequestBuilder config(Bitmap.Config config2) {
        this.config = config2;
        return this;
    }

    @Override
    public RequestBuilder priority(Priority priority) {
        this.priority = priority;
        return this;
    }

    @Override
    public RequestBuilder noMerge(boolean z) {
        this.noMerge = z;
        return this;
    }

    @Override
    public RequestBuilder noFade() {
        this.noFade = true;
        return this;
    }

    @Override
    public void into(ImageView imageView) {
        // Delegates with no callback.
        into(imageView, null);
    }

    @Override
    public void into(ImageView imageView, SimpleCallback simpleCallback) {
        buildRequest().intoView(null, imageView, simpleCallback);
    }

    @Override
    public void into(MediaLoadCallback loadCallback) {
        buildRequest().intoTarget(loadCallback);
    }

    @Override
    public void fetch(SimpleCallback simpleCallback) {
        // Built before fit is checked, so the fit error comes from the built creator's flag.
        RequestCreator buildRequest = buildRequest();
        long nanoTime = System.nanoTime();
        if (buildRequest.fit) {
            throw new IllegalStateException("Fit cannot be used with fetch.");
        }
        ImageRequest.Builder data = buildRequest.data;
        // With neither a URI nor a resource id the call does nothing and the callback is never
        // invoked.
        if (data.uri != null || data.resourceId != 0) {
            if (data.priority == null) {
                // Fetches default to LOW priority when none was set.
                data.setPriority(Priority.LOW);
            }
            ImageRequest request = buildRequest.createRequest(nanoTime);
            String buildKey = ImageRequestKeyBuilder.buildKey(request, new StringBuilder());
            CacheStore<CacheEntry> cache = buildRequest.picasso.memoryCache;
            // A memory-cache hit completes at once with onSuccess and skips dispatch.
            if ((cache == null ? null : cache.get(buildKey)) != null) {
                if (buildRequest.picasso.loggingEnabled) {
                    Objects.toString(LoadSource.MEMORY);
                }
                if (simpleCallback != null) {
                    simpleCallback.onSuccess();
                }
                return;
            }
            FetchAction fetchAction = new FetchAction(buildRequest.picasso, request, buildRequest.memoryPolicy, buildRequest.networkPolicy, buildRequest.tag, buildKey, simpleCallback, buildRequest.skipMemory, buildRequest.skipDiskCache);
            Picasso picasso = buildRequest.picasso;
            // When Picasso is disabled the action is never posted and the callback is not called.
            if (picasso.enabled) {
                Dispatcher dispatcher = picasso.dispatcher;
                dispatcher.getHandler().sendMessage(dispatcher.getHandler().obtainMessage(1, fetchAction));
            }
        }
    }

    @Override
    public void fetch(SimpleCallback simpleCallback, int i) {
        RequestCreator buildRequest = buildRequest();
        long nanoTime = System.nanoTime();
        if (buildRequest.fit) {
            throw new IllegalStateException("Fit cannot be used with fetch.");
        }
        ImageRequest.Builder data = buildRequest.data;
        // Same flow as the one-argument fetch, except that i replaces the builder's memory policy
        // for both the cache check and the FetchAction.
        if (data.uri != null || data.resourceId != 0) {
            if (data.priority == null) {
                data.setPriority(Priority.LOW);
            }
            ImageRequest request = buildRequest.createRequest(nanoTime);
            StringBuilder sharedBuilder = PicassoUtils.sharedBuilder;
            String buildKey = ImageRequestKeyBuilder.buildKey(request, sharedBuilder);
            // Empties the shared builder after the key is taken so its next user starts from
            // nothing.
            sharedBuilder.setLength(0);
            // The cache is consulted only when policy i allows cached reads; otherwise the fetch
            // is always dispatched.
            if (CacheControl.canCache(i)) {
                CacheStore<CacheEntry> cache = buildRequest.picasso.memoryCache;
                if ((cache == null ? null : cache.get(buildKey)) != null) {
                    if (simpleCallback != null) {
                        simpleCallback.onSuccess();
                    }
                    return;
                }
            }
            FetchAction fetchAction = new FetchAction(buildRequest.picasso, request, i, buildRequest.networkPolicy, buildRequest.tag, buildKey, simpleCallback, buildRequest.skipMemory, buildRequest.skipDiskCache);
            Picasso picasso = buildRequest.picasso;
            if (picasso.enabled) {
                Dispatcher dispatcher = picasso.dispatcher;
                dispatcher.getHandler().sendMessage(dispatcher.getHandler().obtainMessage(1, fetchAction));
            }
        }
    }

    @Override
    public ImageLoadResult getImage() throws IOException {
        RequestCreator buildRequest = buildRequest();
        long nanoTime = System.nanoTime();
        if (buildRequest.fit) {
            throw new IllegalStateException("Fit cannot be used with getBitmap.");
        }
        ImageRequest.Builder data = buildRequest.data;
        // Returns null, without loading, when there is no URI and no resource id.
        if (data.uri == null && data.resourceId == 0) {
            return null;
        }
        ImageRequest request = buildRequest.createRequest(nanoTime);
        String buildKey = ImageRequestKeyBuilder.buildKey(request, new StringBuilder());
        if (CacheControl.canCache(buildRequest.memoryPolicy)) {
            CacheStore<CacheEntry> cache = buildRequest.picasso.memoryCache;
            ImageLoadResult imageRequest2 = null;
            if (cache != null) {
                System.currentTimeMillis();
                CacheEntry cached = cache.get(buildKey);
                // A cached entry counts only if it is an ImageLoadResult; anything else falls
                // through to a fresh load.
                imageRequest2 = cached instanceof ImageLoadResult ? (ImageLoadResult) cached : null;
                System.currentTimeMillis();
            }
            if (imageRequest2 != null) {
                return imageRequest2;
            }
        }
        ImageLoadRequest imageLoadRequest = new ImageLoadRequest(buildRequest.picasso, request, buildRequest.memoryPolicy, buildRequest.networkPolicy, buildRequest.tag, buildKey, buildRequest.skipMemory, buildRequest.skipDiskCache);
        Picasso picasso = buildRequest.picasso;
        Dispatcher dispatcher = picasso.dispatcher;
        List<RequestHandler> handlers = picasso.requestHandlers;
        int size = handlers.size();
        // Handlers are tried in list order and the first that accepts the request wins; for
        // example, if the second and third both accept, the second is used.
        for (int i = 0; i < size; i++) {
            RequestHandler requestHandler2 = handlers.get(i);
            if (requestHandler2.canHandleRequest(request)) {
                return new ImageLoadHost(picasso, dispatcher, imageLoadRequest, requestHandler2).load();
            }
        }
        // Used only when no registered handler accepts the request.
        ImageLoadHost imageLoadHost = new ImageLoadHost(picasso, dispatcher, imageLoadRequest, ImageLoadHost.fallbackHandler);
        return imageLoadHost.load();
    }

    public final RequestCreator buildRequest() {
        // Only values that differ from their defaults are copied below, so unset options keep the
        // creator's own defaults.
        RequestCreator requestCreator = new RequestCreator(this.picasso, this.uri, this.resourceId, this.timestamp);
        if (this.noFade) {
            requestCreator.noFade = true;
        }
        if (this.fit) {
            requestCreator.fit = true;
        }
        int i;
        if (this.placeholderResId != 0) {
            if (this.placeholderResId == 0) {
                throw new IllegalArgumentException("Placeholder image resource invalid.");
            } else if (requestCreator.placeholder != null) {
                throw new IllegalStateException("Placeholder image already set.");
            } else {
                requestCreator.placeholderResId = this.placeholderResId;
            }
        }
        if (this.placeholderDrawable != null) {
            // Resource ids are copied first, so setting both a placeholder resource and a
            // placeholder drawable throws here; the error image pair at 606 behaves the same way.
            if (requestCreator.placeholderResId != 0) {
                throw new IllegalStateException("Placeholder image already set.");
            }
            requestCreator.placeholder = this.placeholderDrawable;
        }
        if (this.errorResId != 0) {
            if (this.errorResId == 0) {
                throw new IllegalArgumentException("Error image resource invalid.");
            } else if (requestCreator.errorDrawable != null) {
                throw new IllegalStateException("Error image already set.");
            } else {
                requestCreator.errorResId = this.errorResId;
            }
        }
        if (this.errorDrawable != null) {
            if (requestCreator.errorResId != 0) {
                throw new IllegalStateException("Error image already set.");
            }
            requestCreator.errorDrawable = this.errorDrawable;
        }
        // A memory-policy value of zero here means "not set" and leaves the creator untouched.
        if (this.memoryPolicyFlags != 0) {
            requestCreator.memoryPolicy = this.memoryPolicyFlags;
        }
        if (this.networkPolicyFlags != 0) {
            requestCreator.networkPolicy = this.networkPolicyFlags;
        }
        if (this.tag != null) {
            if (requestCreator.tag != null) {
                throw new IllegalStateException("Tag already set.");
            }
            requestCreator.tag = this.tag;
        }
        if (!(this.resizeWidth == 0 && this.resizeHeight == 0)) {
            // A size like (200, 0) is still passed on, since only both dimensions being zero skips
            // this.
            requestCreator.resize(this.resizeWidth, this.resizeHeight);
        }
        // centerCrop is applied before centerInside, so when both are set the centerInside check
        // throws.
        if (this.centerCrop) {
            ImageRequest.Builder builder = requestCreator.data;
            if (builder.centerInside) {
                throw new IllegalStateException("Center crop can not be used after calling centerInside");
            }
            builder.centerCrop = true;
        }
        if (this.centerInside) {
            ImageRequest.Builder builder2 = requestCreator.data;
            if (builder2.centerCrop) {
                throw new IllegalStateException("Center inside can not be used after calling centerCrop");
            }
            builder2.centerInside = true;
        }
        // Throws when the creator's data has no target width or height, which this builder
        // supplies only through the resize step above.
        if (this.onlyScaleDown) {
            ImageRequest.Builder builder3 = requestCreator.data;
            if (builder3.targetHeight == 0 && builder3.targetWidth == 0) {
                throw new IllegalStateException("onlyScaleDown can not be applied without resize");
            }
            builder3.onlyScaleDown = true;
        }
        // Transformations are added in insertion order; a null entry or a null key throws at build
        // time, not at the transform call.
        if (this.transformations != null) {
            ImageRequest.Builder builder4 = requestCreator.data;
            ArrayList arrayList = this.transformations;
            int size = arrayList.size();
            for (i = 0; i < size; i++) {
                ImageTransformation imageTransformation2 = (ImageTransformation) arrayList.get(i);
                if (imageTransformation2 == null) {
                    throw new IllegalArgumentException("Transformation must not be null.");
                } else if (imageTransformation2.key() == null) {
                    throw new IllegalArgumentException("Transformation key must not be null.");
                } else {
                    if (builder4.transformations == null) {
                        builder4.transformations = new ArrayList<>(2);
                    }
                    builder4.transformations.add(imageTransformation2);
                }
            }
        }
        if (this.config != null) {
            requestCreator.data.config = this.config;
        }
        if (this.priority != null) {
            requestCreator.data.setPriority(this.priority);
        }
        if (this.fastMode) {
            // fastMode maps to skipMemory, and noMerge below maps to skipDiskCache.
            requestCreator.skipMemory = true;
        }
        if (this.stableKey != null) {
            requestCreator.data.stableKey = this.stableKey;
        }
        if (this.noMerge) {
            requestCreator.skipDiskCache = true;
        }
        if (this.syncLoadCache) {
            requestCreator.data.syncLoadCache = true;
        }
        if (this.preloadFlag) {
            requestCreator.data.preload = true;
        }
        if (this.svgFlag) {
            requestCreator.data.svg = true;
        }
        if (this.disableFillMode) {
            requestCreator.data.disableFillMode = true;
        }
        if (this.preDownload) {
            requestCreator.data.preDownload = true;
        }
        return requestCreator;
    }
}
