/*
 * Bundle service contract for opening the traffic event page and for telling whether a given page
 * context is the traffic main map page.
 */
package com.autonavi.bundle.trafficevent.api;

import com.autonavi.common.IPageContext;
import com.autonavi.wing.IBundleService;

public interface ITrafficEventService extends IBundleService {

    /**
     * 页面参数 {@link TrafficEventPageArgs}
     */
    boolean openTrafficEventPage(TrafficEventPageArgs pageArgs);

    void checkTraffficManagerItemTime();

    boolean isTrafficMainMapPage(IPageContext page);

    /**
     * Argument holder for openTrafficEventPage; it declares no fields.
     */
    final class TrafficEventPageArgs {

    }
}
