package com.amap.api.services.support;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the files whose names end with the suffix.
 */
public final class SuffixFileFilter implements FilenameFilter {
    public final String suffix;

    public SuffixFileFilter(String suffix) {
        this.suffix = suffix;
    }

    @Override
    public boolean accept(File dir, String name) {
        return name != null && name.endsWith(suffix);
    }
}
