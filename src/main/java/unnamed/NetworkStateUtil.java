package unnamed;

import com.valdevia.global.AMapAppGlobal;

public class NetworkStateUtil {
    /**
     * Compares the network type code from NetworkTypeUtil with 1 (its code for wifi); true only
     * for that exact code.
     */
    public static boolean isWifi() {
        return NetworkTypeUtil.getNetworkTypeCode(AMapAppGlobal.getApplication()) == 1;
    }

    public static boolean isNetworkOnline() {
        return NetworkTypeUtil.isNetworkOnline(AMapAppGlobal.getApplication());
    }
}
