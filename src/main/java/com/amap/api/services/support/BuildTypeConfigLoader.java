package com.amap.api.services.support;

import com.valdevia.global.AMapAppGlobal;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Settings of the build, read once from the asset "build_type.properties"; empty when the app
 * ships none.
 */
public final class BuildTypeConfigLoader {
    public static final String ASSET = "build_type.properties";
    public static volatile BuildTypeConfigLoader instance;

    public final Map<String, String> properties = new HashMap<>();

    public BuildTypeConfigLoader() {
        try (InputStream in = AMapAppGlobal.getApplication().getAssets().open(ASSET)) {
            Properties props = new Properties();
            props.load(in);
            for (String name : props.stringPropertyNames()) {
                properties.put(name, props.getProperty(name));
            }
        } catch (Exception e) {
            // no build settings shipped
        }
    }
}
