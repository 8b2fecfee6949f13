/*
 * Exposes enabling and triggering trace dumps as a singleton bundle service.
 */
package com.autonavi.map.util;

import com.autonavi.common.ISingletonService;
import com.autonavi.wing.IBundleService;

public interface IPerfOptDumpTraceBridge extends IBundleService, ISingletonService {
    void setDumpEnable(boolean z);

    void dumpTrace();
}
