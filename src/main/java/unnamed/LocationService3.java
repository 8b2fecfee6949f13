/*
 * Singleton bundle service interface that returns the current location, or the latest location for
 * an int argument.
 */
package unnamed;

import com.amap.location.type.location.Location;
import com.autonavi.common.ISingletonService;
import com.autonavi.wing.IBundleService;

public interface LocationService3 extends IBundleService, ISingletonService {
    Location getCurrentLocation();

    Location getLatestLocation(int i);
}
