package unnamed;

import android.net.NetworkInfo;

/**
 * Rule applied to an item with regard to network constraints.
 */
public abstract class NetworkRule {

    /**
     * Returns whether the item satisfies this rule; subclasses must implement it.
     */
    public abstract boolean check(ImageRequestOptions item);

    /**
     * @return allowed retries, 0 by default.
     */
    public int getMaxRetries() {
        return 0;
    }

    /**
     * @return false by default.
     */
    public boolean shouldSkip() {
        return false;
    }

    /**
     * @return false by default.
     */
    public boolean acceptsNetwork(boolean pauseOnBatteryLow, NetworkInfo networkInfo) {
        return false;
    }


}
