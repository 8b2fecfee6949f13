package unnamed;

import com.amap.api.services.support.NetworkStateProbe;

/**
 * Gives the current network quality information.
 */
public interface QualityInfoSource {
    NetworkStateProbe getQualityInfo();
}
