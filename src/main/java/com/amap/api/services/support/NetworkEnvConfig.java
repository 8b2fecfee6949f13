/*
 * Holder-based singleton that reports which network environment the package targets. A
 * package_type stored in the network_env_cfg preferences wins; otherwise the default_network build
 * property decides (public 0, internal 1, pre 2). The preferences and the BuildTypeConfigLoader
 * singleton are created on the first call.
 */
package com.amap.api.services.support;

import android.content.Context;
import android.content.SharedPreferences;

import com.valdevia.global.AMapAppGlobal;

public final class NetworkEnvConfig {
    public SharedPreferences prefs;

    public static final class InstanceHolder {
        public static final NetworkEnvConfig instance = new NetworkEnvConfig();
    }

    public final int getPackageType() {
        int defaultType = 0;
        if (this.prefs == null) {
            this.prefs = AMapAppGlobal.getApplication().getSharedPreferences("network_env_cfg", Context.MODE_PRIVATE);
        }
        if (BuildTypeConfigLoader.instance == null) {
            synchronized (BuildTypeConfigLoader.class) {
                if (BuildTypeConfigLoader.instance == null) {
                    BuildTypeConfigLoader.instance = new BuildTypeConfigLoader();
                }
            }
        }
        BuildTypeConfigLoader buildTypeConfigLoader = BuildTypeConfigLoader.instance;
        String str = "public";
        // A missing key, or any value other than internal or pre, leaves the default at 0.
        if (buildTypeConfigLoader.properties.containsKey("default_network")) {
            str = buildTypeConfigLoader.properties.get("default_network");
        }
        if ("internal".equals(str)) {
            defaultType = 1;
        } else if ("pre".equals(str)) {
            defaultType = 2;
        }
        // A stored value overrides the build default. For example, a stored 2 is returned even
        // when default_network is internal.
        return this.prefs.getInt("package_type", defaultType);
    }
}
