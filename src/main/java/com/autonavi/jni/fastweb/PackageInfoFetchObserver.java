/*
 * Callbacks that receive remote info for a single package or for the whole list.
 */
package com.autonavi.jni.fastweb;

import java.util.List;

public interface PackageInfoFetchObserver {
   void onAllPackageRemoteInfoFetched (List<PackageInfo> list);

   void onPackageRemoteInfoFetched (PackageInfo packageInfo);

}
