/*
 * Issues a Picasso-backed image request whose outcome is ignored. The constructor fixes several
 * parent arguments to null, 0 and false, and both complete and error are empty, so results and
 * failures are dropped.
 */
package com.amap.api.services.support;

import com.autonavi.minimap.loader.picasso.Picasso;

import unnamed.LoadSource;

public final class ImageLoadRequest extends HostParam<Void> {
    public ImageLoadRequest(Picasso picasso, ImageRequest request, int debug,
                            int priority, Object otherData, String cacheKey,
                            boolean isSaveSuccess, boolean loadFinish) {
        super(picasso, null, request, debug, priority,
                0, null, cacheKey, otherData, false, isSaveSuccess, loadFinish);
    }

    @Override
    public void complete(ImageLoadResult result, LoadSource target) {
    }

    @Override
    public void error(Exception throwable) {
    }
}
