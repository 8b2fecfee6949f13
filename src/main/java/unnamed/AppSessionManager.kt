/*
 * Holds app-wide session state in a singleton that reads tenant, eid and key material from three
 * lazily resolved key-value stores and from the app config. The tenant switch id read from the
 * fourInOne store is itself used as a key into that same store, and the stored string is parsed
 * into SAAS info. When SAAS info is present, publicKey and signSalt come from it; otherwise they
 * come from the multCp store, with config values as defaults. The session checks compare the
 * configured eid with the yy eid. initialize sets the component, the context and the service page
 * path; before it runs, appContext2 falls back to the context from AppContextProvider.
 */
package unnamed

import android.graphics.Color
import android.text.TextUtils
import com.valdevia.android.localstorage.api.interfaces.ILocalStorage
import com.valdevia.android.localstorage.api.interfaces.ILocalStorageService
import com.valdevia.android.localstorage.api.namespace.SharePreferenceName
import com.valdevia.android.migrate.api.IBundleMigrateService
import com.valdevia.migrate.core.SAASInfo

object AppSessionManager {

    private var appContext: AppContext? = null

    /**
     * The getter resolves the store by name on first read and caches it in the backing field; a
     * null result is not cached, so the next read tries again. The two stores below follow the
     * same pattern.
     */
    var multCpStorage: ILocalStorage? = null
        get() {
            if (field == null) {
                field = ServiceLocator.getDefaultImpl(ILocalStorageService::class.java)
                    .get(SharePreferenceName.save_mult_cp.toString())
            }
            return field
        }
        private set

    var yyPidStorage: ILocalStorage? = null
        get() {
            if (field == null) {
                field = ServiceLocator.getDefaultImpl(ILocalStorageService::class.java)
                    .get(SharePreferenceName.save_yy_pid.toString())
            }
            return field
        }
        private set

    var fourInOneStorage: ILocalStorage? = null
        get() {
            if (field == null) {
                field = ServiceLocator.getDefaultImpl(ILocalStorageService::class.java)
                    .get(SharePreferenceName.save_fourInOne.toString())
            }
            return field
        }
        private set

    var servicePagePath: String = ""
        private set

    var serviceComponent: AppLifecycleCallback? = null
        private set

    /**
     * A context set by initialize wins; until then each read asks AppContextProvider.
     */
    val appContext2: AppContext?
        get() = appContext ?: ServiceLocator.getDefaultImpl(AppContextProvider::class.java).appContext

    /**
     * Empty when the store is unresolved or the key is absent, and callers treat empty as no
     * tenant switch.
     */
    val tenantSwitchId: String
        get() = fourInOneStorage?.getString("tenantSwitchID", "") ?: ""

    /**
     * Null when there is no switch id or its stored entry is empty; otherwise the result is
     * whatever SaasInfoParser returns.
     */
    val saasInfo: SAASInfo?
        get() {
            val prefValue = switchedPrefValue
            return if (!TextUtils.isEmpty(prefValue)) {
                SaasInfoParser.parse(prefValue)
            } else {
                null
            }
        }

    /**
     * Example: with SAAS info present its key is returned and the store is ignored; without it,
     * the stored netRSAPublicKey is returned, or the config rsaPublicKey if that key is absent.
     * The result is null when the multCp store is unresolved.
     */
    val publicKey: String?
        get() {
            val info = saasInfo
            if (info != null) {
                return info.publicKey
            }
            return multCpStorage?.getString(
                "netRSAPublicKey",
                appContext2?.config?.getConfig("rsaPublicKey")
            )
        }

    val signSalt: String?
        get() {
            val info = saasInfo
            if (info != null) {
                return info.netSalt
            }
            return multCpStorage?.getString(
                "netSignSalt",
                appContext2?.config?.getConfig("signSalt")
            )
        }

    val eid: String
        get() = appContext2?.config?.getConfig("eid") ?: ""

    /**
     * A non-empty tenant switch id wins; otherwise the stored "eid" is used, defaulting to the
     * configured eid. The result is null if the store is unresolved.
     */
    val eidOrDefault: String?
        get() {
            var result: String? = tenantSwitchId
            if (TextUtils.isEmpty(result)) {
                result = multCpStorage?.getString("eid", eid)
            }
            return result
        }

    /**
     * Same precedence as eidOrDefault, but read from the yy pid store under "yy_eid".
     */
    fun getYyEid(): String? {
        var result: String? = tenantSwitchId
        if (TextUtils.isEmpty(result)) {
            result = yyPidStorage?.getString("yy_eid", eid)
        }
        return result
    }

    fun setYyEid(eid: String?) {
        yyPidStorage?.putString("yy_eid", eid)
    }

    /** The work directory (below the app's files) of the configured eid. */
    fun getWorkDirName(): String = eid

    /** The work directory in use: that of the yy eid, where the bundles are read from. */
    fun getCurrentWorkDirName(): String = getYyEid() ?: ""

    /**
     * The switch id is the key, so each tenant has its own entry in the fourInOne store.
     */
    val switchedPrefValue: String?
        get() {
            val id = tenantSwitchId
            return if (TextUtils.isEmpty(id)) {
                null
            } else {
                fourInOneStorage?.getString(id, "")
            }
        }

    /**
     * Null when the registered migrate service is not a BundleMigrateService.
     */
    val migrateInfo: TenantManager?
        get() {
            val service = ServiceLocator.getDefaultImpl(IBundleMigrateService::class.java)
            return (service as? BundleMigrateService)?.tenantManager
        }

    fun isConfigSwitchOn(): Boolean {
        return appContext2?.config?.isAnyOneApp ?: false
    }

    fun isSessionInvalid(): Boolean {
        // Because getYyEid returns a non-empty switch id first, the configured eid is compared
        // against that id whenever one is set. Example: eid "a" with yy eid "b" gives true.
        return isConfigSwitchOn() || eid != getYyEid()
    }

    fun isSessionInvalidWithoutSaas(): Boolean {
        // Unlike isSessionInvalid, an eid mismatch counts only when there is no SAAS info.
        return isConfigSwitchOn() || (eid != getYyEid() && saasInfo == null)
    }

    fun isBoundWithoutSaas(): Boolean {
        return eid == getYyEid() && saasInfo == null
    }

    fun hasSaasSession(): Boolean {
        // False in two cases: the eids match while SAAS info exists, or they differ while it is
        // absent.
        return isBoundWithoutSaas() || (eid != getYyEid() && saasInfo != null)
    }

    fun clearMultCpStorage() {
        multCpStorage?.clear()
    }

    /**
     * The fourInOne store, which holds the switch id and SAAS entries, is left untouched.
     */
    fun clearAllStorage() {
        clearMultCpStorage()
        yyPidStorage?.clear()
    }

    /**
     * isDriver is read with parseBoolean, so only a case-insensitive "true" selects the driver
     * page; a null or any other value selects the passenger page.
     */
    fun initialize(component: AppLifecycleCallback, context: AppContext) {
        serviceComponent = component
        appContext = context
        if (java.lang.Boolean.parseBoolean(context.config.getConfig("isDriver"))) {
            servicePagePath = "path://ajx_bundle_common_business/src/pages/service/service.page.js"
            Color.parseColor("#1B1F2A")
        } else {
            servicePagePath = "path://ajx_bundle_YYPassenger/src/pages/service/service.page.js"
        }
    }
}
