package com.autonavi.bundle.routeplan.api;

import com.autonavi.wing.IBundleService;

/**
 * The route planning bundle's service.
 */
public interface IRoutePlanService extends IBundleService {

    /**
     * How many route pages are navigating now; 0 when none is.
     */
    int pageInNavigating();
}
