/*
 * Callbacks for one package download: progress, a failure code with message, received info,
 * availability, activity status, or that no download is needed.
 */
package com.autonavi.jni.fastweb;

public interface PackageDownloadObserver {
   void onPackageNoNeedToDownload (PackageInfo packageInfo);

   void onPackageFetchFail (int i, String s);

   void onInfoDidReceive (PackageInfo packageInfo);

   void onPackageDownloadProgress (double v);

   void onPackageAvailable (PackageInfo packageInfo);

   void onPackageActivityStatus (int i);

}
