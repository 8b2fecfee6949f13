package com.amap.api.services.support;

import com.autonavi.minimap.loader.picasso.Picasso;

import unnamed.LoadSource;
import unnamed.SimpleCallback;

/**
 * Loads an image only to have it in the caches: no target, and the callback, when given, only
 * hears whether it worked.
 */
public final class FetchAction extends HostParam<Object> {
    public SimpleCallback callback;

    public FetchAction(Picasso picasso, ImageRequest request, int memoryPolicy, int networkPolicy, Object tag,
                       String key, SimpleCallback callback, boolean fastMode, boolean noMerge) {
        super(picasso, null, request, memoryPolicy, networkPolicy, 0, null, key, tag, false, fastMode, noMerge);
        this.callback = callback;
    }

    @Override
    public void complete(ImageLoadResult result, LoadSource from) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void error(Exception e) {
        if (callback != null) {
            callback.onError();
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        callback = null;
    }
}
