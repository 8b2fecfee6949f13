/*
 * Application context that also gives a class registry, configuration values and the Application.
 */
package unnamed;

import android.app.Application;

public interface RequestEnvironment extends AppContext {
    IClassRegistry getActionProvider();

    String getConfig(String str);

    AppConfig getConfig();

    Application getApplication();
}
