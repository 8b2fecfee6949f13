package com.amap.api.services.a;

/**
 * The image load callback base under this package's name; it is the support one.
 */
public abstract class BitmapLoadTargetBase extends com.amap.api.services.support.BitmapImageTarget {
}
