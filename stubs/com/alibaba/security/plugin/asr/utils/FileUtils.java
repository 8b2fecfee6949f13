// Stand-in for the content-security SDK's FileUtils (its engine and service are not to be had here): only the members the project calls.
package com.alibaba.security.plugin.asr.utils;

public class FileUtils {
    public FileUtils() {
    }
    public static String unZip(java.lang.String a0, java.lang.String a1, boolean a2) {
        return null;
    }
    public static boolean isFileExist(java.lang.String a0) {
        return false;
    }
    public static void delete(java.lang.String a0) {
    }
}
