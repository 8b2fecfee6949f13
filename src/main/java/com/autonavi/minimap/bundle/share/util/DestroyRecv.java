/*
 * Listens for the ajxShareContainerDestroy broadcast and forwards each event to callback2 when one
 * is set; the event data is ignored.
 */
package com.autonavi.minimap.bundle.share.util;

import androidx.annotation.NonNull;

import com.amap.api.services.support.AjxBroadcastListener;
import unnamed.SequenceInfo;

import org.json.JSONObject;

public final class DestroyRecv extends AjxBroadcastListener {
    /**
     * Set after construction; while it is null, events are dropped.
     */
    public IDestroyRecvCallback callback2;

    public DestroyRecv(@NonNull SequenceInfo callback) {
        super("ajxShareContainerDestroy", callback);
    }

    @Override
    public final void onEvent(JSONObject data) {
        if (callback2 != null) {
            callback2.onRecvDestroy();
        }
    }

    public interface IDestroyRecvCallback {
        void onRecvDestroy();
    }
}
