/*
 * Listens in the app process for the com.amap.step.sdk.action broadcast and hands each one to a
 * background task. Alongside it, static helpers find a public SdkProxyManager method by name with
 * a String and IResultCallback signature, and read the businessType field from a JSON string.
 */
package com.amap.bundle.stepcounter.proxy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.amap.api.services.support.BackgroundScheduler;
import com.amap.bundle.stepcounter.SdkProxyManager;
import com.amap.bundle.stepcounter.api.inter.IResultCallback;
import com.amap.bundle.stepcounter.api.util.StepAlcLogUtil;
import com.valdevia.global.AMapAppGlobal;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ReceiverTask;

public final class SdkProcessProxy {

    public SdKProcessReceiver receiver;

    /**
     * 注册receiver
     */
    public final void registerReceiver() {
        // A new receiver is created on every call and replaces the field even when no context is
        // available. In that case it is never registered.
        receiver = new SdKProcessReceiver();
        Context context = AMapAppGlobal.getApplication();
        if (context != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.amap.step.sdk.action");
            // From Android 13, RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from
            // reaching it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(receiver, intentFilter);
            }
        } else {
            StepAlcLogUtil.error("SdkProcessProxy", new Object[]{"registerReceiver# context is null"});
        }

    }

    public static class SdKProcessReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            // Work is handed to BackgroundScheduler with zero delay instead of running inside onReceive.
            BackgroundScheduler.schedule(new ReceiverTask(this, intent), 0L);
        }

        /**
         * The receiver argument is not consulted; the lookup depends only on the name.
         */
        public static Method resolveMethod(SdKProcessReceiver receiver, String methodName) {
            return lookupMethod(methodName);
        }

        /**
         * 根据方法名获取 SdkProxyManager 的方法
         */
        public static Method lookupMethod(String methodName) {
            Method method = null;
            try {
                Class[] paramClasses = new Class[2];
                paramClasses[0] = String.class;
                paramClasses[1] = IResultCallback.class;
                // getMethod sees only public methods, inherited ones included. If none matches,
                // the stack trace is printed and null is returned.
                method = SdkProxyManager.getInstance().getClass().getMethod(methodName, paramClasses);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            return method;
        }

        public static String parseBusinessType(SdKProcessReceiver receiver, String result) {
            // Null or empty input, malformed JSON, or a missing key all give the empty string,
            // since optString returns empty for an absent key.
            String businessType = "";
            if (!TextUtils.isEmpty(result)) {
                try {
                    businessType = new JSONObject(result).optString("businessType");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return businessType;
        }
    }
}
