/*
 * Holds a resource's binary data together with its size in bytes.
 */
package com.autonavi.jni.eyrie.amap.tbt;

public class ResourceWrapper {
    public void setData(byte[] data) {
        // A null array is ignored and earlier data kept; otherwise mSize follows the array, so 128
        // bytes gives 128.
        if (null == data) {
            return;
        }

        mData = data;
        mSize = mData.length;
    }

    public byte[] mData; ///< 资源的二进制数据
    public int mSize; ///< 以字节为单位的数据大小
}
