/*
 * A share channel that reports share type 16 and does nothing when a share starts or a result
 * arrives.
 */
package com.autonavi.minimap.bundle.share.entity;

public final class NullShareEntity extends ShareChannel {

    @Override
    public final int getShareType() {
        return 16;
    }

    @Override
    public final void startShare() {
        // ignore
    }

    @Override
    public final void onFinishResult(String url) {
        // ignore
    }
}
