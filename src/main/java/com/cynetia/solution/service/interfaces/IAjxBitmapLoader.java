package com.cynetia.solution.service.interfaces;

import android.graphics.Bitmap;

/**
 * Resource callbacks used when ajx content needs images or files.
 */
public interface IAjxBitmapLoader {
    /**
     * ajx中使用网络图片时调用，请异步转为Bitmap返回
     *
     * @param url 网络图片路径
     * @return Bitmap
     */
    Bitmap getBitmap(String url);

    /**
     * ajx中使用本地文件时调用，请异步转为byte[]返回
     *
     * @param path 本地文件路径
     * @return byte[]
     */
    byte[] getFile(String path);
}
