/*
 * Handles a configuration result for the controller's eyrie setting. When the result differs from
 * the controller's current value, ignoring case, the value is persisted. An empty controller value
 * is first replaced by a built-in default JSON string.
 */
package com.amap.api.services.a;

import android.text.TextUtils;

import unnamed.ConfigResultCallback;
import unnamed.MockRecordController;

public final class EyrieConfigCallback implements ConfigResultCallback {
    public final MockRecordController controller;

    public EyrieConfigCallback(MockRecordController mockRecordController) {
        this.controller = mockRecordController;
    }

    public final void onConfigCallBack(int resultCode) {
    }

    @Override
    public final void onConfigResultCallBack(int resultCode, String result) {
        if (!result.equalsIgnoreCase(this.controller.eyrieConfig)) {
            if (TextUtils.isEmpty(this.controller.eyrieConfig)) {
                this.controller.eyrieConfig = "{\"collision\":1,\"bus\":1,\"routeSwitch\":0,\"footRide\":1,\"drive\":1,\"render\":5}";
            }

            // The controller's own eyrieConfig is written under "engine_eyrie", never the result
            // argument.
            this.controller.declarePreference.putStringValue("engine_eyrie", this.controller.eyrieConfig);
            this.controller.declarePreference.applay();
        }

    }
}
