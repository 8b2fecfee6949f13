/*
 * Loads native libraries through System.loadLibrary and records each success in a concurrent map,
 * so names already recorded are skipped.
 */
package com.amap.api.services.support;

import android.util.Log;

import com.cynetia.navisdk.utils.AdapterLog;

import java.util.concurrent.ConcurrentHashMap;

import unnamed.SoLoader;

public class SoLoaderImpl implements SoLoader {
    /**
     * Only names that loaded without error are stored, so a failed name is tried again on the next
     * call; the value 1 is only a marker.
     */
    public final ConcurrentHashMap<String, Integer> loadedLibraries = new ConcurrentHashMap<>();

    @Override
    public final void loadLibrary(String libraryName) {
        // The check and the later put are separate steps, so two threads can both reach
        // System.loadLibrary for the same name.
        if (libraryName == null || this.loadedLibraries.containsKey(libraryName)) {
            return;
        }
        StringBuilder bld = new StringBuilder();
        bld.append("loadLibrary() libName:");
        bld.append(libraryName);
        AdapterLog.info("SoLoaderImpl", bld.toString());
        try {
            System.loadLibrary(libraryName);
            StringBuilder bld2 = new StringBuilder("loadLibrary_end  libName=");
            bld2.append(libraryName);
            AdapterLog.info("SoLoaderImpl", bld2.toString());
            this.loadedLibraries.put(libraryName, Integer.valueOf(1));
        } catch (UnsatisfiedLinkError err) {
            StringBuilder bld3 = new StringBuilder();
            bld3.append("loadLibrary() libName:");
            bld3.append(libraryName);
            bld3.append(" error:");
            bld3.append(Log.getStackTraceString(err));
            AdapterLog.error("SoLoaderImpl", bld3.toString());
        }
    }
}
