/*
 * Shows a short toast with the given text, using the application context from the adapter
 * environment.
 */
package com.amap.api.services.support;

import android.widget.Toast;

import com.cynetia.navisdk.utils.AdapterEnv;

public final class ToastUtil {

    public static void showToast(String text) {
        Toast.makeText(AdapterEnv.getApplication(), text, Toast.LENGTH_SHORT).show();
    }
}
