/*
 * Implements IDatabaseService as a router-registered singleton that also receives app lifecycle
 * callbacks. Construction initializes AppInitializer with the application, and onAppCreate then
 * registers provider classes. Each storage method forwards its namespace and key arguments to
 * NamespacedStorageManager.
 */
package unnamed;

import com.valdevia.android.database.api.IDatabaseService;
import com.valdevia.android.database.api.Storage;
import com.valdevia.router.interfaces.annotation.RouterService;

import java.util.List;

@RouterService(interfaces = {IDatabaseService.class, AppLifecycleCallback.class}, singleton = true, priority = 500)
public class DatabaseServiceImpl extends BaseService implements IDatabaseService {

    // AppInitializer.init runs at construction, before onAppCreate can be delivered to this
    // instance.
    public DatabaseServiceImpl(AppContext appContext) {
        super(appContext);
        AppInitializer.init(appContext.getApplication());
    }

    @Override
    public void onAppCreate() {
        // The base class handling runs first, and ProviderRegistry.registerClasses runs after it.
        super.onAppCreate();
        ProviderRegistry.registerClasses();
    }

    @Override
    public void deleteStorageByNamespace(String namespace) {
        // Every operation resolves NamespacedStorageManager from the application object each time it is
        // called.
        NamespacedStorageManager.getInstance(mAppContext.getApplication()).deleteByNamespace(namespace);
    }

    @Override
    public void deleteStorageByNsKey(String namespace, String key) {
        NamespacedStorageManager.getInstance(mAppContext.getApplication()).delete(namespace, key);
    }

    @Override
    public Storage getItemStorageByNsKey(String namespace, String key) {
        return NamespacedStorageManager.getInstance(mAppContext.getApplication()).get(namespace, key);
    }

    @Override
    public List<Storage> getStorageByNamespace(String namespace) {
        return NamespacedStorageManager.getInstance(mAppContext.getApplication()).listByNamespace(namespace);
    }

    @Override
    public void insertOrUpdateStorageByNsKey(String namespace, String key, String value) {
        // save serves as both the insert and the update for a namespace and key pair.
        NamespacedStorageManager.getInstance(mAppContext.getApplication()).save(namespace, key, value);
    }

}
