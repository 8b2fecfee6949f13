/*
 * Static registry that maps an interface class to the implementation registered for it, filled
 * once in the static initializer. The same object is registered under both its public and its
 * inner interface, so both keys share one set of state; for example, VMapPageLifeManager answers
 * both IVMapPageLifeManager and IVMapPageLifeManagerInner.
 */
package com.autonavi.jni.vmap.dsl;

import java.util.HashMap;

public class VMapLocalService {
    private static HashMap<Class<?>, Object> services = new HashMap<>();

    static {
        VMapWidgetManagerService widgetManager = new VMapWidgetManagerService();
        services.put(IVMapWidgetManager.class, widgetManager);
        services.put(IVMapWidgetManagerInner.class, widgetManager);

        services.put(IVMapWidgetOperator.class, new VMapWidgetOperatorService());

        VMapPageLifeManager v3DManager = new VMapPageLifeManager();
        services.put(IVMapPageLifeManager.class, v3DManager);
        services.put(IVMapPageLifeManagerInner.class, v3DManager);
        services.put(IVMapPageLifeManagerEx.class, new VMapPageLifeManagerEx());

        services.put(IVMapDslManager.class, new VMapDslManagerService());
        services.put(IVMapDslManagerEx.class, new VMapDslManagerServiceEx());
    }

    /**
     * Unchecked cast of the lookup result; a class that was not registered returns null.
     */
    public static <T> T get(Class<T> tClass) {
        return (T) services.get(tClass);
    }
}
