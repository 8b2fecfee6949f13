package com.amap.api.services.support;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the named database of the native DAO service; its tables are made by the SQL that the
 * service runs.
 */
public final class NativeDaoDbHelper extends SQLiteOpenHelper {
    public NativeDaoDbHelper(Context context, String name) {
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
