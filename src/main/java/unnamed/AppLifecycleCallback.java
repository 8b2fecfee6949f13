/*
 * Hooks a component implements to receive app, splash-screen and main-view lifecycle events. It
 * also receives memory, configuration, permission, foreground/background and privacy-consent
 * notifications.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public interface AppLifecycleCallback {

    /**
     * Receives a named action with a Bundle of parameters, together with a component reference.
     */
    void onComponentAction(AppLifecycleCallback component, String action, Bundle params);

    void onTerminate();

    void onAppCreate();

    void onSplashCreate(AudioHost androidSplashInterface);

    boolean multiPartProcess();

    void onMainViewCreate(AudioHost androidMainViewEventInterface);

    void onMainViewStart();

    boolean onMainViewBackPressed();

    void onMainViewDestroy();

    void onMainViewStop();

    boolean onSplashBackPressed();

    void onLowMemory();

    void onMainViewNewIntent(Intent intent);

    void onSplashDestroy();

    void onMainViewResult(int requestCode, int resultCode, Intent data);

    void onMainViewPause();

    void onMainViewResume();

    void onAppForeground();

    void onTrimMemory(int level);

    /**
     * Takes the same arguments as Android's Activity permission-result callback.
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onAgreePrivacy();

    void onAppBackground();


    void onConfigurationChanged(Configuration configuration);

}
