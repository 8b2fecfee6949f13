/*
 * Holds one image plane's bytes with its row and pixel strides.
 */
package com.amap.jni.ar.data;

import java.nio.ByteBuffer;

public class ARPlaneData
{
    public ByteBuffer data;

    public int rowStride;

    public int pixelStride;
}
