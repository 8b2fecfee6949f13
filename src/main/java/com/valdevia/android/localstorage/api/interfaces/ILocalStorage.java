package com.valdevia.android.localstorage.api.interfaces;

import android.content.SharedPreferences;

/**
 * 功能：shared preference
 */
public interface ILocalStorage extends SharedPreferences {

    /**
     * 存入int
     *
     * @param key   键
     * @param value 值
     */
    void putInt(String key, int value);

    /**
     * 存入long
     *
     * @param key   键
     * @param value 值
     */
    void putLong(String key, long value);

    /**
     * 存入String
     *
     * @param key   键
     * @param value 值
     */
    void putString(String key, String value);

    /**
     * 存入Boolean
     *
     * @param key   键
     * @param value 值
     */
    void putBoolean(String key, boolean value);

    /**
     * 删除某个值
     *
     * @param key 键
     */
    void remove(String key);

    /**
     * 删除所有值
     */
    void clear();
}
