/*
 * Returns the flags with bit 33554432 added if absent, on API 31 and up.
 */
package com.amap.api.services.support;

import androidx.annotation.RequiresApi;

@RequiresApi(api = 31)
public class PendingIntentCompatApi31 extends PendingIntentFlags {
    @Override
    public final int adjust(int i) {
        return (i & 33554432) == 0 ? i | 33554432 : i;
    }
}
