/*
 * Stores string values in a database table keyed by namespace and key, using a greenDAO StorageDao
 * held by a lazily created singleton. save() deletes every row for the pair and inserts one new
 * row, so after a save the pair has exactly one value. get() returns the first match. Whole
 * namespaces can be listed or deleted.
 */
package unnamed;

import android.content.Context;

import com.valdevia.android.database.api.Storage;
import com.valdevia.database.core.StorageDao;

import de.greenrobot.dao.query.Query;

import java.util.List;

public class NamespacedStorageManager {
    public static NamespacedStorageManager instance;

    public StorageDao storageDao;

    public DaoSession daoRegistry;

    /**
     * Creation and setup run under the class lock, so concurrent first calls build only one
     * instance.
     */
    public static NamespacedStorageManager getInstance(Context context) {
        synchronized (NamespacedStorageManager.class) {
            if (instance != null) {
                return instance;
            }
            instance = new NamespacedStorageManager();
            // Initialization runs before daoRegistry is read on the next line.
            DatabaseInitializer.init();
            instance.storageDao = (StorageDao) instance.daoRegistry.getDao(Storage.class);

            return instance;
        }
    }

    public void save(String namespace, String key, String value){
        List<Storage> list =storageDao.queryBuilder().where(StorageDao.Properties.Namespace.eq(namespace), StorageDao.Properties.Key.eq(key)).build().list();
        // No row exists yet for this namespace and key, so a new one is inserted.
        if(list == null || list.size() <= 0){
            Storage storage = new Storage();
            storage.namespace = namespace;
            storage.key = key;
            storage.value = value;
            storageDao.insert(storage);
        } else {
            // All existing rows for the pair, duplicates included, are deleted before the insert.
            // This replaces an update in place.
            Storage storage = new Storage();
            storage.namespace = namespace;
            storage.key = key;
            storage.value = value;
            //删除之前的数据
            storageDao.queryBuilder().where(StorageDao.Properties.Namespace.eq(namespace), StorageDao.Properties.Key.eq(key)).buildDelete().executeDeleteWithoutDetachingEntities();
            // 保存更新后的数据
            storageDao.insert(storage); // 保存数据到数据库
        }
    }

    public void delete(String namespace, String key){
        // Deletes by query without detaching cached entity objects.
        storageDao.queryBuilder().where(StorageDao.Properties.Namespace.eq(namespace), StorageDao.Properties.Key.eq(key)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public void deleteByNamespace(String namespace){
        storageDao.queryBuilder().where(StorageDao.Properties.Namespace.eq(namespace)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public List<Storage> listByNamespace(String namespace){
        Query<Storage> query = storageDao.queryBuilder().where(StorageDao.Properties.Namespace.eq(namespace)).build();

        if(query!=null){
            return query.list();
        }
        return null;
    }

    public Storage get(String namespace, String key) {
        List<Storage> list =storageDao.queryBuilder().where(StorageDao.Properties.Namespace.eq(namespace), StorageDao.Properties.Key.eq(key)).build().list();
        // If duplicates exist, the first row returned wins. Returns null when nothing matches.
        if(list!=null && list.size()>0){
            return list.get(0);
        }
        return null;
    }

}
