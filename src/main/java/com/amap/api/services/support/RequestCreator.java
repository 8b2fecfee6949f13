/*
 * Builds image load requests for a Picasso loader and submits them. Settings collect in an
 * ImageRequest.Builder and in this object's flag fields. intoView or intoTarget then checks them
 * and calls createRequest to freeze them into an ImageRequest with a sequential id. They derive a
 * cache key from that request. They then either deliver a non-recycled bitmap straight from the
 * memory cache, or show the placeholder and enqueue an action on the Picasso instance. Both entry
 * points assert the main thread.
 */
package com.amap.api.services.support;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.amap.api.services.a.DeferredImageViewRequest;
import com.autonavi.minimap.loader.picasso.Picasso;
import com.autonavi.minimap.loader.picasso.PicassoUtils;

import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.CacheControl;
import unnamed.CacheStore;
import unnamed.AnimatedImageDecoder;
import unnamed.MediaLoadCallback;
import unnamed.LoadSource;
import unnamed.Priority;
import unnamed.SimpleCallback;

public final class RequestCreator {
    /**
     * Shared by every creator. Each createRequest takes the next value as its request id, and the
     * AtomicInteger wraps to negative after Integer.MAX_VALUE.
     */
    public static final AtomicInteger requestCounter = new AtomicInteger();
    /**
     * resize mutates this builder and createRequest reads it. A second request from the same
     * creator sees any values written by the first, such as the defaulted priority.
     */
    public final ImageRequest.Builder data;
    public final Picasso picasso;
    /**
     * When set, intoView sizes the request to the view's width and height. It cannot be combined
     * with resize, and intoTarget rejects it outright.
     */
    public boolean fit;
    public int errorResId;
    /**
     * A non-zero resource id takes precedence over the placeholder drawable wherever a placeholder
     * is chosen.
     */
    public int placeholderResId;
    public boolean skipMemory = false;
    public boolean skipDiskCache = false;
    public int networkPolicy;
    /**
     * CacheControl.canCache checks this value to decide whether the memory cache is consulted at
     * all.
     */
    public int memoryPolicy;
    public boolean noFade;
    public Object tag;
    public Drawable placeholder;
    public Drawable errorDrawable;

    /**
     * Rejects a shut-down Picasso before storing anything. The builder starts with resource id 0
     * and publish id 0, so only a non-null uri counts as an image.
     */
    public RequestCreator(Picasso picasso, Uri uri) {
        if (picasso.shutdown) {
            throw new IllegalStateException("Picasso instance already shut down. Cannot submit new requests.");
        }
        this.picasso = picasso;
        this.data = new ImageRequest.Builder(uri, 0, 0L);
    }

    /**
     * A non-zero resourceId counts as an image even when uri is null.
     */
    public RequestCreator(Picasso picasso, Uri uri, int resourceId, long publishId) {
        if (picasso.shutdown) {
            throw new IllegalStateException("Picasso instance already shut down. Cannot submit new requests.");
        }
        this.picasso = picasso;
        this.data = new ImageRequest.Builder(uri, resourceId, publishId);
    }

    /**
     * One dimension may be 0. For example, resize(200, 0) is accepted, while resize(0, 0) or any
     * negative value throws before the builder is touched.
     */
    public final RequestCreator resize(int targetWidth, int targetHeight) {
        ImageRequest.Builder builder = this.data;
        builder.getClass();
        if (targetWidth < 0) {
            throw new IllegalArgumentException("Width must be positive number or 0.");
        } else if (targetHeight < 0) {
            throw new IllegalArgumentException("Height must be positive number or 0.");
        } else if (targetHeight == 0 && targetWidth == 0) {
            throw new IllegalArgumentException("At least one dimension has to be positive number.");
        } else {
            builder.targetWidth = targetWidth;
            builder.targetHeight = targetHeight;
            return this;
        }
    }

    public final void intoView(MediaLoadCallback target, ImageView targetView, SimpleCallback simpleCallback) {
        // The start time is taken before the thread check and ends up in request.started.
        long startNanos = System.nanoTime();
        PicassoUtils.assertMainThread();
        if (targetView == null) {
            throw new IllegalArgumentException("Target must not be null.");
        }
        boolean hasImage = this.data.uri != null || this.data.resourceId != 0;
        // With neither a uri nor a resource id, the view's earlier request is cancelled and the
        // placeholder is shown; nothing is loaded.
        if (!hasImage) {
            this.picasso.cancelExistingRequest(targetView);
            ImageViewHelper.setPlaceholder(targetView, placeholderResId != 0 ? this.picasso.context.getResources().getDrawable(placeholderResId) : placeholder);
            return;
        }
        if (fit) {
            // fit requires both target dimensions to be untouched, so any earlier resize call
            // makes this throw.
            if (!(this.data.targetWidth == 0 && this.data.targetHeight == 0)) {
                throw new IllegalStateException("Fit cannot be used with resize.");
            }
            int vw = targetView.getWidth();
            int vh = targetView.getHeight();
            // A view with zero width or height has not been laid out. It gets the placeholder and
            // a DeferredImageViewRequest stored under the view in Picasso's map, and nothing is
            // enqueued on this call.
            if (vw == 0 || vh == 0) {
                ImageViewHelper.setPlaceholder(targetView, placeholderResId != 0 ? this.picasso.context.getResources().getDrawable(placeholderResId) : placeholder);
                Picasso picasso = this.picasso;
                DeferredImageViewRequest listener = new DeferredImageViewRequest(this, targetView, simpleCallback);
                picasso.targetToDeferredRequestCreator.put(targetView, listener);
                return;
            }
            // For example, a 300 by 150 view makes the request target 300 by 150.
            resize(vw, vh);
        }
        ImageRequest request = createRequest(startNanos);
        StringBuilder mKeyBuilder = PicassoUtils.sharedBuilder;
        String requestKey = ImageRequestKeyBuilder.buildKey(request, mKeyBuilder);
        // The shared builder is cleared right after building the key so that its next user starts
        // empty.
        mKeyBuilder.setLength(0);
        if (CacheControl.canCache(this.memoryPolicy)) {
            CacheStore<CacheEntry> mMemoryCache = this.picasso.memoryCache;
            CacheEntry entry = null;
            if (mMemoryCache != null) {
                System.currentTimeMillis();
                entry = mMemoryCache.get(requestKey);
                System.currentTimeMillis();
            }
            boolean hasData = false;
            // hasData marks an entry whose decoder holds data, as for an animated image. The
            // bitmap branch below runs only when this is false.
            if (entry != null) {
                AnimatedImageDecoder decoder = entry.decoder;
                if (decoder != null && decoder.getData() != null) {
                    hasData = true;
                }
            }
            if (!hasData && CacheEntry.hasBitmap(entry)) {
                // A recycled cached bitmap cannot be shown, so its key is removed and the call
                // falls through to a fresh load.
                if (entry.bitmap.isRecycled()) {
                    CacheStore<CacheEntry> mMemoryCache2 = this.picasso.memoryCache;
                    if (mMemoryCache2 != null) {
                        mMemoryCache2.clearKey(requestKey);
                    }
                } else if (CacheEntry.hasBitmap(entry) && !entry.bitmap.isRecycled()) {
                    this.picasso.cancelExistingRequest(targetView);
                    Picasso picasso2 = this.picasso;
                    // A memory hit is drawn at once with LoadSource.MEMORY. The simple callback is
                    // notified first, then the optional target.
                    ImageViewHelper.setBitmap(targetView, picasso2.context, entry.bitmap, LoadSource.MEMORY, this.noFade, picasso2.indicatorsEnabled);
                    if (simpleCallback != null) {
                        simpleCallback.onSuccess();
                    }
                    if (target != null) {
                        target.onBitmapLoaded(entry.bitmap, LoadSource.MEMORY);
                        return;
                    }
                    return;
                }
            }
            // An entry with decoder data ends the call here, without a placeholder and without an
            // enqueued request.
            if (hasData || CacheEntry.hasBitmap(entry) && !entry.bitmap.isRecycled()) {
                return;
            }
        }
        // The placeholder goes up before the load is enqueued, so the view shows it while the
        // action runs.
        ImageViewHelper.setPlaceholder(targetView, this.placeholderResId != 0 ? this.picasso.context.getResources().getDrawable(this.placeholderResId) : this.placeholder);
        PicassoGifTarget picassoGifTarget = new PicassoGifTarget(this.picasso, targetView, request, this.memoryPolicy, this.networkPolicy, this.errorResId, this.errorDrawable, requestKey, this.tag, simpleCallback, this.noFade, this.skipMemory, this.skipDiskCache);
        if (target == null) {
            picassoGifTarget.gifCallback = null;
        } else {
            // A WeakReference holds the target, so the pending action does not keep it reachable.
            picassoGifTarget.gifCallback = new WeakReference<>(target);
        }
        this.picasso.enqueueAndSubmit(picassoGifTarget);
    }

    /**
     * Follows the same flow as intoView for a callback target with no view. fit is rejected
     * because no view size exists to fit to.
     */
    public final void intoTarget(MediaLoadCallback target) {
        long startNanos = System.nanoTime();
        PicassoUtils.assertMainThread();
        if (target == null) {
            throw new IllegalArgumentException("Target must not be null.");
        } else if (this.fit) {
            throw new IllegalStateException("Fit cannot be used with a Target.");
        } else {
            boolean hasImage = this.data.uri != null || this.data.resourceId != 0;
            if (!hasImage) {
                this.picasso.cancelExistingRequest(target);
                // onPrepareLoad may receive null when neither a placeholder resource nor a
                // placeholder drawable was set.
                target.onPrepareLoad(placeholderResId != 0 ? this.picasso.context.getResources().getDrawable(this.placeholderResId) : this.placeholder);
                return;
            }
            ImageRequest request = createRequest(startNanos);
            StringBuilder mKeyBuilder = PicassoUtils.sharedBuilder;
            String requestKey = ImageRequestKeyBuilder.buildKey(request, mKeyBuilder);
            mKeyBuilder.setLength(0);
            if (CacheControl.canCache(this.memoryPolicy)) {
                CacheStore<CacheEntry> mMemoryCache = this.picasso.memoryCache;
                CacheEntry entry = null;
                if (mMemoryCache != null) {
                    System.currentTimeMillis();
                    entry = mMemoryCache.get(requestKey);
                    System.currentTimeMillis();
                }
                boolean hasData = false;
                if (entry != null) {
                    AnimatedImageDecoder decoder = entry.decoder;
                    if (decoder != null && decoder.getData() != null) {
                        hasData = true;
                    }
                }
                if (!hasData && CacheEntry.hasBitmap(entry)) {
                    if (entry.bitmap.isRecycled()) {
                        CacheStore<CacheEntry> mMemoryCache2 = this.picasso.memoryCache;
                        if (mMemoryCache2 != null) {
                            mMemoryCache2.clearKey(requestKey);
                        }
                    } else if (CacheEntry.hasBitmap(entry) && !entry.bitmap.isRecycled()) {
                        this.picasso.cancelExistingRequest(target);
                        // A memory hit is delivered synchronously, before this method returns.
                        target.onBitmapLoaded(entry.bitmap, LoadSource.MEMORY);
                        return;
                    }
                }
                if (hasData || CacheEntry.hasBitmap(entry) && !entry.bitmap.isRecycled()) {
                    return;
                }
            }
            // On a cache miss, or when the memory policy forbids a lookup, the target is prepared
            // with the placeholder. An ImageLoadAction carrying the key and policies is then
            // submitted.
            target.onPrepareLoad(placeholderResId != 0 ? this.picasso.context.getResources().getDrawable(placeholderResId) : placeholder);
            ImageLoadAction action = new ImageLoadAction(this.picasso, target, request, this.memoryPolicy, this.networkPolicy, this.errorDrawable, requestKey, this.tag, this.errorResId, this.skipMemory, this.skipDiskCache);
            this.picasso.enqueueAndSubmit(action);
        }
    }

    public final ImageRequest createRequest(long started) {
        // The id is taken before validation, so a call that throws still uses up a counter value.
        int nextImageId = requestCounter.getAndIncrement();
        ImageRequest.Builder builder = this.data;
        boolean centerInside = builder.centerInside;
        if (centerInside && builder.centerCrop) {
            throw new IllegalStateException("Center crop and center inside can not be used together.");
        } else if (builder.centerCrop && builder.targetWidth == 0 && builder.targetHeight == 0) {
            throw new IllegalStateException("Center crop requires calling resize with positive width and height.");
        } else if (centerInside && builder.targetWidth == 0 && builder.targetHeight == 0) {
            throw new IllegalStateException("Center inside requires calling resize with positive width and height.");
        } else {
            if (builder.priority == null) {
                // The NORMAL default is written back into the shared builder, not just into this
                // request.
                builder.priority = Priority.NORMAL;
            }
            ImageRequest request = new ImageRequest(builder.uri, builder.stableKey, builder.resourceId, builder.transformations, builder.centerCropGravity, builder.targetWidth, builder.targetHeight, builder.centerCrop, builder.centerInside, builder.onlyScaleDown, builder.rotationDegrees, builder.priority, builder.rotationPivotX, builder.rotationPivotY, builder.hasRotationPivot, builder.purgeable, builder.config);
            // The id, start time and preDownload flag are set after construction because the
            // constructor does not take them.
            request.id = nextImageId;
            request.started = started;
            request.preDownload = builder.preDownload;
            if (this.picasso.loggingEnabled) {
                request.toString();
                Charset charset = PicassoUtils.asciiCharset;
            }
            Picasso picasso2 = this.picasso;
            picasso2.getClass();
            return request;
        }
    }
}
