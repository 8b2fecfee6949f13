package com.amap.api.services.support;

import android.content.Context;

import java.io.File;

/**
 * Disk store of the translated strings fetched at run time: one file named after the store, in
 * the boot speed-up folder.
 */
public final class tk {
    public final Context context;
    public final String name;
    public final File file;

    public tk(Context context, String name, String dir) {
        this.context = context;
        this.name = name;
        this.file = new File(dir, name);
    }
}
