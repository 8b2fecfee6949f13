/*
 * A singleton bundle-service contract with an init step and dispatch of events tagged by an id.
 */
package unnamed;

import com.autonavi.common.ISingletonService;
import com.autonavi.wing.IBundleService;

public interface SceneBundleService extends IBundleService, ISingletonService {

    void init();

    void dispatch(int activityVisibleEventId, BundleEvent event);

}
