package unnamed;

import android.content.Intent;

/**
 * A plugin that PluginDispatcher loads from the bundles and drives along with the host activity
 * and the app. Only enabled plugins, after onLoad and onPostLoad, get the later calls.
 */
public interface PluginModule {
    void onLoad();

    void onPostLoad();

    boolean isEnabled();

    void onAttachActivity();

    void onCreate();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onActivityPause();

    void onActivityResume();

    void onActivityStop();

    void onActivityDestroy();

    void onBackground();

    void onNewIntent(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
