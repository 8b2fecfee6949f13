/*
 * Contract for both the manager and the system provider: add or remove a location listener with an
 * optional looper, read the latest cached fix, and react to listener changes.
 */
package com.amap.location.sdkh.environment.sysloc;

import android.os.Looper;

import com.amap.location.sdkh.base.common.listener.AmapLocationListener;
import com.amap.location.sdkh.base.type.location.AmapLocation;

public interface ISyslocManager {
    AmapLocation getLatestLocation();

    void onListenChanged();

    void resetRequest();

    boolean removeUpdates(AmapLocationListener amapLocationListener);

    boolean requestUpdates(AmapLocationListener amapLocationListener, Looper looper);
}
