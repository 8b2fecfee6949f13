package com.amap.api.services.a;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * File stream helper.
 */
public final class FileStreamHelper {
    private FileStreamHelper() {
    }

    /** Opens file for reading. */
    public static FileInputStream openInput(File file) throws FileNotFoundException {
        return new FileInputStream(file);
    }
}
