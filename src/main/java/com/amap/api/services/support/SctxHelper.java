package com.amap.api.services.support;

/**
 * The SCTX helpers under their short names; SctxUtil does the work. a holds the SDK's packages,
 * b the SDK info once built.
 */
public final class SctxHelper {
    public static final String[] a = SctxUtil.sctxPackageNames;
    public static volatile SdkInfo b;

    private SctxHelper() {
    }

    /** Whether the caller runs on the main thread. */
    public static boolean a() {
        return SctxUtil.isMainThread();
    }

    /** The data in the encrypted form of an SCTX upload. */
    public static byte[] b(byte[] data) {
        return SctxUtil.encryptData(data);
    }
}
