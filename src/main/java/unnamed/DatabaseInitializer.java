package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.amap.api.services.support.DatabaseHelper;
import com.valdevia.database.core.StorageDao;
import com.valdevia.global.AMapAppGlobal;

/**
 * Opens the app's key-value storage database once, makes sure its table exists, and hands the
 * DAO session to the NamespacedStorageManager being created.
 */
public final class DatabaseInitializer {
    public static final String DB_NAME = "storage.db";

    /**
     * Called once by NamespacedStorageManager.getInstance while it holds its class lock, after the new
     * instance is set.
     */
    public static void init() {
        SQLiteDatabase db = new DatabaseHelper(AMapAppGlobal.getApplication(), DB_NAME).getWritableDatabase();
        StorageDao.createTable(db, true);
        NamespacedStorageManager.instance.daoRegistry = new DaoSession(db);
    }
}
