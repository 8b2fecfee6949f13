package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class StorageServiceImpl implements BundleResolver {
    /**
     * Filled once in the static block. Classes without an entry make getBundle return null.
     */
    public static final Map<Class<?>, Class<?>> bundleMap = new HashMap<>();

    static {
        bundleMap.put(SequenceListener.class, WebViewLauncher.class);
        bundleMap.put(NetworkTask.class, NetworkTaskBundle.class);
    }

    @Override
    public Class getBundle(Class clazz) {
        return bundleMap.get(clazz);
    }

}
