/*
 * Saves debug text to timestamped .txt files in a CustomOverlay folder: saveLog builds the path
 * with getLogSaveName and writes it through saveStringToFile.
 */
package com.cynetia.solution.overlay.test;

import com.cynetia.navisdk.utils.AdapterEnv;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CustomOverlayTester {
    /**
     * saveLog writes nothing while this is false.
     */
    private static final boolean enable = false;

    private static String getLogSaveName(String name) {
        File externalFilesDir = AdapterEnv.getApplication().getExternalFilesDir("CustomOverlay");
        // When external files storage is unavailable, getExternalFilesDir returns null and the
        // path falls back to internal storage.
        String file = externalFilesDir == null ?
                AdapterEnv.getApplication().getFilesDir().getAbsolutePath() + "/CustomOverlay" :
                externalFilesDir.getAbsolutePath();
        String concat = file + "/";
        // For tag "route" at millisecond 1234 this yields .../CustomOverlay/1234_route.txt.
        return concat + System.currentTimeMillis() + "_" + name + ".txt";
    }

    private static void writeLog(String content, String name) {
        saveStringToFile(content, getLogSaveName(name));
    }

    private static void saveStringToFile(String content, String path) {
        File file = new File(path);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(content.getBytes());
            fos.flush();
        } catch (IOException ignored) {
        }
    }

    public static void saveLog(String tag, String content) {
        if (!enable)
            return;

        writeLog(content, tag);
    }
}
