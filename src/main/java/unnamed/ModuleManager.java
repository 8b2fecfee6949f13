/*
 * Singleton that returns module instances for interface classes, resolving each implementation
 * class through the BundleResolver service.
 */
package unnamed;

import java.util.HashMap;

/**
 * description: 管理Module实列的类
 *
 */

public class ModuleManager {
    public HashMap<Class<? extends BaseInterface>, Object> instances = new HashMap<>();

    public static ModuleManager getInstance() {
        return Holder.getInstance();
    }

    public static class Holder {
        public static ModuleManager INSTANCE = new ModuleManager();

        public static ModuleManager getInstance() {
            return INSTANCE;
        }
    }

    public <T extends BaseInterface> T getModule(Class<T> cls) {
        if (cls == null) {
            return null;
        }
        // Only BaseLoader subtypes are cached, so other interfaces get a new instance on every
        // call.
        if (instances.containsKey(cls)) {
            return (T)instances.get(cls);
        }
        try {
            Class<T> imlpClass = (Class<T>)ServiceProvider.getOrCreate(BundleResolver.class).getBundle(cls);
            if (imlpClass == null) {
                return null;
            }
            // Needs an accessible no-argument constructor; reflection failures are logged and
            // return null.
            T inst = imlpClass.newInstance();
            if (BaseLoader.class.isAssignableFrom(cls)) {
                instances.put(cls, inst);
            }
            return inst;
        } catch (InstantiationException | IllegalAccessException e) {
            Logger7.logException(e);
        }
        return null;
    }

}
