/*
 * Implements the app-init config listener interface but declares no members of its own.
 */
package com.autonavi.bundle.offline;

import com.amap.cloudconfig.api.appinit.IAppInitService;

public final class OfflineAppInitListener implements IAppInitService.IAppInitConfigListener {
}
