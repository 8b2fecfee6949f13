package unnamed

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import java.security.MessageDigest

/**
 * Device and install checks that the mock-location detection reports on.
 */
object DeviceSecurityChecker {

    /** Installers whose packages are taken as trusted. */
    private val TRUSTED_INSTALLERS = setOf("com.android.vending", "com.google.android.packageinstaller",
        "com.android.packageinstaller")

    @JvmStatic
    fun isRooted(): Boolean = EnvironmentUtils.isRooted()

    /**
     * An app that is no system app and came from no trusted installer (for example one pushed by
     * adb) is a risky install.
     */
    @JvmStatic
    fun isInstallRisky(context: Context): Boolean {
        val info = context.applicationInfo
        if (info != null && info.flags and ApplicationInfo.FLAG_SYSTEM != 0) {
            return false
        }
        val installer = try {
            context.packageManager.getInstallerPackageName(context.packageName)
        } catch (e: IllegalArgumentException) {
            null
        }
        return installer == null || installer !in TRUSTED_INSTALLERS
    }

    /** SHA-256 of the app's first signing certificate, in hex; empty when it can't be read. */
    @JvmStatic
    fun getFingerprint(context: Context): String {
        return try {
            @Suppress("DEPRECATION")
            val signatures = context.packageManager
                .getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures
            val cert = signatures?.firstOrNull() ?: return ""
            MessageDigest.getInstance("SHA-256").digest(cert.toByteArray())
                .joinToString("") { "%02x".format(it) }
        } catch (e: Exception) {
            ""
        }
    }
}
