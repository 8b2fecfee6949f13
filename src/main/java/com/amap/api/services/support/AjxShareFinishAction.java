/*
 * Listens for the "ajxShareContainerFinish" broadcast, registered through the base class with the
 * given share parameter source, and reads the event's "type" and "isSuccess" values only when a
 * callback is set.
 */
package com.amap.api.services.support;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public final class AjxShareFinishAction extends AjxBroadcastListener {
    public AjxShareFinishAction(@NonNull ShareParamSource info) {
        super("ajxShareContainerFinish", info);
    }

    @Override
    public final void onEvent(JSONObject json) {
        if (this.callback != null) {
            if (json != null) {
                json.optString("type");
            }

            if (json != null) {
                json.optBoolean("isSuccess", false);
            }
        }

    }

}
