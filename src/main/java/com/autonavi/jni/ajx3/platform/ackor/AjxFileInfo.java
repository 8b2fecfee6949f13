package com.autonavi.jni.ajx3.platform.ackor;

/**
 * Java peer of the ajx engine's bundle files: the base directory, the diff (patch) directory and
 * the bundle list to load. The file lookups run in the engine.
 */
public class AjxFileInfo {

    public static final int FILE_INIT_MODE = 1;

    /**
     * How the engine opens the bundles; FILE_INIT_MODE reads them from the directories.
     */
    public static int initMode;

    public static boolean isDebug;

    public final String baseDir;

    public final String diffDir;

    public final String loadBundlePath;

    public AjxFileInfo(String baseDir, String diffDir, String loadBundlePath) {
        this.baseDir = baseDir;
        this.diffDir = diffDir;
        this.loadBundlePath = loadBundlePath;
    }

    public static native String getAllAjxFileBaseVersion();

    public static native String getAllAjxLatestPatchVersion();

    public static native String getLoadedDiffAjxFileVersion(String bundleName);

    public static native String getBundleName(String path);

    public static native int getLatestPatchIndex(String bundleName);

    public static native byte[] getFileDataByPath(String path, int patchIndex);

    public static native byte[] getFileDataByPath(String path);

    public static native void debugSetReadSource(boolean fromSource);

    public static native Parcel addPatch(String bundleName, String patchFile);

    public static native Parcel addPatchList(String patchListJson);
}
