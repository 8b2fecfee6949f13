package unnamed;

import com.valdevia.global.AMapAppGlobal;

/**
 * Network state of the app's own context, for callers that hold no context.
 */
public final class AppNetworkState {

    private AppNetworkState() {
    }

    /**
     * "WiFi", the mobile generation, "unknown" or "NETWORK_NONE", as NetworkUtils.getNetworkName.
     */
    public static String getNetworkState() {
        return NetworkUtils.getNetworkName(AMapAppGlobal.getApplication());
    }
}
