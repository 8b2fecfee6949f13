package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * The main activity's view as the app components get it: the activity, its layer host, the
 * state it was created with, and the app environment that everything else is read from.
 */
public class MainViewPresenter implements AudioHost {

    public final AppContext appContext;

    public final Activity activity;

    public final ViewProvider recordHost;

    /**
     * The saved state the activity was (re)created with; null on a fresh start.
     */
    public final Bundle savedInstanceState;

    public MainViewPresenter(AppContext appContext, Activity activity, ViewProvider recordHost,
                             Bundle savedInstanceState) {
        this.appContext = appContext;
        this.activity = activity;
        this.recordHost = recordHost;
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    public ViewProvider getRecordHost() {
        return recordHost;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public IClassRegistry getActionProvider() {
        return appContext.getActionProvider();
    }

    @Override
    public AppConfig getConfig() {
        return appContext.getConfig();
    }

    @Override
    public Application getApplication() {
        return appContext.getApplication();
    }

    @Override
    public String getConfig(String key) {
        return appContext.getConfig(key);
    }
}
