package unnamed;

import com.valdevia.global.AMapAppGlobal;

public class AppUtil2 {
    /**
     * Compares the network type code from NetworkTypeUtil with 1; true only for that exact code.
     */
    public static boolean isFeatureEnabled() {
        return NetworkTypeUtil.getNetworkTypeCode(AMapAppGlobal.getApplication()) == 1;
    }

    public static boolean hasFlagSet() {
        return NetworkTypeUtil.isNetworkOnline(AMapAppGlobal.getApplication());
    }
}
