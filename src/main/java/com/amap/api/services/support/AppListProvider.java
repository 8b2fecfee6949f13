package com.amap.api.services.support;

import android.content.Context;

import com.huawei.maps.car.tasktransferkit.model.SupportedAppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone maker's task-transfer kit, which lists the car apps that can take over a trip. The kit
 * lives only on that maker's phones and is not here: it starts and stops without a connection, and
 * the list of apps it reports stays empty.
 */
public final class AppListProvider {
    private static final List<SupportedAppInfo> apps = new ArrayList<>();
    private static boolean started;

    private AppListProvider() {
    }

    public static synchronized void startup(Context context) {
        started = context != null;
    }

    /** Asks the kit for its app list again; without the kit none is found. */
    public static synchronized void refresh(Context context) {
        apps.clear();
    }

    public static synchronized void scan(Context context) {
        refresh(context);
    }

    public static synchronized void cleanup(Context context) {
        apps.clear();
        started = false;
    }

    /** The apps the kit reported last; a copy, empty until the kit is started and finds any. */
    public static synchronized List<SupportedAppInfo> queryApps(Context context) {
        return started ? new ArrayList<>(apps) : new ArrayList<SupportedAppInfo>();
    }
}
