package com.cynetia.navisdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

/**
 * The resources the navigation textures come from: the host app's own, or, with
 * ResourcesConfig.useExternalResources, those of the navigation resource package when it is
 * installed.
 */
public class ResourcesUtil {

    private static final String EXTERNAL_PACKAGE = "com.amap.api.navi";

    public static Resources getResources(Context context) {
        if (ResourcesConfig.useExternalResources) {
            try {
                return context.getPackageManager().getResourcesForApplication(EXTERNAL_PACKAGE);
            } catch (PackageManager.NameNotFoundException e) {
                AdapterLog.info("ResourcesUtil", "external resources missing");
            }
        }
        return context.getResources();
    }
}
