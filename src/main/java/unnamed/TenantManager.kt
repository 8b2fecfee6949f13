package unnamed

import android.text.TextUtils
import com.autonavi.minimap.ajx3.core.JsFunctionCallback
import com.valdevia.android.multicloud.api.IMultiCloudService
import org.json.JSONObject

/**
 * The four-in-one tenants of BundleMigrateService: each tenant's SAAS info is kept in the
 * four-in-one storage under its tenant id, and "tenantSwitchID" names the tenant in use, which
 * AppSessionManager reads. Callbacks are the page's JsFunctionCallback and get {"code": 1} on
 * success, {"code": 0} otherwise.
 */
class TenantManager(
    private val service: BundleMigrateService,
    private val appContext: AppContext
) {
    @Volatile
    private var tenantState = STATE_IDLE

    @Volatile
    private var ajxState = STATE_IDLE

    /**
     * Fetches the tenant's SAAS info through the cloud API named by apiKey and keeps it under the
     * tenant id; a failed fetch keeps what was there.
     */
    fun prepareTenant(tenantId: String?, apiKey: String) {
        if (TextUtils.isEmpty(tenantId)) {
            return
        }
        val config = ServiceLookup.getDefaultImpl(IMultiCloudService::class.java)
            .getApiRequestConfigByKey(apiKey)
        AjxNetworkRequest(config.domain + config.path, config.host, tenantId,
            object : BiCallback<Int, String?, Unit> {
                override fun invoke(p1: Int, p2: String?): Unit {
                    if (p1 == 1 && p2 != null) {
                        AppSessionManager.fourInOneStorage?.putString(tenantId, p2)
                    }
                    return Unit
                }
            })
    }

    /** 1 when SAAS info is kept for the tenant, else 0. */
    fun checkTenantExist(tenantId: String?): Int {
        if (TextUtils.isEmpty(tenantId)) {
            return 0
        }
        val info = AppSessionManager.fourInOneStorage?.getString(tenantId, "")
        return if (TextUtils.isEmpty(info)) 0 else 1
    }

    /** Forgets the tenant; when it is the tenant in use, no tenant is in use afterwards. */
    fun removeTenant(tenantId: String?) {
        if (TextUtils.isEmpty(tenantId)) {
            return
        }
        val storage = AppSessionManager.fourInOneStorage ?: return
        storage.remove(tenantId)
        if (tenantId == AppSessionManager.tenantSwitchId) {
            storage.remove(KEY_SWITCH_ID)
        }
    }

    /** Makes a prepared tenant the one in use. */
    fun loginTenant(tenantId: String?, callback: Any?) {
        if (checkTenantExist(tenantId) == 0) {
            reply(callback, 0)
            return
        }
        tenantState = STATE_SWITCHING
        AppSessionManager.fourInOneStorage?.putString(KEY_SWITCH_ID, tenantId)
        tenantState = STATE_IDLE
        reply(callback, 1)
    }

    fun logout() {
        AppSessionManager.fourInOneStorage?.remove(KEY_SWITCH_ID)
    }

    /**
     * Puts a prepared tenant in use and restarts the JS service on the session's service page, so
     * the pages run for that tenant.
     */
    fun switchAjxService(tenantId: String?, callback: Any?) {
        if (checkTenantExist(tenantId) == 0) {
            reply(callback, 0)
            return
        }
        ajxState = STATE_SWITCHING
        try {
            AppSessionManager.fourInOneStorage?.putString(KEY_SWITCH_ID, tenantId)
            service.restartJsService(AppSessionManager.servicePagePath)
        } finally {
            ajxState = STATE_IDLE
        }
        reply(callback, 1)
    }

    /** 1 while a tenant login runs, else 0. */
    fun tenantSwitchingState(): Int = tenantState

    /** 1 while the JS service is switched to a tenant, else 0. */
    fun getAjxSwitchingState(): Int = ajxState

    private fun reply(callback: Any?, code: Int) {
        (callback as? JsFunctionCallback)?.callback(JSONObject().put("code", code).toString())
    }

    private companion object {
        const val KEY_SWITCH_ID = "tenantSwitchID"
        const val STATE_IDLE = 0
        const val STATE_SWITCHING = 1
    }
}
