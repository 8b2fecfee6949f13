package unnamed;

import com.autonavi.wing.IBundleService;

/**
 * The location-select bundle's service (api.ILocationSelectService), looked up through the bundle
 * interface registry.
 */
public interface j5 extends IBundleService {
}
