/*
 * Adapts an Android Cursor to IFieldSet so a native reader can pull the current row by column
 * index. Each getter wraps one Cursor call in a try block, logs any Throwable under the shared
 * NativeDaoService tag and returns a fallback instead of throwing. The fallback is -1 for numeric
 * types (-1.0 for float and double) and an empty string for names and text. The wrapped cursor is
 * never moved or closed here; its owner positions it before reads and closes it afterwards.
 */
package com.autonavi.jni.eyrie.amap.database;

import android.database.Cursor;

import com.cynetia.navisdk.utils.AdapterLog;

public class NativeCursor implements IFieldSet {
    private final int CURSOR_FAILD_INT = -1;
    private final String CURSOR_FAILD_STRING = "";

    private Cursor cursor;

    public NativeCursor(Cursor cursor) {
        this.cursor = cursor;
    }

    private void groupLog(Throwable t) {
        AdapterLog.error(INativeDao.TAG, "cursor error: " + t.toString());
    }

    @Override
    public String getColumn(int index) {
        // The fallback is set first so the catch path returns it unchanged.
        String column = CURSOR_FAILD_STRING;
        try {
            column = cursor.getColumnName(index);
        } catch (Throwable t) {
            this.groupLog(t);
        }
        return column;
    }

    @Override
    public float getFloat(int index) {
        float ret = CURSOR_FAILD_INT;
        try {
            ret = cursor.getFloat(index);
        } catch (Throwable t) {
            this.groupLog(t);
        }
        return ret;
    }

    @Override
    public double getDouble(int index) {
        double ret = CURSOR_FAILD_INT;
        try {
            ret = cursor.getDouble(index);
        } catch (Throwable t) {
            this.groupLog(t);
        }
        return ret;
    }

    @Override
    public int getInt(int index) {
        int ret = (int)CURSOR_FAILD_INT;
        try {
            ret = cursor.getInt(index);
        } catch (Throwable t) {
            this.groupLog(t);
        }
        return ret;
    }

    @Override
    public long getLong(int index) {
        long ret = (long)CURSOR_FAILD_INT;
        try {
            ret = cursor.getLong(index);
        } catch (Throwable t) {
            this.groupLog(t);
        }
        return ret;
    }

    @Override
    public String getString(int index) {
        String ret = CURSOR_FAILD_STRING;
        try {
            ret = cursor.getString(index);
        } catch (Throwable t) {
            this.groupLog(t);
        }
        return ret;
    }

    @Override
    public int getType(int index) {
        int ret = CURSOR_FAILD_INT;
        try {
            ret = cursor.getType(index);
        } catch (Throwable t) {
            this.groupLog(t);
        }
        return ret;
    }

    @Override
    public int getFieldCount() {
        // A count of -1 marks failure, since a working cursor never reports fewer than zero
        // columns.
        int ret = CURSOR_FAILD_INT;
        try {
            ret = cursor.getColumnCount();
        } catch (Throwable t) {
            this.groupLog(t);
        }
        return ret;
    }
}
