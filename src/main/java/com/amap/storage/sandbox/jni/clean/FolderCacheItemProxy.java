/*
 * Java side of a native folder cache item: setDeleter and checkFolderExists forward to native code
 * with the stored pointer. Both skip the native call when the pointer is 0.
 */
package com.amap.storage.sandbox.jni.clean;

import androidx.annotation.Keep;

import com.amap.storage.sandbox.cxx.IFolderCacheDeleter;
import com.amap.storage.sandbox.cxx.IFolderCacheItem;

import proguard.annotation.KeepName;

@Keep
@KeepName
public class FolderCacheItemProxy implements IFolderCacheItem {
    private final long mPtr;

    public FolderCacheItemProxy(long ptr) {
        this.mPtr = ptr;
    }

    @Override
    public void setDeleter(IFolderCacheDeleter deleter) {
        if (mPtr != 0) {
            nativeSetDeleter(mPtr, deleter);
        }
    }

    @Override
    public boolean checkFolderExists(String folderKey) {
        if (mPtr != 0) {
            return nativeCheckFolderExists(mPtr, folderKey);
        }
        // With a zero pointer the folder is reported as absent rather than raising an error.
        return false;
    }

    private native boolean nativeCheckFolderExists(long instance, String folderKey);

    private native void nativeSetDeleter(long instance, IFolderCacheDeleter deleter);

}
