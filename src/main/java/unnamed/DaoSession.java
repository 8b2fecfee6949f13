/*
 * greenDAO session that owns the DAO for the Storage entity. The public constructor builds a
 * StorageDao over the given database and registers it, so the session's entity operations for
 * Storage go through it.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.valdevia.android.database.api.Storage;
import com.valdevia.database.core.StorageDao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    public StorageDao storageDao;

    public AbstractDao getEntityDao(Class<?> entityClass) {
        throw new NullPointerException();
    }

    protected DaoSession() {
        super(null);
    }

    /**
     * A session over the open database with the STORAGE table's DAO registered for Storage.
     */
    public DaoSession(SQLiteDatabase db) {
        super(db);
        // The DaoConfig is built from the same db as the session, so the DAO and the session work
        // on one database; registerDao maps Storage.class to this DAO for the session's generic
        // operations.
        storageDao = new StorageDao(new DaoConfig(db, StorageDao.class), this);
        registerDao(Storage.class, storageDao);
    }

}
