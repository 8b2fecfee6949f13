/*
 * Startup loader named "NetworkContext" whose load installs a new CynetiaNetworkService as the
 * app's network service; the Application argument is not read.
 */
package com.amap.api.services.support;

import android.app.Application;

import androidx.annotation.NonNull;

import com.amap.AppInterfaces;
import com.amap.network.share.base.CynetiaNetworkService;

public class NetworkContextInitializer extends AssembleLoader {
    @Override
    public final void load(Application application) {
        AppInterfaces.setupNetworkService(new CynetiaNetworkService());
    }

    @Override
    @NonNull
    public final String getLoaderName() {
        return "NetworkContext";
    }
}
