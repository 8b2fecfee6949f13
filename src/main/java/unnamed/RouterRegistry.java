/*
 * Dispatches an IntentUri to the ActionFilter instances registered for its host. Filters are
 * resolved lazily: on the first lookup of a host, the RouterLookup service supplies the classes,
 * instances are created by reflection, and they are cached per host in routeMap. Later dispatches
 * to the same host reuse those instances.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RouterRegistry {

    public static class InstanceHolder {
        public static RouterRegistry INSTANCE = new RouterRegistry();
    }

    public static RouterRegistry getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public Map<String, List<ActionFilter>> routeMap = null;

    public RouterRegistry() {
        routeMap = new HashMap<>();
    }

    public boolean dispatch(IntentUri uri) {
        if (uri == null || !uri.hasData()) {
            return false;
        }
        List<ActionFilter> filters = findRouters(uri.getHost());
        if (filters == null) {
            return false;
        }
        // Every filter is offered the uri even after one accepts it; the result is true if any
        // filter accepted.
        boolean isDispatched = false;
        for (ActionFilter filter : filters) {
            isDispatched |= filter.accept(uri);
        }
        return isDispatched;
    }

    public final List<ActionFilter> findRouters(String action) {
        List<ActionFilter> routers = routeMap.get(action);
        // Failed lookups are not cached, so a host that has no lookup result or no usable filter
        // is looked up again on every dispatch.
        if (routers == null) {
            RouterLookup lookup = ServiceProvider.getOrCreate(RouterLookup.class);
            if (lookup == null) {
                return null;
            }
            List<Class<?>> classList = lookup.findRouterClass(action);
            if (classList == null) {
                return null;
            }
            routers = new ArrayList<>();
            for (Class clazz : classList) {
                // Classes that are not ActionFilter are skipped silently, and classes that fail to
                // instantiate are logged and skipped; newInstance needs an accessible no-argument
                // constructor.
                if (ActionFilter.class.isAssignableFrom(clazz)) {
                    try {
                        final Object obj = clazz.newInstance();
                        routers.add((ActionFilter) obj);
                    } catch (IllegalAccessException | InstantiationException e) {
                        Logger7.logException(e);
                    }
                }
            }
            // An empty list is not stored and is returned as null, so dispatch treats the host as
            // having no routers.
            if (routers.size() < 1) {
                return null;
            }
            routeMap.put(action, routers);
        }
        return routers;
    }

}
