/*
 * Returns the bytes available to the app on the filesystem holding a path, or 0 when the path
 * cannot be queried.
 */
package com.amap.api.services.support;

import android.os.Build;
import android.os.StatFs;

public final class StorageUtil {
    public static long getAvailableSpace(String path) {
        long available;
        try {
            StatFs statFs = new StatFs(path);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                available = statFs.getAvailableBytes();
            } else {
                // Before API 18 the product is computed in long, so large volumes do not overflow
                // int.
                available = ((long) statFs.getBlockSize()) * ((long) statFs.getAvailableBlocks());
            }
            return available;
        } catch (Throwable t) {
            return 0;
        }
    }
}
