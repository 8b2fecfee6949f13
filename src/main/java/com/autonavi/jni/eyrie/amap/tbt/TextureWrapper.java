package com.autonavi.jni.eyrie.amap.tbt;

/**
 * A texture handed to the navigation engine: image data, its type and size.
 */
public class TextureWrapper {
    /**
     * Sets the image type (2: PNG) and the data; a null array is ignored.
     */
    public void setData(int imgType, byte[] data) {
        if (null == data) {
            return;
        }
        mImgType = imgType;
        mData = data;
    }

    public int mImgType; ///< 图片类型
    public byte[] mData; ///< 纹理的二进制数据
    public int width; ///< 宽，像素
    public int height; ///< 高，像素
    public float scale = 1.0f; ///< 相对屏幕密度的缩放
}
