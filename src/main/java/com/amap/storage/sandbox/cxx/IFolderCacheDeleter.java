package com.amap.storage.sandbox.cxx;

import androidx.annotation.Keep;

import java.util.List;

import proguard.annotation.KeepName;

/**
 * @desc :提供给个业务文件夹操作接口
 */
@Keep
@KeepName
public interface IFolderCacheDeleter {

    /**
     * 一次批量删除
     */
    void onRecycledPathList(List<String> needCleared);
}
