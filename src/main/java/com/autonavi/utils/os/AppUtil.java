package com.autonavi.utils.os;

import android.content.Context;

import java.io.File;

/**
 * Folders of the app.
 */
public final class AppUtil {
    private AppUtil() {
    }

    public static File getFilesDir(Context context) {
        return context.getFilesDir();
    }
}
