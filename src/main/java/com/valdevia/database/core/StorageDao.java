package com.valdevia.database.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.valdevia.android.database.api.Storage;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO of the key-value table STORAGE: one row per namespace and key, the value as text. The rows
 * have no key of their own (Storage holds none), so they are found by their columns.
 */
public class StorageDao extends AbstractDao<Storage, Void> {

    public static final String TABLENAME = "STORAGE";

    /** The columns, in the order they are read and bound. */
    public static class Properties {
        public static final Property Namespace = new Property(0, String.class, "namespace", false, "NAMESPACE");
        public static final Property Key = new Property(1, String.class, "key", false, "KEY");
        public static final Property Value = new Property(2, String.class, "value", false, "VALUE");
    }

    public StorageDao(DaoConfig config) {
        super(config);
    }

    public StorageDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"" + TABLENAME + "\" ("
                + "\"NAMESPACE\" TEXT,\"KEY\" TEXT,\"VALUE\" TEXT);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Storage entity) {
        stmt.clearBindings();
        bindText(stmt, 1, entity.namespace);
        bindText(stmt, 2, entity.key);
        bindText(stmt, 3, entity.value);
    }

    private static void bindText(SQLiteStatement stmt, int index, String text) {
        if (text != null) {
            stmt.bindString(index, text);
        }
    }

    @Override
    protected Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    protected Storage readEntity(Cursor cursor, int offset) {
        Storage entity = new Storage();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, Storage entity, int offset) {
        entity.namespace = cursor.isNull(offset) ? null : cursor.getString(offset);
        entity.key = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.value = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
    }

    @Override
    protected Void updateKeyAfterInsert(Storage entity, long rowId) {
        return null;
    }

    @Override
    protected Void getKey(Storage entity) {
        return null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
