package com.amap.api.services.support;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Writes and deletes the small files the SDK keeps.
 */
public final class FileHelper {
    private FileHelper() {
    }

    /**
     * Replaces the file's content with the text in UTF-8; false when it could not be written.
     */
    public static boolean write(File file, String content) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file, false)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            out.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean delete(File file) {
        return file != null && (!file.exists() || file.delete());
    }
}
