/*
 * Declares a singleton bundle service that exposes a code, a name and an availability flag.
 */
package unnamed;

import com.autonavi.common.ISingletonService;
import com.autonavi.wing.IBundleService;

public interface BundleStatusService extends IBundleService, ISingletonService {
    int getCode();

    String getName();

    boolean isAvailable();
}
