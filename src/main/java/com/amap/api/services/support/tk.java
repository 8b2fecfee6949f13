package com.amap.api.services.support;

import android.content.Context;

/**
 * Disk store of the translated strings fetched at run time: one file named after the store, in
 * the boot speed-up folder; a DiskKeyValueStore under its short name.
 */
public final class tk extends DiskKeyValueStore {
    public tk(Context context, String name, String dir) {
        super(context, name, dir);
    }
}
