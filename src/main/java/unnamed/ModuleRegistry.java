package unnamed;

import android.app.Application;

import java.util.Map;

/**
 * Registers the app's native modules at start: the pages of the native extension (photo picking,
 * the web view) become named pages of the host's action provider, where page routing finds them
 * by name.
 */
public final class ModuleRegistry {
    private boolean initialized;

    public static ModuleRegistry getInstance() {
        return Holder.INSTANCE;
    }

    public static class Holder {
        public static final ModuleRegistry INSTANCE = new ModuleRegistry();
    }

    /** Runs once; later calls do nothing. */
    public synchronized void init(Application application) {
        if (initialized) {
            return;
        }
        AppContextProvider provider = ServiceLookup.getDefaultImpl(AppContextProvider.class);
        if (provider == null || provider.getAppContext() == null) {
            return;
        }
        // Creating the extension loads its route table.
        ServiceProvider.getOrCreate(NativeExtension.class);
        IClassRegistry actions = provider.getAppContext().getActionProvider();
        for (Map.Entry<String, Class<?>> route : ActionRouteRegistry.routes.entrySet()) {
            actions.register(route.getKey(), route.getValue());
        }
        initialized = true;
    }
}
