/*
 * Tracks the Tinker patch version in a local-storage namespace and hands patch files on disk to
 * TinkerInstaller. A new version waits in a temporary slot until commitTempVersion promotes it to
 * the current version. Both reading and committing are bypassed while the installing flag is true
 * or absent. When nothing usable is stored, the version falls back to "<versionName>_patch_0".
 */
package unnamed;

import android.content.Context;

import com.valdevia.android.localstorage.api.interfaces.ILocalStorage;
import com.valdevia.android.localstorage.api.interfaces.ILocalStorageService;
import com.valdevia.android.localstorage.api.namespace.SharePreferenceName;
import com.tencent.tinker.lib.tinker.TinkerInstaller;

import java.io.File;

public final class TinkerPatchUtils {

    public static char[] patchTag = new char[]{'p','a','t','c','h'};

    public static ILocalStorage tinkerStorage = null;

    public static ILocalStorage getTinkerStorage() {
        // Resolved on first use and reused by every later call.
        if (tinkerStorage == null) {
            tinkerStorage = ((ILocalStorageService) ServiceLookup
                    .getDefaultImpl(ILocalStorageService.class)).get(SharePreferenceName.NativeTinkerUpdate.toString());
        }
        return tinkerStorage;
    }


    public static String getDefaultPatchVersion() {
        // For version name 2.1.0 this gives "2.1.0_patch_0".
        return AppInfo.getVersionName() + "_" + new String(patchTag) + "_0";
    }

    public static String getCurrentVersion() {
        // The flag defaults to true, so when no flag is stored the default version is returned.
        if (!getTinkerStorage().getBoolean("SP_TINKER_UPDATE_INSTALLING", true)) {

            String tempVersion = getTinkerStorage()
                    .getString("SP_TINKER_TEMP_VERSION", "null");

            // The literal string "null" marks that no temporary version exists; a pending
            // temporary version wins over the committed current one.
            if (!"null".contentEquals(tempVersion)) {
                return tempVersion;
            }

            return getTinkerStorage()
                    .getString("SP_TINKER_CURRENT_VERSION", getDefaultPatchVersion());

        } else {
            return getDefaultPatchVersion();
        }
    }

    public static void installPatch(Context context, String patchLocation) {
        if (context == null) {
            return;
        }

        File patchFile = new File(patchLocation);

        // A null context, or a path with no file behind it, returns silently without notifying the
        // installer.
        if (!patchFile.exists()) {
            return;
        }

        TinkerInstaller.onReceiveUpgradePatch(context.getApplicationContext(), patchLocation);
    }

    public static void commitTempVersion() {
        if (getTinkerStorage().getBoolean("SP_TINKER_UPDATE_INSTALLING", true)) {
            return;
        }

        String tempVersion = getTinkerStorage()
                .getString("SP_TINKER_TEMP_VERSION", "null");

        // After promotion the temporary slot is reset to the "null" marker, so later reads fall
        // through to the current version.
        if (!"null".contentEquals(tempVersion)) {
            getTinkerStorage().putString("SP_TINKER_CURRENT_VERSION", tempVersion);
            getTinkerStorage().putString("SP_TINKER_TEMP_VERSION", "null");
        }
    }
}
