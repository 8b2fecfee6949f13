/*
 * String key-value storage interface whose lookups take a fallback default value.
 */
package com.autonavi.jni.eyrie.amap.tbt;

public interface IStorage {
    // 存放键值对
    void putString(String keyName, String key, String value);

    // 获取键值
    String getString(String keyName, String key, String defValue);
}
