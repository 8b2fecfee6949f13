/*
 * Native checks whose code lives in the safexEx library, which is loaded once when the class is
 * first initialized.
 */
package com.mitefen.lib.safex;

import java.util.List;

public class SafeXNative {

    static {
        System.loadLibrary("safexEx");
    }


    public static native boolean isSUExist();

    public static native boolean isPortUsing(String ip, int port);

    public static native List<String> checkDynamKeys(List<String> filters);

    public static native List<String> checkFilesExistByPath(String filters, List<String> path);


}
