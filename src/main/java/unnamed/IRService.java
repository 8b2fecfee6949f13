/*
 * Singleton bundle service contract that reports whether its feature is supported.
 */
package unnamed;

import com.autonavi.common.ISingletonService;
import com.autonavi.wing.IBundleService;

public interface IRService extends IBundleService, ISingletonService {
    boolean isSupported();
}
