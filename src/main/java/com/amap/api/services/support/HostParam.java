package com.amap.api.services.support;

import android.graphics.drawable.Drawable;

import com.autonavi.minimap.loader.picasso.Picasso;

import java.lang.ref.WeakReference;

import unnamed.LoadSource;

/**
 * One wish for an image: the request, its cache key and policies, and the target that gets the
 * result. The dispatcher joins actions of the same key onto one hunter (ImageLoadHost) unless
 * noMerge is set; the main thread hands the hunter's result to complete, or its error to error.
 * The target is held weakly, so an action never keeps a view or callback alive.
 */
public abstract class HostParam<T> {
    public final Picasso picasso;
    public final ImageRequest param;
    public final WeakReference<T> target;
    public final int memoryPolicy;
    public final int networkPolicy;
    public final int errorResId;
    public final Drawable errorDrawable;
    public final String key;
    /** Tag of the action, or the action itself when none was given; paused and resumed by tag. */
    public final Object tag;
    public final boolean noFade;
    public final boolean fastMode;
    public final boolean noMerge;
    /** Set when a failed network load is kept to be replayed once the target asks again. */
    public boolean willReplay;
    public boolean cancelled;

    public HostParam(Picasso picasso, T target, ImageRequest request, int memoryPolicy, int networkPolicy,
                     int errorResId, Drawable errorDrawable, String key, Object tag, boolean noFade,
                     boolean fastMode, boolean noMerge) {
        this.picasso = picasso;
        this.param = request;
        this.target = target == null ? null : new WeakReference<>(target);
        this.memoryPolicy = memoryPolicy;
        this.networkPolicy = networkPolicy;
        this.errorResId = errorResId;
        this.errorDrawable = errorDrawable;
        this.key = key;
        this.tag = tag != null ? tag : this;
        this.noFade = noFade;
        this.fastMode = fastMode;
        this.noMerge = noMerge;
    }

    /** The target, or null when it had none or it was collected. */
    public T getTarget() {
        return target == null ? null : target.get();
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /** The loaded image, and where it came from. */
    public abstract void complete(ImageLoadResult result, LoadSource from);

    public abstract void error(Exception e);
}
