/*
 * Registers ComponentDispatcher under the key "ComponentDispatcher" for two interfaces,
 * AppContextProvider and ActivityLifecycleListener, with identical 0 and true arguments, so one
 * class serves both registrations.
 */
package unnamed;

import com.valdevia.component.manager.ComponentDispatcher;

public class ComponentRegistrar {

    public static void registerComponents() {
        ServiceRegistry4.register(
                AppContextProvider.class,
                "ComponentDispatcher",
                ComponentDispatcher.class,
                0,
                true
        );
        ServiceRegistry4.register(
                ActivityLifecycleListener.class,
                "ComponentDispatcher",
                ComponentDispatcher.class,
                0,
                true
        );
    }
}
