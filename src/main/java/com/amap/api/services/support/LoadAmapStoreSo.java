/*
 * Assemble step named LoadAmapStoreSo that loads the native amapstore library through the app's
 * shared so loader when load is called, logging before and after; the Application argument is not
 * used.
 */
package com.amap.api.services.support;

import android.app.Application;

import androidx.annotation.NonNull;

import com.amap.AppInterfaces;
import com.cynetia.navisdk.utils.AdapterLog;

public class LoadAmapStoreSo extends AssembleLoader {
    private static final String TAG = "AmapAssembleSoLoader";

    @Override
    @NonNull
    public final String getLoaderName() {
        return "LoadAmapStoreSo";
    }

    @Override
    public final void load(Application application) {
        AdapterLog.info(TAG, "loadAmapStoreSo() start");
        AppInterfaces.getSoLoader().loadLibrary("amapstore");
        AdapterLog.info(TAG, "loadAmapStoreSo() end");
    }
}
