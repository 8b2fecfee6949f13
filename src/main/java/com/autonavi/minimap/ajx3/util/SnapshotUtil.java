package com.autonavi.minimap.ajx3.util;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Snapshots of views.
 */
public final class SnapshotUtil {
    private SnapshotUtil() {
    }

    /** The view drawn into a bitmap of its size; null for a missing or unmeasured view. */
    public static Bitmap getSnapShotByView(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new SnapshotCanvas(bitmap));
        return bitmap;
    }
}
