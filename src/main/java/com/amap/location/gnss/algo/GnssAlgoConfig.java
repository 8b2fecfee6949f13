package com.amap.location.gnss.algo;

import com.amap.location.support.cloud.AmapCloudManager;

/**
 * Settings of the gnss algorithms taken from the cloud configuration.
 */
public class GnssAlgoConfig {

    /**
     * The "ext" value sent with a road-link request; set by the "gnss_algo" cloud entry.
     */
    public static int linkRequestExt = 0;

    /**
     * Reads the settings from the current cloud configuration.
     */
    public static void update() {
        linkRequestExt = AmapCloudManager.getInstance().getCloud("gnss_algo", new org.json.JSONObject())
                .optInt("link_ext", 0);
    }
}
