package com.valdevia.android.migrate.api

/**
 * BundleMigrate 迁移到框架中需要提供的相关方法
 */
interface IBundleMigrateService : IFourInOneService, IAjxPatchService, IAjxDownloadService {

    /**
     * 获取当前用户的 cpId
     */
    fun getProductId(): String?

    /**
     * 获取 trackId
     */
    fun getLogStatId(): String?

    /**
     * 退出app相关的，如果底层队列中还有部分数据，需要强制上报上去
     */
    fun onExitApp()

    /**
     * 如果用户登出的时候，多cp，需要切换到默认的 cp 上去
     */
    fun onAccountLogoutCp()

    /**
     * 获取当前多cp的状态
     * @return cp的状态值
     */
    fun getLoginCPState(type: Int): Int

    /**
     * 当前环境是否支持多cp
     * @return true 支持多cp
     */
    fun isMultiCPStateEnable(): Boolean

    /**
     * 登录双乘cp
     * @param cpId             需要登录的cpid
     * @param startUpdateBlock 完成回调
     */
    fun ajxLoginCP(cpId: String?, startUpdateBlock: Any?)

}
