/*
 * Implements the cloud resource service interface with fixed answers and keeps no state beyond its
 * log tag. Every query returns null, an empty string or false. The registration, download, cancel
 * and path-lookup methods have empty bodies, so no listener or callback passed to them is ever
 * called. Only fetch and getBizFileInfo log, recording their argument before returning.
 */
package com.cynetia.navisdk.cloudres;

import androidx.annotation.NonNull;

import com.cynetia.navisdk.slog.SALog;

import unnamed.CloudResourceService;
import unnamed.FetchCallback;
import unnamed.PathCallback;
import unnamed.ResourceRequest;

public class CynetiaCloudResourceService implements CloudResourceService {

   private static final String TAG = "CynetiaCloudResourceService";

   public CynetiaCloudResourceService() {

   }

   public CloudResourceService.ResourceState getState() {
      return null;
   }

   public void registerCloudResState(CloudResourceService.StateListener listener) {

   }

   public void unregisterCloudResState(CloudResourceService.StateListener listener) {

   }

   /**
    * Returns an empty string for any bundle name, null included, without inspecting it.
    */
   public String getResourcePath(String bundleName) {
      return "";
   }

   public boolean isResourceEffect(String bundleName) {
      return false;
   }

   public boolean isResourceExist(String bundleName) {
      return false;
   }

   public boolean deleteRes(@NonNull String bundleName) {
      return false;
   }

   /**
    * Empty body: the callback receives no path, error or other call.
    */
   public void getPathWhenUse(@NonNull String bundleName, @NonNull PathCallback callback) {

   }

   @Override
   public boolean isSOLoaded(String bundleName, String sourceSoName) {
      return false;
   }

   public CloudResourceService.SoLoadResult loadSO(String bundleName, String soName) {
      return null;
   }

   public void getPath(ResourceRequest request, PathCallback callback) {

   }

   public boolean isBuiltIn(String bundleName, String version) {
      return false;
   }

   public void downloadRes(String bundleName, PathCallback callback) {

   }

   @Override
   public String fetch(String bundleName, FetchCallback callback) {
      // The log line is the only effect: the callback is not used and the returned id is always
      // empty.
      SALog.d(TAG, "fetch", "bundleName:" + bundleName);
      return "";
   }

   public void cancel(String bundleName) {

   }

   public String getPath(String bundleName) {
      return "";
   }

   public void getPath(String bundleName, PathCallback callback) {

   }

   @Override
   public CloudResourceService.BizFileInfo getBizFileInfo(String bizName) {
      // The bizName argument is logged under the label "bundleName".
      SALog.d(TAG, "getBizFileInfo", "bundleName:" + bizName);
      return null;
   }

   public void checkOrderIsAvailable(String bundleName, FetchCallback callback) {

   }
}
