/*
 * Accepts file names that end with a fixed suffix and rejects null or empty names; the directory
 * argument is ignored.
 */
package com.amap.api.services.support;

import android.text.TextUtils;

import java.io.File;
import java.io.FilenameFilter;

public final class SuffixFilenameFilter implements FilenameFilter {
    public final String suffix;

    public SuffixFilenameFilter(String str) {
        this.suffix = str;
    }

    @Override
    public boolean accept(File file, String str) {
        return !TextUtils.isEmpty(str) && str.endsWith(this.suffix);
    }
}
