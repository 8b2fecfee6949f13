package com.valdevia.android.migrate.api

/**
 * Downloads and scans AJX resources; scanning may return null instead of an empty list.
 */
interface IAjxDownloadService {

    /**
     * Type codes for startDownloadAjx: 0 is AJX, 1 is JS, and 2 is the debug so package.
     */
    companion object {
        // ajx下载
        const val DOWN_TYPE_AJX = 0

        // js下载
        const val DOWN_TYPE_JS = 1

        // debug so包下载
        const val DOWN_TYPE_DEBUG_SO = 2
    }

    /**
     * 开始下载Ajx资源
     */
    fun startDownloadAjx(type: Int = DOWN_TYPE_AJX, url: String, listener: AjxDownloadListener?)

    /**
     * nativePage下载完成之后，扫描 Ajx 的本地数据
     */
    fun downFinishScanAjx(path: String): List<String>?

    /**
     * 检查底栏中按钮对应的对应的下载业务页面状态
     *
     * @param checkUpgradeManagerStatus 是否检查升级管理器状态
     * @return 处于下载资源的Page，返回true，否则返回false
     */
    fun checkCloseNativeDownLoadPage(checkUpgradeManagerStatus: Boolean): Boolean
}
