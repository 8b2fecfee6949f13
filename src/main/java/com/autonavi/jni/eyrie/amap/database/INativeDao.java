/*
 * Combines status codes with name-keyed database operations. SQLITE_OK is 0 and SQLITE_FAIL is 1,
 * while the row and done codes tell a select callback whether a row is ready or the query has
 * ended.
 */
package com.autonavi.jni.eyrie.amap.database;

import android.database.Cursor;

public interface INativeDao {
    String TAG = "NativeDaoService";

    int SQLITE_OK = 0;
    int SQLITE_FAIL = 1;
    // SQLite result code
    int SQLITE_DONE = 101;
    int SQLITE_ROW = 100;

    void closeDBByName(String name);
    void deleteDBFileByName(String path);
    int  execTrasaction(String name, String sql_builder);
    Cursor executeQueryBySql(String name, String sql);
    int executeUpdateBySql(String name, String sql);
    int openDBFileByName(String name);

    int VERSION_UNIQUE = 1;
    String GROUP_PAAS_DB = "paas.db";
}
