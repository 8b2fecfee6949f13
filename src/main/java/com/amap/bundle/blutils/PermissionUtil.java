/*
 * Wraps Android runtime permissions and the special overlay and write-settings grants, opens the
 * app's system settings, and reports grant results to the behavior service. The
 * checkSelfPermission overloads all funnel into the five-argument form, which hands the request to
 * PermissionManager and passes its answer to PermissionCallback.callback, which then calls run or
 * reject. When the overlay or write-settings grant is missing, those checks open a system screen;
 * an Activity implementing PermissionCallbackListener gets the callback attached so it can deliver
 * the later answer. The static map sRelatedPermision lets holding a related permission count as
 * holding the requested one.
 */
package com.amap.bundle.blutils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.AppInterfaces;
import com.amap.api.services.support.PairMapBuilder;
import com.amap.api.services.support.PermissionGrants;
import com.amap.bundle.utils.ui.ToastHelper;
import com.valdevia.android.permission.api.PermissionResult;
import com.valdevia.global.AMapAppGlobal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.FlagConstants;
import unnamed.PermissionResultCallback;
import unnamed.PermissionManager;
import unnamed.PermissionRequester;
import unnamed.RequestCallback;

/**
 * Abstract and made only of static members, so it is used through the class itself and never
 * through an instance.
 */
public abstract class PermissionUtil {

    /**
     * Action name that handleRequestPermissionResult passes to notifyRequestPermissionResult when
     * the results include a location permission.
     */
    public static final String ACTION_RESPOND_LOCATION_PERMISSION = "respond_location_permission";
    public static final String EXTRA_PERMISSIONS = "extra_permissions";
    public static final String EXTRA_RESULTS = "extra_results";
    public static final int PERMISSIONSREQUEST = 1;
    public static final int PERMISSIONSREQUEST_INIT = 2;
    /**
     * Request codes handed to startActivityForResult by checkOverlayPermission (1702) and
     * checkWritingPermission (1701); they differ so the returning activity can tell the two
     * settings screens apart.
     */
    public static final int PERMISSION_REQUEST_CODE_OVERLAY = 1702;
    public static final int PERMISSION_REQUEST_CODE_WRITE_SETTINGS = 1701;
    public static final String READ_MEDIA_VISUAL_USER_SELECTED = "android.permission.READ_MEDIA_VISUAL_USER_SELECTED";
    public static final String SP_KEY_PERMISSION_PHONE_STATE_DIV = "permission_phone_state_div";
    public static final int UPSIDE_DOWN_CAKE = 34;

    public static boolean BasePermissionReady = false;

    private static PermissionRequester mPermissionRequestAndShowTips;
    /**
     * Maps a permission to one related permission; getPartialPermission reads it, and
     * addPermission treats holding the related one as enough. It is public and mutable and starts
     * empty, so entries must be put here before those checks run.
     */
    public static Map<String, String> sRelatedPermision = new HashMap();

    /**
     * Marker subtype with no extra behavior; isBusinessHandlePermission tells it apart from a
     * plain PermissionCallback by instanceof.
     */
    public static class BusinessPermissionCallback extends PermissionCallback {
    }

    /**
     * Subclasses override run for the granted path and reject for the refused one; both do nothing
     * by default.
     */
    public static class PermissionCallback {
        public void reject() {
        }

        public void run() {
        }

        /**
         * The no-argument form counts as a grant, so it always ends in run.
         */
        public void callback() {
            callback(true);
        }

        public void callback(boolean ret) {
            if (ret) {
                run();
            } else {
                reject();
            }
        }
    }

    /**
     * Implemented by an Activity that wants the overlay or write-settings answer; the check stores
     * the callback through attachCallback before starting the settings screen for a result.
     */
    public interface PermissionCallbackListener {
        void attachCallback(PermissionCallback callback);
    }

    public enum PermissionState {
        PARTIAL_GRANTED,
        ALL_GRANTED,
        DENIED;

        /**
         * Builds a new array on every call, in declaration order, so a caller may change it
         * without affecting other callers.
         */
        public static PermissionState[] asArray() {
            return new PermissionState[]{PARTIAL_GRANTED, ALL_GRANTED, DENIED};
        }
    }

    private static final String PERMISSION_CAMERA = "";
    private static final String PERMISSION_PHONE = "";
    private static final String PERMISSION_LOCATION = "";
    private static final String PERMISSION_AUDIO = "";
    private static final String PERMISSION_STORAGE = "";
    private static final String PERMISSION_CONTACTS = "";
    private static final String PERMISSION_SEND_SMS = "";
    private static final String PERMISSION_READ_SMS = "";
    private static final String PERMISSION_CALENDAR = "";
    private static final String PERMISSION_MEDIA_LOCATION = "";
    private static final String PERMISSION_BLUETOOTH = "";
    private static final String PERMISSION_READ = "";
    private static final String PERMISSION_WRITE = "";
    private static final String PERMISSION_COARSE = "";
    private static final String PERMISSION_FINE = "";
    private static final String PERMISSION_CONNECT = "";
    private static final String PERMISSION_SCAN = "";
    private static final String PERMISSION_ADVERTISE = "";
    private static final String PERMISSION_STATE = "";
    private static final String PERMISSION_CALL = "";
    private static final String PERMISSION_GRANTED = "";
    private static final String PERMISSION_DENIED = "";
    /**
     * A zero-length array shared by every getPermissionInit call.
     */
    private static final String[] PERMISSION_INIT = new ArrayList<String>().toArray(new String[0]);
    private static final String TAG = "PermissionUtil";

    @Deprecated
    public static boolean CheckSelfPermission(Activity activity, String[] strArr, PermissionCallback permissionCallback) {
        // Reaches the five-argument checkSelfPermission with no sln and request code 1.
        return checkSelfPermission(activity, strArr, permissionCallback);
    }

    /**
     * Returns true without touching the list when the permission, or its single related one from
     * sRelatedPermision, is already held. Otherwise it appends the permission and returns whether
     * the system would show a rationale for it.
     */
    @TargetApi(23)
    private static boolean addPermission(Activity activity, List<String> list, String str) {
        if (PermissionGrants.allGranted(activity, new String[]{str})) {
            return true;
        }
        // getPartialPermission is called twice and builds a fresh one-element array each time;
        // with a mapping from A to B and B granted, A is never added to the list.
        if (getPartialPermission(str) != null && PermissionGrants.allGranted(activity, getPartialPermission(str))) {
            return true;
        }
        list.add(str);
        if (activity.shouldShowRequestPermissionRationale(str)) {
            return true;
        }
        return false;
    }

    public static String buildWarning(List<String> list) {
        StringBuilder sb;
        int size = list.size();
        String str = "";
        // An empty list skips the joining and formatting and only appends str.
        if (size > 0) {
            StringBuilder sb2 = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                // The separator goes only between entries, so three permissions get two
                // separators.
                if (i != 0) {
                    sb2.append(str);
                }
                sb2.append(switchToMessage(list.get(i)));
            }
            sb = new StringBuilder();
            sb.append(String.format(str, sb2.toString()));
        } else {
            sb = new StringBuilder();
        }
        sb.append(str);
        return sb.toString();
    }

    private static List<String> buildTwoLocationPermission() {
        return null;
    }

    @TargetApi(23)
    public static boolean checkOverlayPermission(Context context, PermissionCallback cb) {
        boolean result = false;
        try {
            // Below API 23, or with overlays already allowed, result becomes true; otherwise the
            // user is sent to the system overlay screen for this package and result stays false.
            if (isMNC() && !Settings.canDrawOverlays(context)) {
                showLongToast("");
                Uri uri = Uri.parse("package:" + context.getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri);
                // Only an Activity that also implements PermissionCallbackListener, with a
                // non-null cb, gets the callback attached and code 1702; any other context just
                // starts the screen, and cb is then not called from here.
                if (context instanceof Activity && context instanceof PermissionCallbackListener && cb != null) {
                    PermissionCallbackListener.class.cast(context).attachCallback(cb);
                    Activity.class.cast(context).startActivityForResult(intent, PERMISSION_REQUEST_CODE_OVERLAY);
                } else {
                    context.startActivity(intent);
                }
            } else {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The callback fires here only on an immediate grant; a pending grant is left to the
        // activity holding the attached callback.
        if (result && cb != null) {
            cb.callback(true);
        }
        return result;
    }

    @TargetApi(23)
    public static boolean checkSelfPermission(Activity activity, String[] strArr, PermissionCallback permissionCallback, int i) {
        // Passes sln as null and forwards the request code as given.
        return checkSelfPermission(activity, null, strArr, permissionCallback, i);
    }

    public static void checkBluetoothPermission(Activity activity, PermissionCallback cb) {
    }

    public static boolean checkSelfPermission(Activity activity, String[] strArr) {
        // With no callback and request code 1, only the returned flag tells the caller anything.
        return checkSelfPermission(activity, strArr, null, 1);
    }

    public static boolean checkSelfPermission(Activity activity, String[] strArr, PermissionCallback permissionCallback) {
        return checkSelfPermission(activity, null, strArr, permissionCallback);
    }

    public static boolean checkSelfPermission(Activity activity, String sln, String[] strArr, PermissionCallback permissionCallback) {
        return checkSelfPermission(activity, sln, strArr, permissionCallback, 1);
    }

    private static void checkReadCalendar(List<String> permissions) {
    }

    public static boolean checkWritingPermission(Context context) {
        // With a null callback, this call yields only the returned flag and, when the grant is
        // missing, the settings screen.
        return checkWritingPermission(context, null);
    }

    /**
     * Follows the same flow as checkOverlayPermission, but uses Settings.System.canWrite, the
     * write-settings screen and request code 1701.
     */
    @TargetApi(23)
    public static boolean checkWritingPermission(Context context, PermissionCallback cb) {
        boolean result = false;
        try {
            if (isMNC() && !Settings.System.canWrite(context)) {
                showLongToast("");
                Uri uri = Uri.parse("package:" + context.getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, uri);
                if (context instanceof Activity && context instanceof PermissionCallbackListener && cb != null) {
                    PermissionCallbackListener.class.cast(context).attachCallback(cb);
                    Activity.class.cast(context).startActivityForResult(intent, PERMISSION_REQUEST_CODE_WRITE_SETTINGS);
                } else {
                    context.startActivity(intent);
                }
            } else {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (result && cb != null) {
            cb.callback(true);
        }
        return result;
    }

    /**
     * Every checkSelfPermission overload ends here. The app's permission manager answers at once
     * when every permission is held, else asks the system for the missing ones; the callback gets
     * the answer (run when all are granted, reject otherwise). True when all were held already.
     */
    @TargetApi(23)
    public static boolean checkSelfPermission(Activity activity, @Nullable String sln, String[] strArr, PermissionCallback permissionCallback, int i) {
        // Measured before the request, so the return value reflects the state at call time, not
        // the user's answer to any prompt.
        boolean granted = PermissionGrants.allGranted(activity, strArr);
        // The request is made even when everything is already granted; the outcome reaches the
        // caller only through permissionCallback.
        PermissionManager.getInstance().requestPermissions(activity, strArr, new PermissionResultCallback() {
            @Override
            public void onResult(PermissionResult result) {
                // With no callback the result is dropped; otherwise isAllAccept picks run or
                // reject.
                if (permissionCallback != null) {
                    permissionCallback.callback(result.isAllAccept());
                }
            }

            @Override
            public void onPermissionDenied(List<String> permissions, String statement) {
            }
        });
        return granted;
    }

    private static String[] getAllPhotosPermission() {
        return null;
    }

    public static String[] getBluetoothPermission() {
        return PermissionGrants.bluetoothPermissions();
    }

    public static String[] getFineLocationPermission() {
        return null;
    }

    public static String[] getNotificationPermission() {
        return null;
    }

    public static String[] getPermissionInit() {
        return PERMISSION_INIT;
    }

    public static PermissionState getPhotosPermission(@NonNull Context context) {
        return null;
    }

    public static String[] getPhotosPermission() {
        return null;
    }

    public static String[] getReadAudioPermission() {
        return null;
    }

    /**
     * Returns a one-element array holding the mapped permission, or null when the key is absent; a
     * key mapped to null yields an array containing null, not null itself.
     */
    private static String[] getPartialPermission(String str) {
        if (sRelatedPermision.containsKey(str)) {
            return new String[]{sRelatedPermision.get(str)};
        }
        return null;
    }

    public static List<String> getWarningWhiteList() {
        // Returns a new empty list on each call, so callers may add to it freely.
        return new ArrayList();
    }

    public static boolean gotoPermissionSetting(Context context) {
        // Returns false for a null context. Otherwise it opens this app's details screen in
        // settings; FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it.
        if (context == null) {
            return false;
        }
        String packageName = context.getPackageName();
        int flagValue = FlagConstants.FLAG_VALUE;
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                .setData(Uri.parse("package:" + packageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // If the details screen cannot be started, the general settings screen is opened
            // instead and false signals the fallback; an exception from this second start reaches
            // the caller.
            Intent intent2 = new Intent("android.settings.SETTINGS");
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent2);
            return false;
        }
    }

    public static void handleRequestPermissionResult(String[] strArr, int[] iArr) {
        // A null array skips everything. Each result is reported first, and the location
        // notification follows only when containsLocationPermission accepts the array.
        if (strArr != null && iArr != null) {
            reportBehaviorTracker(strArr, iArr);
            if (containsLocationPermission(strArr)) {
                notifyRequestPermissionResult(ACTION_RESPOND_LOCATION_PERMISSION, strArr, iArr);
            }
        }
    }

    public static boolean hasBluetoothPermission(Context context) {
        String[] bluetoothPermission = PermissionGrants.bluetoothPermissions();
        // A null list from PermissionGrants is treated as nothing to check and counts as held.
        if (bluetoothPermission == null) {
            return true;
        }
        return PermissionGrants.allGranted(context, bluetoothPermission);
    }

    public static boolean hasOneOrMorePermission(Context context, String[] strArr) {
        // Below API 23 permissions are granted at install time, so this returns true. Otherwise it
        // returns true at the first granted entry: {A, B} with only B granted gives true, while an
        // empty array gives false.
        if (!isMNC()) {
            return true;
        }
        for (String str : strArr) {
            if (context.checkSelfPermission(str) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    @TargetApi(29)
    public static boolean hasBackgroundLocation() {
        return true;
    }

    @TargetApi(23)
    public static boolean hasOverlayPermission(Context context) {
        if (!isMNC()) {
            return true;
        }
        return Settings.canDrawOverlays(context);
    }

    @TargetApi(23)
    public static boolean hasReadExternalStorage() {
        return true;
    }

    public static boolean hasSelfFineLocationPermission(Context context) {
        return true;
    }

    private static boolean isFineAndCoarsePermission(List<String> permissions) {
        return false;
    }

    @TargetApi(23)
    public static boolean hasSelfPermission(Context context, String permission) {
        // Before API 23 permissions are granted at install time, so this returns true without
        // asking the context.
        if (!isMNC()) {
            return true;
        }
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    @TargetApi(23)
    public static boolean hasSelfPermission(Context context, String[] permissions) {
        return PermissionGrants.allGranted(context, permissions);
    }

    @TargetApi(23)
    public static boolean hasWriteExternalStorage() {
        return true;
    }

    @TargetApi(23)
    public static boolean hasWritingPermission(Context context) {
        if (!isMNC()) {
            return true;
        }
        return Settings.System.canWrite(context);
    }

    public static boolean hasReadAudioPermission(Context context) {
        return true;
    }

    private static boolean containsLocationPermission(String[] strArr) {
        return false;
    }

    public static boolean isAndroidQOrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    private static boolean isBusinessHandlePermission(PermissionCallback permissionCallback) {
        // instanceof is false for null, so a null callback is not a business callback.
        if (permissionCallback instanceof BusinessPermissionCallback) {
            return true;
        }
        return false;
    }

    public static boolean isMNC() {
        // M is API level 23, where runtime permissions begin; the has* checks above use this to
        // return true at once on older systems.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    private static void notifyRequestPermissionResult(@NonNull String str, @NonNull String[] strArr, @NonNull int[] iArr) {
    }

    public static boolean partialPermisionCheck(String str, String[] strArr, int[] iArr) {
        return true;
    }

    @TargetApi(29)
    public static void requestBackgroundLocation(RequestCallback requestCallback) {
    }

    private static void requestPermissions(Activity activity, int action, List<String> permissionList, PermissionCallback cb) {
    }

    @TargetApi(23)
    public static void requestReadExternalStorage(RequestCallback requestCallback) {
    }

    @TargetApi(23)
    public static void requestWriteExternalStorage(RequestCallback requestCallback) {
    }

    private static void reportBehaviorTracker(String[] permissions, int[] grantResults) {
        // Arrays of different lengths are dropped whole rather than paired wrongly.
        if (permissions.length != grantResults.length) {
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            String str = permissions[i];
            // The permission name serves as both type and subtype.
            reportUT(str, str, grantResults[i]);
        }
    }

    private static void reportUT(String type, String subtype, int result) {
        Map<String, String> parames = PairMapBuilder.of("type", type, "subtype", subtype);
        // 0 is PackageManager.PERMISSION_GRANTED, so any other result, such as -1 for a denial, is
        // reported as PERMISSION_DENIED.
        parames.put("grantResult", result == 0 ? PERMISSION_GRANTED : PERMISSION_DENIED);
        AppInterfaces.getBehaviorService().controlHit("amap.P01372.0.D001", parames);
    }

    public static void showLimitedPhotoPicker(@NonNull Activity activity, @NonNull PermissionCallback permissionCallback) {
    }

    private static void showLongToast(String str) {
        ToastHelper.showLongToast(str);
    }

    private static String switchToMessage(String str) {
        return "";
    }

    public static void statsIfFineLocation() {
        Context context = AMapAppGlobal.getApplication();
        // hasSelfFineLocationPermission returns true for any context, so the first status string
        // is the one sent.
        String statusDesc = hasSelfFineLocationPermission(context) ? "\u5f00\u542f" : "\u672a\u5f00\u542f";
        Map<String, String> map = new HashMap<>();
        map.put("status", statusDesc);
        AppInterfaces.getBehaviorService().customHit("amap.P00589.0.B017", map);
    }
}
