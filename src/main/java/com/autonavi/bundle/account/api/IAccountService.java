package com.autonavi.bundle.account.api;

import com.autonavi.common.ISingletonService;
import com.autonavi.wing.IBundleService;

/**
 * Marker for the account bundle service; it declares no methods of its own.
 */
public interface IAccountService extends IBundleService, ISingletonService {
}
