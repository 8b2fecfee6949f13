/*
 * Supplies a replacement Bitmap for the image with the given id.
 */
package com.valdevia.android.lottie.api;

import android.graphics.Bitmap;

/**
 * 功能：一些特殊json中绘画的图片更改的话可能需要手工干预
 */
public interface ILoadImageCallback {

    Bitmap loadBitmapResult(String id);

}
