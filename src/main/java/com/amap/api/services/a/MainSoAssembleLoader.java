/*
 * Assembly step that loads the main native library through the app's so loader, logging before and
 * after; getLoaderName supplies the step's name.
 */
package com.amap.api.services.a;

import android.app.Application;

import androidx.annotation.NonNull;

import com.amap.AppInterfaces;
import com.amap.api.services.support.AssembleLoader;
import com.cynetia.navisdk.utils.AdapterLog;

public final class MainSoAssembleLoader extends AssembleLoader {

    @Override
    public void load(Application app) {
        AdapterLog.info("AmapAssembleSoLoader", "loadAmapMainSo() start");
        // If loading throws, the end log is skipped and the error propagates to the caller.
        AppInterfaces.getSoLoader().loadLibrary("sharetripnavimain");
        AdapterLog.info("AmapAssembleSoLoader", "loadAmapMainSo() end");
    }

    @NonNull
    @Override
    public String getLoaderName() {
        return "LoadAmapMainSo";
    }
}
