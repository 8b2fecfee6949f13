/*
 * Singleton that keeps open SQLite databases in a concurrent map keyed by the string each was
 * opened with, and runs SQL against them. A database must be opened first, through
 * openDBFileByName (app database directory via a helper) or open (absolute path). Every later call
 * looks it up by that same key, and an unknown key yields SQLITE_FAIL or a null cursor. Queries
 * are streamed row by row to a native callback through ICallbackStation. Most errors are caught,
 * logged and turned into status codes.
 */
package com.autonavi.jni.eyrie.amap.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.amap.api.services.support.NativeDaoDbHelper;
import com.valdevia.global.AMapAppGlobal;
import com.cynetia.navisdk.utils.AdapterLog;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class NativeDaoService implements INativeDao, IDBService {

    /**
     * Maps a database name or absolute path to its open handle. Both open methods write here and
     * close removes entries, so the same file opened under two different keys gets two handles.
     */
    private ConcurrentHashMap<String, SQLiteDatabase> opendDBs = null;

    private static NativeDaoService singleInstance = new NativeDaoService();

    public static NativeDaoService instance() {
        return singleInstance;
    }

    private NativeDaoService() {
        opendDBs = new ConcurrentHashMap<String, SQLiteDatabase>();
    }

    private SQLiteDatabase openDB(String name) {
        SQLiteDatabase db = null;
        try{
            // Returns null when the helper fails, which openDBFileByName turns into SQLITE_FAIL.
            db = new NativeDaoDbHelper(AMapAppGlobal.getApplication().getApplicationContext(), name).getWritableDatabase();
        } catch (Throwable t) {
            AdapterLog.error(TAG, "open db error: " + t.toString());
        }
        return db;
    }

    @Override
    public int executeTransaction(String dbName, String chunks) {
        return this.execTrasaction(dbName, chunks);
    }

    @Override
    public void close(String name) {
        this.closeDBByName(name);
    }

    @Override
    public void deleteDBFile(String path) {
        this.deleteDBFileByName(path);
    }

    @Override
    public int openDBFileByName(String name) {
        int ret = SQLITE_FAIL;
        do {
            // An already open name is not reopened; a second open of the same name returns
            // SQLITE_FAIL.
            if(opendDBs.containsKey(name))
                break;
            SQLiteDatabase db = this.openDB(name);
            if(db == null)
                break;
            opendDBs.put(name, db);
            ret = SQLITE_OK;
        } while(false);
        return ret;
    }

    @Override
    public int open(String dbPath) {
        return openDBFileByAbsPath(dbPath);
    }

    private int openDBFileByAbsPath(String dbPath) {
        int ret = SQLITE_FAIL;
        do {
            if(opendDBs.containsKey(dbPath))
                break;
            SQLiteDatabase db = null;
            try{
                // CREATE_IF_NECESSARY creates a missing file at the path; no cursor factory is
                // passed.
                db = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.CREATE_IF_NECESSARY);
            } catch (Throwable t) {
                AdapterLog.error(TAG, "open db error: " + t.toString());
            }
            if(db != null) {
                opendDBs.put(dbPath, db);
                ret = SQLITE_OK;
            }
        } while(false);
        return ret;
    }

    @Override
    public void closeDBByName(String name) {
        do {
            // Closing an unknown name does nothing; the entry is removed even if close throws.
            if(!opendDBs.containsKey(name))
                break;
            SQLiteDatabase db = opendDBs.get(name);
            if(db != null) {
                try {
                    db.close();
                } catch (Throwable t) {
                    AdapterLog.error(TAG, "close db error: " + t.toString());
                }
            }
            opendDBs.remove(name);
        } while(false);
    }

    @Override
    public void deleteDBFileByName(String name) {
        try {
            // Deletes through the app context, so the name resolves in the app's database
            // directory. The map is left unchanged, so close the name first if it is open.
            AMapAppGlobal.getApplication().getApplicationContext().deleteDatabase(name);
        } catch (Throwable t) {
            AdapterLog.error(TAG, "delete db error: " + t.toString());
        }
    }

    // 每一行回调一次 SQLITE_ROW，查询结束后回调 SQLITE_DONE
    @Override
    public int select(String name, String sql, long nativeCallback) {

        // The first argument is the map key and the second the SQL. An unopened key or a failed
        // query returns SQLITE_FAIL with no callback.
        Cursor cursor = this.executeQueryBySql(name, sql);
        if (cursor != null) {
            // One NativeCursor wraps the cursor for every callback, so each SQLITE_ROW call sees
            // the row the cursor is on at that moment and must read it before returning.
            NativeCursor nativeCursor = new NativeCursor(cursor);
            if (cursor.moveToFirst()) {
                do {
                    ICallbackStation.triggerCallback(nativeCallback, INativeDao.SQLITE_ROW, nativeCursor);
                } while (cursor.moveToNext());
            }
            // DONE fires even for an empty result: zero rows gives exactly one callback. The
            // cursor is closed only after this call, so the field set must not be used later.
            ICallbackStation.triggerCallback(nativeCallback, INativeDao.SQLITE_DONE, nativeCursor);
            try {
                cursor.close();
            } catch (Throwable t) {
                AdapterLog.error(TAG, "close cursor error: " + t.toString());
            }
        } else {
            return INativeDao.SQLITE_FAIL;
        }

        return INativeDao.SQLITE_OK;
    }

    @Override
    public int update(String name, String sql) {
        // Runs the second argument as one statement through executeUpdateBySql and returns its
        // status.
        int ret = this.executeUpdateBySql(name, sql);
        return ret;
    }

    @Override
    public int execTrasaction(String dbName, String chunks) {
        int ret = SQLITE_FAIL;
        do {
            if(!opendDBs.containsKey(dbName))
                break;
            SQLiteDatabase db = opendDBs.get(dbName);
            if(db == null)
                break;
            db.beginTransaction();
            try{
                // Expects JSON such as {"list":["CREATE ...","INSERT ..."]}; each string runs in
                // order inside one transaction.
                JSONObject obj = new JSONObject(chunks);
                JSONArray arr = obj.optJSONArray("list");
                // A missing list still commits and returns SQLITE_OK with nothing run.
                if(arr != null) {
                    for (int i=0; i<arr.length(); ++i) {
                        String item = arr.getString(i);
                        db.execSQL(item);
                    }
                }
                ret = SQLITE_OK;
                db.setTransactionSuccessful();
                db.endTransaction();
            } catch (Throwable t) {
                // Any failure, such as bad JSON or one failing statement, ends the transaction
                // without marking it successful, so every statement in it rolls back.
                ret = SQLITE_FAIL;
                db.endTransaction();
                AdapterLog.error(TAG, "execute trasaction error: " + t.toString());
            }
        } while(false);
        return ret;
    }

    @Override
    public Cursor executeQueryBySql(String name, String sql) {
        Cursor ret = null;
        do {
            if(!opendDBs.containsKey(name))
                break;
            SQLiteDatabase db = opendDBs.get(name);
            if(db == null)
                break;
            try {
                // No bind arguments are passed, so values must already be written into the SQL
                // text.
                ret = db.rawQuery(sql, null);
            } catch (Throwable t) {
                AdapterLog.error(TAG, "query error: " + t.toString());
                ret = null;
            }
        } while(false);
        return ret;
    }

    @Override
    public int executeUpdateBySql(String name, String sql) {
        int ret = SQLITE_FAIL;
        do {
            if(!opendDBs.containsKey(name))
                break;
            SQLiteDatabase db = opendDBs.get(name);
            if(db == null)
                break;
            try {
                // execSQL runs a single statement and returns no row count, so success only means
                // no exception was thrown.
                db.execSQL(sql);
                ret = SQLITE_OK;
            } catch (Throwable t) {
                AdapterLog.error(TAG, "update error: " + t.toString());
                ret = SQLITE_FAIL;
            }
        } while(false);
        return ret;
    }
}
