/*
 * Read-only, index-based access to the current row of a result: column names, typed values, types
 * and the column count.
 */
package com.autonavi.jni.eyrie.amap.database;

public interface IFieldSet {
    String getColumn(int index);
    float getFloat(int index);
    double getDouble(int index);
    int getInt(int index);
    long getLong(int index);
    String getString(int index);
    int getType(int index);
    int getFieldCount();
}
