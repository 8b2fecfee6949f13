/*
 * Holds the Application and AppConfig passed to the constructor and exposes them through
 * AppContext, along with a ClassRegistry created once per instance; the keyed config lookup
 * delegates to the stored AppConfig.
 */
package unnamed;

import android.app.Application;

public class AppContextImpl implements AppContext {

    public final ClassRegistry actionProvider;
    public final Application application;
    public final AppConfig config;

    public AppContextImpl(Application application, AppConfig config) {
        this.application = application;
        this.config = config;
        actionProvider = new ClassRegistry();
    }

    @Override
    public IClassRegistry getActionProvider() {
        return actionProvider;
    }

    @Override
    public AppConfig getConfig() {
        return config;
    }

    @Override
    public Application getApplication() {
        return application;
    }

    @Override
    public String getConfig(String key) {
        return config.getConfig(key);
    }

}
