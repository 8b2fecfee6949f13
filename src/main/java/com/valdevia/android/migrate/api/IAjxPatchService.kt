/*
 * Defines the Ajx engine and bundle patch lifecycle: engine startup, patch-update checks, applying
 * patches, cancelling upgrades and rollback. Callback parameters are typed Any?, so callers pass
 * engine-specific objects.
 */
package com.valdevia.android.migrate.api

import android.content.Context

interface IAjxPatchService {

    /**
     * Ajx初始化引擎
     */
    fun initAuiEngine(context: Context, startUpInitCallBack: Any?)

    /**
     * 注册回滚监听器
     */
    fun registerRollBackCallback(rollBackCallback: IRollBackCallback)

    /**
     * 获取base_ajx的文件名字说
     */
    fun getBaseAjxFileName(bundleName: String): String

    /**
     * patch 成功之后，回调的接口
     */
    fun patchEffect(bundleJsPath: String?)

    /**
     * 是否需要执行patch检查
     *
     * @param bundleName 需要检测的bundleName
     */
    fun isNeedCheckPatchUpdate(bundleName: String): Boolean

    fun getJsAjxPagePath(path: String): String?

    fun onEngineInitialized(): Boolean

    fun onInitMainFragmentContainer(): Boolean

    fun isAjxUpgradeRunning(): Boolean

    fun cancelUpgrade()

    /**
     * 检查是否有新的patch版本
     */
    fun checkPatchUpdate()

    /**
     * bundle回滚
     */
    fun bundlesRollBack()

    /**
     * Rollback can also be requested from the long link, and its info arrives as an unparsed
     * string.
     */
    fun receiveLongLinkRollbackWithInfo(rollbackInfo: String)
}
