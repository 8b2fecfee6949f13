package com.amap.location.support.cloud;

/**
 * Hears when the cloud configuration of the location layer changes or is switched off.
 */
public abstract class IAmapCloudListener {

    private final String mName;

    public IAmapCloudListener(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public abstract void onUpdated();

    public abstract void onDisabled();
}
