/*
 * Folder cache handle that accepts a deleter for batched path removal and checks whether a folder
 * exists.
 */
package com.amap.storage.sandbox.cxx;

import androidx.annotation.Keep;

import proguard.annotation.KeepName;

@Keep
@KeepName
public interface IFolderCacheItem {

    /**
     * 设置删除回调删除
     */
    void setDeleter(IFolderCacheDeleter deleter);


    /**
     * 驱动检查文件夹是否存在
     */

    boolean checkFolderExists(String folderParent);
}
