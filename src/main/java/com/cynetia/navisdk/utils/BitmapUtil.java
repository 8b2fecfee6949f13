package com.cynetia.navisdk.utils;

import android.app.Application;
import android.util.DisplayMetrics;

/**
 * Description : bitmap scale and size
 */
public class BitmapUtil {

    /**
     * get image size by phone display
     */
    public static float getImageSizeByPhone(){
        // Requires AdapterEnv.setApplication to have run first, since the application is read from
        // there.
        Application application = AdapterEnv.getApplication();
        DisplayMetrics metrics = application.getResources().getDisplayMetrics();

        // Example densities: 1.0 maps to 1, 2.0 maps to 2, 2.75 maps to 3. A density of exactly
        // 1.5 already counts as 2.
        if (metrics.density >= 2.5) {
            // xxhdpi 及更高密度设备
            return 3;
        } else if (metrics.density >= 1.5) {
            // hdpi 或 xhdpi 设备
            return 2;
        } else {
            // mdpi 等低密度设备
            return 1;
        }
    }
}
