package com.valdevia.activity;

import android.os.Bundle;

import com.valdevia.lifecycle.component.ComponentActivity;

import unnamed.ActivityLifecycleListener;
import unnamed.ServiceLookup;

/**
 * The splash screen. Its view is built by the components (privacy consent, splash ad) that the
 * dispatcher tells of the splash; they open the main activity and finish this one.
 */
public class SplashActivity extends ComponentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityLifecycleListener listener = ServiceLookup.getDefaultImpl(ActivityLifecycleListener.class);
        if (listener != null) {
            listener.onSaveInstanceState(this, savedInstanceState);
        }
    }

    @Override
    public void onBackPressed() {
        ActivityLifecycleListener listener = ServiceLookup.getDefaultImpl(ActivityLifecycleListener.class);
        if (listener != null && listener.isHandled()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityLifecycleListener listener = ServiceLookup.getDefaultImpl(ActivityLifecycleListener.class);
        if (listener != null) {
            listener.onSplashDestroy();
        }
    }
}
