/*
 * Holds a shared static JSONArray created when the class loads, and installs an EmptyJobListener
 * as PerfTimer's listener at the same time. markTiming reads the startup state and records the
 * "T1" mark through RomHookChecker.
 */
package com.amap.api.services.support;

import java.util.HashMap;

import org.json.JSONArray;

import unnamed.PerfTimer;

public final class JsonCache {
    public static JSONArray cache;

    public static final class Marker {

    }

    static {
        new Marker();
        new HashMap();

        // cache is still null when the class first loads, so this always sets it to a new empty
        // array.
        if (cache == null) {
            cache = new JSONArray();
            new JSONArray();
        }

        PerfTimer.listener = new EmptyJobListener();
    }

    public static void markTiming() {
        int startupState = StartupState.value;
        System.currentTimeMillis();
        System.currentTimeMillis();
        RomHookChecker.mark("T1");
    }

}
