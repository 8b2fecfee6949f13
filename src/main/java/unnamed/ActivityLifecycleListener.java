/*
 * Declares the callbacks a host forwards from activity and application lifecycle events:
 * initialization with the application and activity classes, page opening, create, start, resume,
 * pause, stop and destroy, back presses, new intents, permission and activity results, memory
 * pressure, configuration changes and saved state. It also covers app-level events such as
 * foreground and background switches, privacy agreement, splash teardown and termination, and
 * exposes the main view and a handled flag.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ActivityLifecycleListener {
    public boolean onBackPressedIntercepted();

    void onDestroy();

    void onExit();

    void onInit(Application application, Class<?> activityClass, Class<?> mapDataCacheClazz);

    void onPageOpened(AppLifecycleCallback pageLifeCycle, String url, Bundle params);

    void onCreate();

    public void onNewIntent(Intent intent);

    void onStart2();

    void onRestart();

    void onResume();

    void onPause();

    void onStop2();

    void onAppBackground();

    void onActivityCreated(Activity activity, Bundle savedInstanceState);

    void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);

    void onFinish();

    void onLowMemory();

    void onTrimMemory(int level);

    void onActivitySaveInstanceState(Activity activity, Bundle bundle);

    public void onConfigurationChanged(Configuration newConfig);

    boolean isHandled();

    void onTerminate();

    AudioHost getMainView();

    void onAppForeground();

    void onAgreePrivacy();

    void onSplashDestroy();

    void onStop();

    void onSaveInstanceState(Activity activity, Bundle outState);
}
