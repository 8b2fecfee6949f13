/*
 * Owns one Hashtable from string keys to objects. The table is created empty along with the store
 * and is never replaced.
 */
package com.amap.api.services.support;

import java.util.Hashtable;

public final class ObjectStore {
    public final Hashtable<String, Object> table;

    public ObjectStore() {
        Hashtable<String, Object> hashtable;
        hashtable = new Hashtable<>();
        this.table = hashtable;
    }
}
