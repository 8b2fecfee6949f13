/*
 * Base class for the fusion locators: adds a stored interval, 1000 ms by default, to
 * AbstractLocator, and abstract hooks through which FusionLocationFilter forwards chosen fixes,
 * tags, configuration, navigation mode, cache and online changes.
 */
package com.amap.location.fusion.engine;

import com.amap.location.sdkh.base.type.location.AmapLocation;
import com.amap.location.sdkh.base.locator.AbstractLocator;

import org.json.JSONObject;

public abstract class FusionLocator extends AbstractLocator {

    private long interval = 1000L;

    /**
     * Only stores the value; NetworkLocator reads it back with getInterval when it starts.
     */
    public void setInterval(long interval) {
        this.interval = interval;
    }

    public long getInterval() {
        return interval;
    }

    public abstract void init();

    public abstract void setTag(String tag);

    public abstract void onLocationUpdate(AmapLocation amapLocation);

    public abstract void updateConfig(JSONObject params);

    public abstract void setNavigationMode(boolean isNavi);

    public abstract void reset();

    public abstract void setPowerSave(boolean power);

    public abstract void restart();

    public abstract void resetCache(boolean reset);

    public abstract void setOnline(boolean online);
}
