package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the app's bundle classes: those that StorageServiceImpl provides for its module
 * interfaces.
 */
public final class NetworkServiceImpl implements BundleLoader {

    @Override
    public List<Class<?>> loadAllBundle() {
        return new ArrayList<Class<?>>(StorageServiceImpl.bundleMap.values());
    }
}
