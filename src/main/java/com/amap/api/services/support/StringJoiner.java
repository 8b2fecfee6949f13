package com.amap.api.services.support;

import java.io.File;

public final class StringJoiner {
    /**
     * A builder holding the folder part of the path, without the last separator.
     */
    public static StringBuilder dirOf(String path) {
        StringBuilder sb = new StringBuilder();
        if (path != null) {
            int end = path.lastIndexOf(File.separatorChar);
            sb.append(end > 0 ? path.substring(0, end) : path);
        }
        return sb;
    }
}
