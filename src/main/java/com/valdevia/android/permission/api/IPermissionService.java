/*
 * Declares a permission service contract. Single or multiple permissions are requested, optionally
 * with an extra string, and the outcome comes back through an IPermissionResultCallback.
 * onRequestPermissionsResult takes an activity, a request code, permission names and grant
 * results, which is the shape Android uses for activity permission results, so an implementation
 * can be fed from that hook. The remaining methods are boolean and int queries about permissions,
 * location, audio, privacy and GPS, three void methods named for opening settings, and
 * buildWarning, which returns one String from a list of strings.
 */
package com.valdevia.android.permission.api;

import android.app.Activity;

import androidx.annotation.NonNull;

import java.util.List;

public interface IPermissionService {
    void requestPermission(@NonNull String permission, @NonNull IPermissionResultCallback callback);
    void requestPermission(@NonNull String[] moreInfos, @NonNull IPermissionResultCallback callback);
    void requestPermission(@NonNull String[] moreInfos, String extra, @NonNull IPermissionResultCallback callback);
    void requestPermission(@NonNull String permission, String extra, @NonNull IPermissionResultCallback callback);
    void requestPermissionForApi(@NonNull String permission, String extra, @NonNull IPermissionResultCallback callback);
    boolean hasSelfPermission(@NonNull String [] info);
    boolean hasSelfPermission(@NonNull String info);
    /**
     * permissions and grantResults are parallel arrays, the same pair PermissionResult's
     * constructor takes.
     */
    void onRequestPermissionsResult(@NonNull Activity activity, int requestCode, @NonNull String[] permissions,
                                    @NonNull int[] grantResults);
    void registerPermissionGrateListener(String pkgname, IPermissionResultCallback callback);
    int getRequestPermissionStatus(String permission);
    int isOpenNotification();
    void gotoPermissionSetting();
    void openWifiSetting();
    void openGpsSetting();
    int requestPermissionAction(String permission);
    boolean isLocationPermission(String permission);
    boolean agreedLocationPermission();
    boolean isAudioRecord(String permission);
    boolean isPrivacyAgreed();
    boolean isPermissionDeniedByUser(String permission);
    boolean isGpsOpen();
    String buildWarning(@NonNull List<String> info);

}
