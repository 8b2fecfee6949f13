package com.autonavi.minimap.ajx3.util;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import java.io.File;

/**
 * Picks the density variant of an image: "name@2x.png" is the 2x file of "name.png". A file
 * without such a suffix counts as 1x.
 */
public final class ImageSizeUtils {
    private static final String[] SIZE_NAMES = {"@3x", "@2x", "@1x"};

    private ImageSizeUtils() {
    }

    /** The density a size name stands for; null means the variant that best fits the screen. */
    public static int getImageSizeByName(String sizeName) {
        if (TextUtils.isEmpty(sizeName)) {
            float density = Resources.getSystem().getDisplayMetrics().density;
            return density >= 2.5f ? 3 : density >= 1.5f ? 2 : 1;
        }
        switch (sizeName) {
            case "@3x":
                return 3;
            case "@2x":
                return 2;
            default:
                return 1;
        }
    }

    /** The path of the variant: the size name goes before the file's extension. */
    public static String getImagePathBySize(String path, String sizeName) {
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(sizeName)) {
            return path;
        }
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        if (dot <= slash) {
            return path + sizeName;
        }
        return path.substring(0, dot) + sizeName + path.substring(dot);
    }

    /** The best existing variant of a local file for this screen: its own density first, then larger ones, then smaller. */
    public static String getSizeNameInFile(Context context, String path) {
        int wanted = getImageSizeByName(null);
        for (int i = 0; i < SIZE_NAMES.length; i++) {
            String name = SIZE_NAMES[(3 - wanted + i) % SIZE_NAMES.length];
            if (new File(getImagePathBySize(path, name)).exists()) {
                return name;
            }
        }
        return null;
    }

    /** As getSizeNameInFile, for a file of the ajx bundle at the given patch version. */
    public static String getSizeNameFromAjxFile(Context context, String path, int patchVersion) {
        return getSizeNameInFile(context, path);
    }

    /** The size name written in a network url's file name, or null. */
    public static String getSizeNameForNetworkFile(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        for (String name : SIZE_NAMES) {
            if (url.contains(name + ".")) {
                return name;
            }
        }
        return null;
    }
}
