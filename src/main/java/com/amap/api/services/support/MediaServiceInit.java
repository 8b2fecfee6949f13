/*
 * Loads the media image loader once, as a core startup step. Under a lock, only when the inherited
 * reference count is 0 does it build the loader, initialize its caches, and register it with
 * AppInterfaces and the static InstanceHolder before setting the count to 1.
 */
package com.amap.api.services.support;

import android.app.Application;

import androidx.annotation.NonNull;

import com.amap.AppInterfaces;
import com.cynetia.navisdk.utils.AdapterEnv;
import com.cynetia.navisdk.utils.AdapterLog;

public class MediaServiceInit extends AssembleLoader {
    /**
     * Serializes concurrent load calls, so only the first of them sees a count of 0; later calls
     * only log.
     */
    public final Object lock = new Object();

    /**
     * The loader is built from AdapterEnv.getApplication(), not from the application parameter.
     */
    @Override
    public void load(Application application) {
        AdapterLog.info("MediaServiceInit", "doInitialization() start");
        synchronized (lock) {
            AdapterLog.info("MediaServiceInit", "doInitialization() lock");
            if (refCount.get() == 0) {
                AdapterLog.info("MediaServiceInit", "doInitialization() init");
                MediaImageLoader mediaImageLoader = new MediaImageLoader(AdapterEnv.getApplication());
                mediaImageLoader.initCaches();
                AppInterfaces.setupImageLoader(mediaImageLoader);
                InstanceHolder.instance = mediaImageLoader;
                // The count is set only after registration, so an exception during setup leaves it
                // at 0 and a later load tries again.
                refCount.set(1);
                AdapterLog.info("MediaServiceInit", "doInitialization() init end");
            }
        }
        AdapterLog.info("MediaServiceInit", "doInitialization() end");
    }

    @Override
    @NonNull
    public String getLoaderName() {
        return "MediaServiceInit";
    }

    @Override
    public boolean isCore() {
        return true;
    }
}
