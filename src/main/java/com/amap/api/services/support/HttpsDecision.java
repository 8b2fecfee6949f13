/*
 * Decides whether HTTPS may be used. A single instance, created lazily through Holder, combines
 * the OS level, a caller override and a DecisionState that checks the platform version against the
 * app's target SDK.
 */
package com.amap.api.services.support;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

public final class HttpsDecision {
    public volatile DecisionState decisionState;

    public static final class Holder {
        public static final HttpsDecision INSTANCE = new HttpsDecision();
    }

    public HttpsDecision() {
        this.decisionState = new DecisionState(0);
        Md5Util.md5Hex(TextUtils.isDigitsOnly("HttpsDecisionUtil") ? "SPUtil" : "HttpsDecisionUtil");
    }

    /**
     * The order matters. Android 4.4 (API 19) always gets false, even when bl is true; otherwise
     * bl true gives true, and if bl is false the DecisionState check decides.
     */
    public final boolean isHttpsAllowed(boolean bl) {
        boolean bl2 = false;
        boolean bl3 = Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT;
        if (bl3) {
            return false;
        }
        if (bl) {
            return true;
        }
        if (decisionState == null) {
            decisionState = new DecisionState();
        }
        if (decisionState.isCompatible()) {
            bl2 = true;
        }
        return bl2;
    }

    public static final class DecisionState {
        public int targetSdk = 0;
        public boolean checkTarget = true;
        public boolean forced = false;

        public DecisionState() {
        }

        public DecisionState(int i) {
            this();
        }

        /**
         * Stores the app's targetSdkVersion the first time only; a null context or an already
         * positive value leaves it unchanged.
         */
        public final void loadTargetSdk(Context context) {
            if (context == null) {
                return;
            }
            if (this.targetSdk <= 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.DONUT) {
                    this.targetSdk = context.getApplicationContext().getApplicationInfo().targetSdkVersion;
                }
            }
        }

        /**
         * Unless forced is set, this requires API 28 or later and, while checkTarget is on, a
         * target SDK of at least 28; a targetSdk still at 0 counts as 28. On API 29 a targetSdk of
         * 26 gives false, and a targetSdk of 0 gives true.
         */
        public final boolean isCompatible() {
            if (!this.forced) {
                boolean osCheck = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
                boolean targetCheck = true;
                if (this.checkTarget) {
                    int target = this.targetSdk > 0 ? this.targetSdk : 28;
                    if (target < 28) {
                        targetCheck = false;
                    }
                }
                if (!(osCheck && targetCheck)) {
                    return false;
                }
            }
            return true;
        }
    }
}
