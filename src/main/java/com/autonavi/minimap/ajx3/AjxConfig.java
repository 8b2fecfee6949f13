package com.autonavi.minimap.ajx3;

import com.autonavi.minimap.ajx3.core.CloudConfig;
import com.autonavi.minimap.ajx3.sdk.IAjxDelegateListener;

/**
 * The configuration the AJX runtime starts with: where its server configuration comes from.
 */
public class AjxConfig {
    private final CloudConfig cloudConfig;

    public AjxConfig(CloudConfig cloudConfig) {
        this.cloudConfig = cloudConfig;
    }

    /** A configuration whose server values are read through the app's delegate. */
    public static AjxConfig fromDelegate(final IAjxDelegateListener listener) {
        return new AjxConfig(listener == null ? null : new CloudConfig() {
            @Override
            public String getConfig(String key) {
                return listener.getCloudConfig(key);
            }
        });
    }

    public CloudConfig getCloudConfig() {
        return cloudConfig;
    }
}
