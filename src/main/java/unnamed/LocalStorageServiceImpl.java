/*
 * A router-registered singleton that lazily creates one local storage per storage id and caches it
 * for the service's lifetime. Both get and clear go through the same cache, so clear empties the
 * cached instance but never removes it from the map. MMKV is initialized when the service is
 * constructed, and processes are started when the app is created.
 */
package unnamed;

import com.valdevia.android.localstorage.api.interfaces.ILocalStorage;
import com.valdevia.android.localstorage.api.interfaces.ILocalStorageService;
import com.valdevia.router.interfaces.annotation.RouterService;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

@RouterService(interfaces = {AppLifecycleCallback.class, ILocalStorageService.class}, priority = 100, singleton = true)
public class LocalStorageServiceImpl extends BaseService implements ILocalStorageService {

    // Keyed by storage id. It is read and written only inside the synchronized block in
    // getStorage.
    public final Map<String, ILocalStorage> storages = new HashMap<String, ILocalStorage>();

    public LocalStorageServiceImpl(AppContext appContext) {
        super(appContext);
        // MMKV has to be initialized before any storage is used, and running it in the constructor
        // puts it ahead of every getStorage call on this instance.
        MMKV.initialize(appContext.getApplication());
    }

    @Override
    public void clear(String storageId) {
        getStorage(storageId).clear();
    }

    @Override
    public ILocalStorage get(String storageId) {
        return getStorage(storageId);
    }

    public final ILocalStorage getStorage(String storageId) {
        ILocalStorage storage;
        // Lookup and insert share one lock, so concurrent callers asking for the same id get the
        // same instance rather than each creating one.
        synchronized (this) {
            storage = storages.get(storageId);
            if (storage == null) {
                storage = LocalStorageFactory.createLocalStorage(mAppContext.getApplication(), storageId);
                storages.put(storageId, storage);
            }
        }
        return storage;
    }

    @Override
    public void onAppCreate() {
        super.onAppCreate();
        new ProcessStarter().startAll(mAppContext.getApplication());
    }
}
