package com.amap.location.support.storage;

import com.amap.location.support.AmapContext;

/**
 * Opens key-value stores by name.
 */
public class KeyValueStorerManager {

    public KeyValueStorer create(String name) {
        return new KeyValueStorer(AmapContext.getContext(), name);
    }
}
