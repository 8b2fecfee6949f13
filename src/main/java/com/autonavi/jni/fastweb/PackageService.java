/*
 * Static front for a native package manager that keeps no Java state. Each public method forwards
 * its argument unchanged to a private native method and returns nothing. Nothing here checks that
 * init ran before other calls or that destroy came last.
 */
package com.autonavi.jni.fastweb;

import androidx.annotation.WorkerThread;

import java.util.List;

public class PackageService {
  public static void init (String config) {
    nativeInit(config);
  }

  public static void fetchAllPackageInfo () {
    nativeFetchAllPackageInfo();
  }

  /**
   * The annotation only lets lint flag calls made on the main thread. The native call still runs
   * on the caller's thread until it returns.
   */
  @WorkerThread
  public static void clearCache () {
    nativeClearCache();
  }

  @WorkerThread
  public static void clearPackageCache (String packageName) {
    nativeClearPackageCache(packageName);
  }

  public static void destroy () {
    nativeDestroy();
  }

  public static void receiveMLResult (String result) {
    nativeReceiveMLResult(result);
  }

  private static native void nativeInit (String config);

  private static native void nativeFetchAllPackageInfo ();

  private static native void nativeUpdatePackage (String packageName, PackageDownloadObserver observer);

  private static native void nativeClearCache ();

  private static native void nativeClearPackageCache (String packageName);

  private static native PackageInfo nativeGetPackage (String packageName);

  private static native List<PackageInfo> nativeGetLocalPackages ();

  private static native void nativeDestroy ();

  private static native void nativeReceiveMLResult (String result);

  private static native void nativeSetPackageInfoFetchObserver (PackageInfoFetchObserver observer);

  private static native long nativeFetchPackage (String packageName, PackageDownloadObserver observer);
}
