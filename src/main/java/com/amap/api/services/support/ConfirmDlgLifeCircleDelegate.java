package com.amap.api.services.support;

import android.util.SparseArray;

import com.autonavi.minimap.intent.IConfirmDlgLifeCircleDelagate;

import java.util.ArrayList;

/**
 * Keeps the confirm dialogs that are open, by the id of the page that opened them.
 */
public final class ConfirmDlgLifeCircleDelegate implements IConfirmDlgLifeCircleDelagate {
    public final SparseArray<ArrayList<Object>> pools = new SparseArray<>();

    @Override
    public synchronized void addPool(int id, Object item) {
        ArrayList<Object> pool = pools.get(id);
        if (pool == null) {
            pool = new ArrayList<>();
            pools.put(id, pool);
        }
        pool.add(item);
    }

    @Override
    public synchronized void popPool(int id, Object item) {
        ArrayList<Object> pool = pools.get(id);
        if (pool == null) {
            return;
        }
        pool.remove(item);
        if (pool.isEmpty()) {
            pools.remove(id);
        }
    }

    @Override
    public synchronized void removeAll() {
        pools.clear();
    }
}
