package com.amap.api.services.support;

/**
 * The SCTX helpers under their short names; SctxUtil does the work. packageNames holds the SDK's
 * packages, sdkInfo the SDK info once built.
 */
public final class SctxHelper {
    public static final String[] packageNames = SctxUtil.sctxPackageNames;
    public static volatile SdkInfo sdkInfo;

    private SctxHelper() {
    }

    /** Whether the caller runs on the main thread. */
    public static boolean isMainThread() {
        return SctxUtil.isMainThread();
    }

    /** The data in the encrypted form of an SCTX upload. */
    public static byte[] encrypt(byte[] data) {
        return SctxUtil.encryptData(data);
    }
}
