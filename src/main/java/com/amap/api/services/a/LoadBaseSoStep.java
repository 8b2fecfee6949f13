/*
 * Launch step that loads three native libraries through the shared so loader and logs start and
 * end. It extends LaunchStep directly, so isCoreStep returns false for it.
 */
package com.amap.api.services.a;

import android.app.Application;

import androidx.annotation.NonNull;

import com.amap.AppInterfaces;
import com.cynetia.navisdk.utils.AdapterLog;

public final class LoadBaseSoStep extends LaunchStep {
    @Override
    public final void run(Application application) {
        AdapterLog.info("AmapAssembleSoLoader", "loadAmapBaseSo() start");
        // The libraries load in this fixed order. Nothing is caught here, so a load failure
        // propagates to the caller and the end message is not logged.
        AppInterfaces.getSoLoader().loadLibrary("amapnsq");
        AppInterfaces.getSoLoader().loadLibrary("c++_shared");
        AppInterfaces.getSoLoader().loadLibrary("yoga");
        AdapterLog.info("AmapAssembleSoLoader", "loadAmapBaseSo() end");
    }

    @Override
    public final @NonNull String stepName() {
        return "LoadAmapBaseSo";
    }
}
