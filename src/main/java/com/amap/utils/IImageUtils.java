/*
 * Contract for image handling: decoding files with orientation correction, reading bitmap
 * dimensions, copying or reading EXIF data via GenericBinding, decoding from the disk cache, and
 * detecting web, SVG and GIF resources. It also covers a startup bitmap cache handed over to the
 * image loader, and statistics reporting.
 */
package com.amap.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.annotation.Nullable;

import org.json.JSONObject;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

import unnamed.GenericBinding;
import unnamed.GifFactory;

/**
 * 图片工具类
 *
 */
@Keep
@KeepClassMembers
public interface IImageUtils {
    Bitmap decodeAndRotateFile(String sdcardpath);

    /**
     * @param options    图片的decode选项，可在此设置采样率。
     */
    Bitmap decodeAndRotateFile(String sdcardpath, BitmapFactory.Options options);

    /**
     * 获取图片的size
     *
     * @param sdcardpath 文件路径
     * @return 文件的width 和 height
     */
    int[] getBitmapSize(String sdcardpath);

    int[] getBitmapSizeByOptions(String sdcardpath, BitmapFactory.Options options);

    void copyExifInfoByPath(String dest, String src, GenericBinding<Void, Object> binding);

    /**
     * Returns void, so the EXIF JSON can only reach the caller through the binding.
     */
    void getExifInfoByPath(String sdcardpath, GenericBinding<JSONObject, Object> binding);

    @Nullable
    Bitmap decodeImageFromDiskCache(String sdcardPath);

    Bitmap decodeImageFromDiskCache(String sdcardPath, BitmapFactory.Options options);

    boolean isWebResource(String uri);

    /**
     * 判断url是否是svg
     */
    boolean isSvgResource(String uri);

    void commitStatByMt(int type, String countInfo);

    void addBitmapToStartupMemCache(String commonProperty,Bitmap bmp);

    void transferStartupBitmapToImageLoader();
    /**
     * 是否需要进行EXIF的方向判断，方向非正时，需要旋转图片
     */
    boolean isNeedOrientate (String path);

    void setGifFactory(GifFactory gifFactory);

    /*
     * is the requested image is gif file
     */
    boolean isGif(android.net.Uri uri);
}
