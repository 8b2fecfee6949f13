package com.autonavi.minimap.ajx3.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * The canvas a page's views are drawn on when the page is snapshotted; views that draw with a
 * native surface draw a still image instead when they see it.
 */
public class SnapshotCanvas extends Canvas {
    public SnapshotCanvas(Bitmap bitmap) {
        super(bitmap);
    }
}
