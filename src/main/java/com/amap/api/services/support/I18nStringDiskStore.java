package com.amap.api.services.support;

import android.content.Context;

/**
 * Disk store of the translated strings fetched at run time: one file named after the store, in
 * the boot speed-up folder; a DiskKeyValueStore.
 */
public final class I18nStringDiskStore extends DiskKeyValueStore {
    public I18nStringDiskStore(Context context, String name, String dir) {
        super(context, name, dir);
    }
}
