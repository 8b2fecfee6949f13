/*
 * Connects a native lane-resource object to Android assets. The constructor creates the native
 * object and registers this instance with it, and the two path setters forward their strings to
 * that object through the stored pointer. readAssetsFile loads an asset named "name.type" into a
 * byte array and returns null when it cannot. release destroys the native object and sets the
 * pointer to 0, so any later call passes 0 to native code.
 */
package com.autonavi.jni.ae.gmap.laneresproxy;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.services.support.BusinessLogUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class LaneResReader {
    private Context mContext = null;
    private long mPtr = 0;

    private static native long nativeCreate();

    private static native void nativeDestroy(long ptr);

    private static native void nativeSetLaneNaviResPath(long ptr, String path);

    private static native void nativeSetLaneRenderResPath(long ptr, String path);

    private static native void nativeSetObject(long ptr, LaneResReader reader);

    public LaneResReader(Context context) {
        if (context != null) {
            // Keeps the application context, which lives for the whole process, instead of the
            // caller's context. A null context leaves mContext null, and readAssetsFile then
            // returns null every time.
            this.mContext = context.getApplicationContext();
        }
        this.mPtr = nativeCreate();
        // This must run after nativeCreate because it needs the new pointer to hand this instance
        // to the native object.
        nativeSetObject(this.mPtr, this);
    }

    public void release() {
        // With the context cleared, any later readAssetsFile call returns null before it touches
        // the assets.
        this.mContext = null;
        nativeDestroy(this.mPtr);
        this.mPtr = 0;
    }

    public long getPtr() {
        return this.mPtr;
    }

    public void setLaneRenderResPath(String path) {
        nativeSetLaneRenderResPath(this.mPtr, path);
    }

    public void setLaneNaviResPath(String laneNaviPath) {
        nativeSetLaneNaviResPath(this.mPtr, laneNaviPath);
    }

    /**
     * Returns the full contents of the asset, or null if there is no context, the name is empty,
     * or opening or reading the asset fails.
     */
    public byte[] readAssetsFile(String fileName, String fileType) {
        if (this.mContext == null) {
            return null;
        }
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        InputStream inputStream = null;
        ByteArrayOutputStream dataStream = null;
        // For example, "lane" and "png" give "lane.png". A null fileType is formatted as the text
        // "null".
        String filePath = String.format("%s.%s", new Object[]{fileName, fileType});
        try {
            inputStream = this.mContext.getAssets().open(filePath);
            dataStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            while (true) {
                // Copies in chunks of up to 1024 bytes until read reports the end (-1) or returns
                // 0.
                int len = inputStream.read(buffer, 0, 1024);
                if (len <= 0) {
                    break;
                }
                dataStream.write(buffer, 0, len);
            }
            return dataStream.toByteArray();
        } catch (Exception e) {
            BusinessLogUtils.log("LaneResReader", "readAssetsFile error,filePath:", filePath);
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        } finally {
            // The finally block closes both streams on success and on failure. The array returned
            // inside the try is still the result.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (dataStream != null) {
                try {
                    dataStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
