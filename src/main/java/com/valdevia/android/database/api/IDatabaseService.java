package com.valdevia.android.database.api;

import java.util.List;

/**
 * Key-value storage scoped by namespace, much like a table per module.
 */
public interface IDatabaseService {

    /**
     * 获取item存储，指定namespace和key
     *
     * @param nameSpace 就像表名，目前是调用方模块，如map,route
     * @param key       key
     * @return Storage
     */
    Storage getItemStorageByNsKey(String nameSpace, String key);

    /**
     * 插入或更新item存储，指定namespace和key
     *
     * @param nameSpace 就像表名，目前是调用方模块，如map,route
     * @param key       key
     * @param value     值，这里只能存String
     */
    void insertOrUpdateStorageByNsKey(String nameSpace, String key, String value);

    /**
     * 删除item存储，指定namespace和key
     *
     * @param nameSpace 就像表名，目前是调用方模块，如map,route
     * @param key       key
     */
    void deleteStorageByNsKey(String nameSpace, String key);

    /**
     * 根据namespace查指定的所有key-value， 类似sharedPreference
     *
     * @param nameSpace 就像表名，目前是调用方模块，如map,route
     * @return List<Storage>
     */
    List<Storage> getStorageByNamespace(String nameSpace);

    /**
     * 删除指定namespace数据
     *
     * @param nameSpace 就像表名，目前是调用方模块，如map,route
     */
    void deleteStorageByNamespace(String nameSpace);
}
