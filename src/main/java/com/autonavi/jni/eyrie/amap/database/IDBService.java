/*
 * Database operations keyed by name or path that report status as int codes; select delivers rows
 * through a callback handle.
 */
package com.autonavi.jni.eyrie.amap.database;

public interface IDBService {
    int open(String dbPath); // 打开或创建数据库文件
    int select(String sql, String query_params, long callback);
    int update(String sql, String transaction_params); // 建立数据库表、插入数据等
    int executeTransaction(String dbName, String transaction_sql);
    void close(String db_name);
    void deleteDBFile(String db_name);
}
