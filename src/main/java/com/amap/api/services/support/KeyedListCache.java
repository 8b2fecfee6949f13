/*
 * Looks up lists by string key in a synchronized Hashtable; get returns the stored list itself, or
 * null when the key is absent.
 */
package com.amap.api.services.support;

import java.util.ArrayList;
import java.util.Hashtable;

import unnamed.ValueList;

/**
 * 简易key-list缓存
 *
 * @param <T>
 */
public final class KeyedListCache<T> {
    public final Hashtable<String, ValueList<T>> entries = new Hashtable<>();

    public final synchronized ArrayList<T> get(String key) {
        return entries.get(key);
    }
}
