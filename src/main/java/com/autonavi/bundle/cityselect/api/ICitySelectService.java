/*
 * Declares the city selection bundle service, which adds no members beyond IBundleService.
 */
package com.autonavi.bundle.cityselect.api;

import com.autonavi.wing.IBundleService;

public interface ICitySelectService extends IBundleService {
}
