package com.valdevia.android.file.api;

import java.io.File;

/**
 * 功能：文件管理服务
 */
public interface IFileManagerService {

    /**
     * 获取内部文件可写目录
     *
     * @param folderName
     * @return 内部目录
     */
    File getInternalDir(String folderName);

    /**
     * 获取外部文件可写目录
     *
     * @param folderName
     * @return 外部目录
     */
    File getExternalDir(String folderName);

}
