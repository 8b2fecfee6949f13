/*
 * Keeps a static counter a. Each call to a() lowers it by one until it reaches zero, and every
 * call returns 0.0F.
 */
package com.amap.api.services.a;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class fh {
    public static int a;

    public static float a() {
        if (a > 0) {
            --a;
        }

        return 0.0F;
    }
}
