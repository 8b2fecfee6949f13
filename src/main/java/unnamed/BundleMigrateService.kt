/*
 * Routes bundle-migration, tenant and multi-CP requests to shared singletons:
 * Ajx3BundleDataManager handles loading, upgrades, rollback and patches, AppSessionManager and
 * MultiCacheStore hold session and CP state, and TenantManager handles tenant operations. App and
 * view lifecycle callbacks drive much of this state. onAppCreate builds the TenantManager,
 * background and foreground toggle one-app mode, and main view resume triggers update checks.
 * Rollback and CP logout open NativeDownLoadPage and set flags on the data manager, either
 * directly or through their load callbacks. checkCloseNativeDownLoadPage later reads those flags
 * to close the page and reset them.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import android.util.ArrayMap

import com.autonavi.jni.ajx3.platform.ackor.AjxFileInfo
import com.autonavi.minimap.ajx3.Ajx
import com.autonavi.minimap.ajx3.core.JsFunctionCallback
import com.autonavi.minimap.ajx3.sdk.IAjxDelegateListener
import com.valdevia.ajx3.upgrade.NativeDownLoadPage
import com.valdevia.android.alc.api.IAlcService
import com.valdevia.android.localstorage.api.interfaces.ILocalStorageService
import com.valdevia.android.localstorage.api.namespace.SharePreferenceName
import com.valdevia.android.migrate.api.AjxDownloadListener
import com.valdevia.android.migrate.api.IBundleMigrateService
import com.valdevia.android.migrate.api.IRollBackCallback
import com.valdevia.android.toast.api.IToastService
import com.valdevia.router.interfaces.annotation.RouterService

/**
 * BundleMigrateService：管理 AJX Bundle 迁移、下载 & 租户切换 & 多CP管理服务
 */
@RouterService(interfaces = [IBundleMigrateService::class, AppLifecycleCallback::class], singleton = true, priority = 1400)
class BundleMigrateService(appContext: AppContext) : BaseService(appContext),
    IBundleMigrateService {

    /**
     * Null until onAppCreate runs, so every tenant method uses a safe call and returns 0 or does
     * nothing before then.
     */
    var tenantManager: TenantManager? = null
        private set
    /**
     * Cleared after the first onMainViewResume, so update-check type "1" is sent once per instance
     * and "2" on every later resume.
     */
    private var firstResume: Boolean = true

    /**
     * Stores cpId as the yyEid and records login CP state 13. It then creates the bundle and diff
     * directories before startLoad runs. A jsCallback that is not a JsFunctionCallback reaches
     * startLoad as null.
     */
    override fun ajxLoginCP(cpId: String?, jsCallback: Any?) {
        AppSessionManager.setYyEid(cpId)
        MultiCacheStore.setLoginCpState(13, mAppContext.application, 0)

        val manager = Ajx3BundleDataManager.getInstance()
        AjxFileUtils.createDir(manager.getBundleDir())
        AjxFileUtils.createDir(manager.getDiffDirPathSafe())
        manager.startLoad(jsCallback as? JsFunctionCallback)
    }

    override fun bundlesRollBack() {
        val session = ComponentRegistry.getCurrentSession()
        val values = ValueStore()
        values.putInt("only_load_no_down", 7)
        // With no current session, the page is skipped but the load below still runs.
        session?.startPageByClass(NativeDownLoadPage::class.java, values)
        // On success, RollBackCallback sets needClosePage and upgradeFinished, which
        // checkCloseNativeDownLoadPage later consumes to close the page.
        Ajx3BundleDataManager.getInstance().start(false, false, RollBackCallback(), false)
    }

    override fun cancelUpgrade() {
        Ajx3BundleDataManager.getInstance().cancelLoading()
    }

    /**
     * Acts only when the session is invalid, a CP logout load is running, or an upgrade has
     * finished. With checkUpgradeManagerStatus true, it also needs needClosePage, and after
     * closing it clears needClosePage and mainContainerLoading. With false, it closes whenever the
     * outer condition holds. Example: upgradeFinished true and false passed: pages are finished,
     * the toast is shown, upgradeFinished is reset, and the method returns true.
     */
    override fun checkCloseNativeDownLoadPage(checkUpgradeManagerStatus: Boolean): Boolean {
        val isSessionInvalid = AppSessionManager.isSessionInvalid()
        if (isSessionInvalid
            || Ajx3BundleDataManager.getInstance().logoutCpLoading
            || Ajx3BundleDataManager.getInstance().upgradeFinished) {

            var check = false
            if (checkUpgradeManagerStatus) {
                check = Ajx3BundleDataManager.getInstance().needClosePage
            } else {
                check = true
            }
            if (check) {
                finishNativeDownLoadPages()

                if (checkUpgradeManagerStatus) {
                    Ajx3BundleDataManager.getInstance().needClosePage = false
                    Ajx3BundleDataManager.getInstance().mainContainerLoading = false
                }
                if (Ajx3BundleDataManager.getInstance().upgradeFinished) {
                    ServiceLookup.getDefaultImpl(IToastService::class.java)
                        .showToast("升级完成，感谢您的耐心等待", 0)
                }
                // Reset after the toast so one finished upgrade produces the toast only once;
                // logoutCpLoading is left as it is.
                Ajx3BundleDataManager.getInstance().upgradeFinished = false
                return true
            }
        }
        return false
    }

    override fun checkPatchUpdate() {
        AjxLog.info("ajx_effect", "AJX checkPatchUpdate 触发")
        // Passes check type "3", distinct from the "1" and "2" that onMainViewResume sends.
        Ajx3BundleDataManager.getInstance().checkBundleUpdate("3")
    }

    override fun deleteTenantInfos(tenantId: String?) {
        tenantManager?.removeTenant(tenantId)
    }

    override fun downFinishScanAjx(path: String): List<String> {
        return Ajx3BundleDataManager.getInstance().scanBundleZip(path)
    }

    override fun existTenantInfos(tenantId: String?): Int {
        // Returns 0 when tenantManager has not yet been created.
        return tenantManager?.checkTenantExist(tenantId) ?: 0
    }

    override fun getAJXServiceSwitchingState(): Int {
        return tenantManager?.getAjxSwitchingState() ?: 0
    }

    override fun getBaseAjxFileName(bundleName: String): String {
        return Ajx3BundleDataManager.getInstance().getBaseAjxFileName(bundleName)
    }

    override fun getJsAjxPagePath(url: String): String? {
        val pagePath = BundlePrefs.getJsPagePath(mAppContext.application, url)
        return pagePath
    }

    override fun getLogStatId(): String? {
        return Ajx3BundleDataManager.getInstance().requestTag
    }

    override fun getLoginCPState(where: Int): Int {
        return MultiCacheStore.getLoginCpState(where, mAppContext.application)
    }

    override fun getMultiCPSaasInfo(): String? {
        return AppSessionManager.switchedPrefValue
    }

    override fun getProductId(): String? {
        // Reads productId from the save_mult_cp preferences, returning an empty string when it was
        // never stored.
        return ServiceLookup.getDefaultImpl(ILocalStorageService::class.java)
            .get(SharePreferenceName.save_mult_cp.toString())
            .getString("productId", "")
    }

    override fun getRsaPublicKeyByCP(): String? {
        return AppSessionManager.publicKey
    }

    override fun getSignSaltByCP(): String? {
        return AppSessionManager.signSalt
    }

    override fun getTenantSwitchId(): String {
        return AppSessionManager.tenantSwitchId
    }

    override fun getTenantSwitchingState(): Int {
        return tenantManager?.tenantSwitchingState() ?: 0
    }

    override fun getYyEid(): String? {
        return AppSessionManager.getYyEid()
    }

    override fun getYyeidUserDefult(): String? {
        return AppSessionManager.eidOrDefault
    }

    override fun initAuiEngine(context: Context, callback: Any?) {
        // A callback that is not an IAjxDelegateListener is passed to initAjx as null.
        AjxDirectoryManager.initAjx(context, callback as? IAjxDelegateListener)
    }

    override fun isAjxUpgradeRunning(): Boolean {
        return Ajx3BundleDataManager.getInstance().isStoreReady()
    }

    override fun isMultiCP(): Boolean {
        return AppSessionManager.isSessionInvalidWithoutSaas()
    }

    override fun isMultiCPStateEnable(): Boolean {
        return LoginUtils.needsCpidRefresh(mAppContext.application)
    }

    override fun isNeedCheckPatchUpdate(bundleName: String): Boolean {
        return Ajx3BundleDataManager.getInstance().shouldCheckUpdate(bundleName)
    }

    override fun loginTenantID(tenantId: String?, callback: Any?) {
        tenantManager?.loginTenant(tenantId, callback)
    }

    override fun logoutTenant() {
        tenantManager?.logout()
    }

    /**
     * Cancels all loads and clears session storage before opening the download page in mode 1. It
     * then resets the cache defaults and starts a fresh load with LogoutCallback.
     */
    override fun onAccountLogoutCp() {
        Ajx3BundleDataManager.getInstance().cancelAll()
        AppSessionManager.clearAllStorage()
        val session = ComponentRegistry.getCurrentSession()
        val values = ValueStore()
        values.put("call_back_info", null)
        values.putInt("only_load_no_down", 1)

        if (session != null) {
            session.startPageByClass(NativeDownLoadPage::class.java, values)
        }

        MultiCacheStore.initDefaults()
        // Set before the load starts so checkCloseNativeDownLoadPage can close the page during or
        // after the logout load; nothing in this class sets it back to false.
        Ajx3BundleDataManager.getInstance().logoutCpLoading = true
        Ajx3BundleDataManager.getInstance().startWithCallback(false, false, LogoutCallback())
    }

    override fun onAppBackground() {
        super.onAppBackground()
        // One-app mode is on while the app is in the background and switched off again in
        // onAppForeground.
        Ajx3BundleDataManager.getInstance().setOneAppMode(true)
    }

    override fun onAppCreate() {
        super.onAppCreate()
        // TenantManager is created before AppSessionManager.initialize, and both receive this
        // service.
        tenantManager = TenantManager(this, mAppContext)
        AppSessionManager.initialize(this, mAppContext)
    }

    override fun onAppForeground() {
        super.onAppForeground()
        Ajx3BundleDataManager.getInstance().setOneAppMode(false)
    }

    /**
     * Returns false without doing anything when isSessionInvalidWithoutSaas is false or the engine
     * switch is on. Otherwise it reads the bundled const_app.json, decodes it as UTF-8, saves it
     * as the switch config tagged "onEngineInitialized" and returns true.
     */
    override fun onEngineInitialized(): Boolean {
        if (!AppSessionManager.isSessionInvalidWithoutSaas()
            || MultiCacheStore.isAjxEngineSwitchOn(mAppContext.application)) {
            return false
        }

        val fileData: ByteArray =
            AjxFileInfo.getFileDataByPath("path://ajx_bundle_driver_resource/saas/const/const_app.json")
        val content = String(fileData, Charsets.UTF_8)
        Ajx3BundleDataManager.getInstance()
            .saveSwitchConfig(content, "onEngineInitialized")
        return true
    }

    override fun onExitApp() {
        val token: String? = ServiceLookup.getDefaultImpl(ILocalStorageService::class.java)
            .get(SharePreferenceName.SharedPreferences.toString()).getString("login_token_key", "")
        // A missing or empty login token resets the cache defaults on exit, while a logged-in user
        // keeps the cached CP state.
        if (TextUtils.isEmpty(token)) {
            MultiCacheStore.initDefaults()
        }
    }

    /**
     * When a cpid refresh is needed, the main container is marked as loading and a load starts;
     * otherwise the cpid is checked against the session (which starts the AJX service) and false
     * is returned.
     */
    override fun onInitMainFragmentContainer(): Boolean {
        val stateEnabled = LoginUtils.needsCpidRefresh(mAppContext.application)
        var result = true
        if (stateEnabled) {
            Ajx3BundleDataManager.getInstance().mainContainerLoading = true
            Ajx3BundleDataManager.getInstance().startLoad(null)
        } else {
            LoginUtils.checkCpidConsistency()
            result = false
        }
        return result
    }

    override fun onMainViewDestroy() {
        super.onMainViewDestroy()
        // Stops the data manager when the session is invalid (ignoring SaaS); otherwise it only
        // resets it.
        if (AppSessionManager.isSessionInvalidWithoutSaas()) {
            Ajx3BundleDataManager.getInstance().stop()

        } else {
            Ajx3BundleDataManager.getInstance().reset()
        }
    }

    override fun onMainViewResume() {
        super.onMainViewResume()
        val type = if (firstResume) { "1" } else { "2" }
        Ajx3BundleDataManager.getInstance().checkBundleUpdate(type);
        firstResume = false
    }

    override fun patchEffect(path: String?) {
        AjxLog.info("ajx_effect", "AJX patchEffect 触发")
        // Restarts the JS service only when patches are pending; with an empty list it logs that
        // the hot-apply resource does not exist.
        if (Ajx3BundleDataManager.getInstance().getPendingPatchList().size > 0) {
            restartJsService(path)
        }  else {
            AjxLog.info("ajx_effect", "热生效资源追加未执行, 资源不存在")
        }
    }

    override fun prepareTenantInfo(tenantId: String?) {
        tenantManager?.prepareTenant(tenantId, "preLoadConfig")
    }

    override fun receiveLongLinkRollbackWithInfo(rollbackInfo: String) {
        // Empty rollback info is ignored, and no completion callback is passed for non-empty info.
        if (!TextUtils.isEmpty(rollbackInfo)) {
            Ajx3BundleDataManager.getInstance().handleRollbackInfo(rollbackInfo, null)
        }
    }

    override fun registerRollBackCallback(rollBackCallback: IRollBackCallback) {
        Ajx3BundleDataManager.getInstance().setRollBackCallback(rollBackCallback)
    }

    override fun startDownloadAjx(
        type: Int,
        url: String,
        cb: AjxDownloadListener?
    ) {
        // Type 0 downloads a bundle, 1 a patch and 2 a package. Any other value creates no
        // downloader, so the listener is never called.
        when (type) {
            0 -> {
                val downloader = AjxDownloader(url)
                downloader.setListener(cb)
                downloader.downloadBundle()
            }

            1 -> {
                val downloader = AjxDownloader(url)
                downloader.setListener(cb)
                downloader.downloadPatch()
            }

            2 -> {
                val downloader = AjxDownloader(url)
                downloader.setListener(cb)
                downloader.downloadPackage()
            }
        }
    }

    override fun switchAJXServiceOfTenant(tenantId: String?, callback: Any?) {
        tenantManager?.switchAjxService(tenantId, callback)
    }

    /**
     * Walks indices 0 to size-1 of the activity stack, fetching each page through getActivityAt.
     * Each NativeDownLoadPage gets an OK view-layer result before it is finished. A null or empty
     * stack returns at once.
     */
    fun finishNativeDownLoadPages() {
        val activityStack: List<PageEntry>? = ComponentRegistry.getActivityStack()
        if (activityStack == null || activityStack.isEmpty()) {
            return
        }

        val size: Int = activityStack.size
        for (i in 0..<size) {
            val page: PageView? = ComponentRegistry.getActivityAt(i)
            if (page is NativeDownLoadPage) {
                page.showViewLayer(
                    PageCallbacks.DialogResult.OK,
                    null
                )
                page.finish()
            }
        }
    }

    fun restartJsService(str: String?) {
        AjxLog.info("ajx_effect", "JSService停止")
        var str = str
        // A null or empty path falls back to the session's servicePagePath.
        if (TextUtils.isEmpty(str)) {
            str = AppSessionManager.servicePagePath
        } else if (str == null) {
            return
        }
        // The service is stopped, restartService is marked "1" and pending patches are applied
        // before the service starts again with the same path for both arguments.
        Ajx.getInstance().stopService(str)

        // 将本地 globalService.restartService=1, 标记热生效
        AjxLog.info("ajx_effect", "globalService.restartService标记为1")
        Ajx.getInstance().getMemoryStorage("globalService").setItem("restartService", "1")
        Ajx3BundleDataManager.getInstance().applyPendingPatches()

        AjxLog.info("ajx_effect", "JSService启动")
        AppStartTracer.startAjxService(str, str)
    }

    /**
     * 升级状态监听回调
     */
    class RollBackCallback : Ajx3BundleDataManager.LoadCallback {
        /**
         * Flags the page for closing and the upgrade as finished, then logs a loadSucceed rollback
         * event.
         */
        override fun onSuccess2() {
            Ajx3BundleDataManager.getInstance().needClosePage = true
            Ajx3BundleDataManager.getInstance().upgradeFinished = true
            val map: MutableMap<String, String> = ArrayMap()
            map.put("action", "bundlesRollBack")
            map.put("result", "loadSucceed")
            ServiceLookup.getDefaultImpl(IAlcService::class.java)
                .addALCLog("ajxBundleRollBack", map)
        }

        /**
         * Logs loadFail but sets no flags, so the download page is not closed through
         * needClosePage.
         */
        override fun onFail() {
            val map: MutableMap<String, String> = ArrayMap()
            map.put("action", "bundlesRollBack")
            map.put("result", "loadFail")
            ServiceLookup.getDefaultImpl(IAlcService::class.java)
                .addALCLog("ajxBundleRollBack", map)
        }
    }

    /**
     * 登出监听回调
     */
    class LogoutCallback : Ajx3BundleDataManager.LoadCallback {
        /**
         * Only logs the header eid and yyEid on success; failure does nothing, and logoutCpLoading
         * stays true either way.
         */
        override fun onSuccess2() {
            AjxLog.info(
                "oneAPP",
                "logoutCP HeaderEid: " + AppSessionManager.eidOrDefault + " yyEid:" + AppSessionManager.getYyEid()
            )
        }

        override fun onFail() {
        }
    }
}
