package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * The host app as the components see it: the application, its parsed config and the registry of
 * named page and action classes.
 */
public interface AppContext {
    IClassRegistry getActionProvider();

    AppConfig getConfig();

    Application getApplication();

    String getConfig(String key);

    default Context getContext() {
        return getApplication();
    }

    default Context getApplicationContext() {
        return getApplication().getApplicationContext();
    }
}
