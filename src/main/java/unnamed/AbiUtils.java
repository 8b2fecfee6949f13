package unnamed;

import android.text.TextUtils;

/**
 * Checks the ABI names that the device reports.
 */
public final class AbiUtils {

    private AbiUtils() {
    }

    /** Whether the name is a real ABI: not empty and not "unknown". */
    public static boolean isValidAbi(String abi) {
        return !TextUtils.isEmpty(abi) && !"unknown".equalsIgnoreCase(abi);
    }
}
