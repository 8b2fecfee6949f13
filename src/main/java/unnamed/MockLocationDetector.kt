/*
 * Implements ILocationTracker by running device-risk checks (ADB debugging, root, risky install)
 * when detection starts and recording each hit as a bit in flags. Checks run only with a present
 * config whose enable is 1. Flags are reset at the start of each run. Any hit is reported as a
 * JSON performance entry to IAlcService.
 */
package unnamed

import android.content.Context
import android.provider.Settings
import android.text.TextUtils
import com.valdevia.android.alc.api.IAlcService
import com.valdevia.android.apm.api.ILocationTracker
import org.json.JSONObject

class MockLocationDetector(
    private val context: Context,
    private val config: MockLocationConfig?
) : ILocationTracker {

    /**
     * Bit set of results: 1 means ADB is on, 4 means a risky install, 8 means root.
     */
    private var flags: Int = 0

    private fun clearFlags() {
        flags = 0
    }

    /**
     * Infix and binds tighter than ==, so every bit of flag must be set; with flags 9, hasFlag(8)
     * is true and hasFlag(4) is false.
     */
    private fun hasFlag(flag: Int): Boolean = flags and flag == flag

    private fun addFlag(flag: Int) {
        flags = flags or flag
    }

    private fun isAdbEnabled(): Boolean =
        Settings.Secure.getInt(context.contentResolver, Settings.Global.ADB_ENABLED, 0) > 0

    private fun reportPerformance(res: Int, oid: String?) {
        try {
            val obj = JSONObject()
            obj.put("res", res)
            // An order id takes priority; the fingerprint is added only when there is no id and
            // the risky-install bit is set.
            if (!TextUtils.isEmpty(oid)) {
                obj.put("oid", oid)
            } else if (hasFlag(MOCK_RESULT_APP_TRUSTED_INSTALT)) {
                obj.put("fp", DeviceSecurityChecker.getFingerprint(context))
            }
            ServiceLookup.getDefaultImpl(IAlcService::class.java)
                .addALCPerformance("security", "m_loc", obj.toString())
        } catch (e: Throwable) {
            // reporting failures are ignored
        }
    }

    override fun startDetectMockLocation(orderId: String?) {
        config?.takeIf { it.enable == 1 }?.let { checkMockLocation(it, orderId) }
    }

    private fun checkMockLocation(config: MockLocationConfig?, orderId: String?): Int {
        return try {
            if (config == null || config.enable != 1) {
                flags
            } else {
                clearFlags()
                if (config.adbCheck == 1 && isAdbEnabled()) {
                    addFlag(MOCK_RESULT_ADB_OPEN)
                }
                if (config.rootCheck == 1 && DeviceSecurityChecker.isRooted()) {
                    // The install check runs only when the root check is off or finds nothing, so
                    // at most one of bits 4 and 8 is set.
                    addFlag(MOCK_RESULT_APP_ROOT)
                } else if (config.installCheck == 1 && DeviceSecurityChecker.isInstallRisky(context)) {
                    addFlag(MOCK_RESULT_APP_TRUSTED_INSTALT)
                }
                // Every nonzero result is at least 1, so any hit is reported; for example, 5 (ADB
                // plus install) is reported.
                if (flags >= MOCK_RESULT_ADB_OPEN) {
                    reportPerformance(flags, orderId)
                }
                flags
            }
        } catch (t: Throwable) {
            Logger7.logException(t)
            flags
        }
    }

    companion object {
        private const val MOCK_RESULT_ADB_OPEN = 1
        private const val MOCK_RESULT_APP_TRUSTED_INSTALT = 1 shl 2
        private const val MOCK_RESULT_APP_ROOT = 1 shl 3
    }
}
