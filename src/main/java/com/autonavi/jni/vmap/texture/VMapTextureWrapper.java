package com.autonavi.jni.vmap.texture;

/**
 * A texture handed to the map engine: image type (2: PNG) and data.
 */
public class VMapTextureWrapper {
    public int mImgType;
    public byte[] mData;
    public int width;
    public int height;

    /**
     * A null array is ignored.
     */
    public void setData(int imgType, byte[] data) {
        if (null == data) {
            return;
        }
        mImgType = imgType;
        mData = data;
    }
}
