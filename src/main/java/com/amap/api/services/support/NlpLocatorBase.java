/*
 * Abstract base for a network location source: it keeps the given listener and the name
 * "NLPLocator", ends with ready false and started fixed at false, and leaves onLocation to
 * subclasses.
 */
package com.amap.api.services.support;

import android.location.Location;

public abstract class NlpLocatorBase {
    public NlpLocatorBase(unnamed.LocationProviderType listener) {
        ready = true;
        name = "NLPLocator";
        this.listener = listener;
        ready = false;
        started = false;
    }

    public boolean ready;
    public final String name;
    public final unnamed.LocationProviderType listener;
    public final boolean started;

    public abstract void onLocation(Location location);
}
