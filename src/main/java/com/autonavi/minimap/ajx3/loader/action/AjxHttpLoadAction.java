package com.autonavi.minimap.ajx3.loader.action;

import android.content.Context;
import android.view.View;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.image.ImageCache;
import com.autonavi.minimap.ajx3.image.PictureParams;
import com.autonavi.minimap.ajx3.loader.AjxLoadExecutor;
import com.autonavi.minimap.ajx3.loader.ImageCallback;

/**
 * Loads network images of AJX pages through an executor; subclasses set the load policy from the
 * page's options with the handle* methods.
 */
public abstract class AjxHttpLoadAction {
    public static final int POLICY_VOLATILE = 1;
    public static final int POLICY_FAST_MODE = 1 << 1;
    public static final int POLICY_PRELOAD = 1 << 2;
    public static final int POLICY_GIF = 1 << 3;
    public static final int POLICY_CALCULATE_SIZE = 1 << 4;
    public static final int POLICY_SYNC_LOAD_CACHE = 1 << 5;

    protected final AjxLoadExecutor mExecutor;

    public AjxHttpLoadAction(AjxLoadExecutor executor) {
        mExecutor = executor;
    }

    public abstract void loadImage(Context context, PictureParams params, ImageCallback callback, View containerView, IAjxContext ajxContext);

    public abstract byte[] loadImage(Context context, PictureParams params);

    protected int handleVolatile(int policy) {
        return policy | POLICY_VOLATILE;
    }

    protected int handleFastMode(int policy) {
        return policy | POLICY_FAST_MODE;
    }

    protected int handlePreLoadPolicy(int policy) {
        return policy | POLICY_PRELOAD;
    }

    protected int handleGifPolicy(int policy) {
        return policy | POLICY_GIF;
    }

    protected int handleCalculateSize(int policy) {
        return policy | POLICY_CALCULATE_SIZE;
    }

    protected int handleSyncLoadCache(int policy) {
        return policy | POLICY_SYNC_LOAD_CACHE;
    }

    /** Delivers the image at once if the executor has it at hand; false if it must be loaded. */
    protected boolean doLoadImageSync(Context context, PictureParams params, ImageCallback callback) {
        ImageCache.Image image = mExecutor.doLoadImage(context, params);
        if (image == null || image.bitmap == null) {
            return false;
        }
        callback.onBitmapLoaded(image.bitmap);
        return true;
    }
}
