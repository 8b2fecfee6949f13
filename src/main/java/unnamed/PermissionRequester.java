/*
 * Maps each permission type to the Android permission strings it needs, checks whether they are
 * held, and asks for them through PermissionUtil. The outcome goes to a callback as a status code:
 * 1 for granted or nothing to ask, 0 for not granted, and -1 for a type that getPermissionsFor
 * rejects. openPermissionPage opens the scene permission guide page for a type and records the
 * type in a shared static set, so the same guide is not opened again until one of the clear or
 * handle methods removes it. The guide and report paths also send behaviour hits through the app's
 * behaviour service.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.AppInterfaces;
import com.amap.api.services.support.PairMapBuilder;
import com.amap.bundle.blutils.PermissionUtil;
import com.amap.bundle.mapstorage.MapSharePreference;
import com.amap.bundle.tools.permission.ScenePermissionGuidePage;
import com.autonavi.common.IPageContext;
import com.autonavi.common.PageBundle;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;

public final class PermissionRequester {
    /**
     * Raw set of PermissionType values whose guide page has been started; openPermissionPage adds
     * to it and returns at once for a member, and handleGranted, clearPending, clearRequested and
     * retryRequest take members out.
     */
    public static final HashSet requestedPermissions = new HashSet();

    public enum PermissionType {
        location,
        location_fine,
        microphone,
        storage,
        gpsService,
        camera,
        photos,
        calendar_write,
        calendar,
        bluetooth,
        audio_read,
        notification,
        satellite_beidou,
        satellite_tiantong,
        satellite_beidou_and_tiantong;

        /**
         * Returns a fresh array on each call with all fifteen constants in declaration order, so
         * callers may change it freely.
         */
        public static PermissionType[] getAll() {
            return new PermissionType[]{location, location_fine, microphone, storage, gpsService, camera, photos, calendar_write, calendar, bluetooth, audio_read, notification, satellite_beidou, satellite_tiantong, satellite_beidou_and_tiantong};
        }
    }

    public interface PermissionCallback {
        /**
         * status is 1, 0 or -1 as described for requestPermission; the reports made directly in
         * requestPermission pass backPermission as false.
         */
        void onRequestCallback(PermissionType permissionType, int type, boolean backPermission);
    }

    /**
     * True as soon as any permission in the array wants a rationale; a null activity or array, or
     * an API level below 23, gives false.
     */
    public static boolean shouldShowRationale(Activity activity, String[] permission) {
        if (activity != null && permission != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String str : permission) {
                if (activity.shouldShowRequestPermissionRationale(str)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * When forceUserFeedback is true, the result is true whatever the rationale check says.
     */
    public static boolean shouldShowRationaleOrFlag(Activity activity, String[] permission, boolean forceUserFeedback) {
        return shouldShowRationale(activity, permission) || forceUserFeedback;
    }

    /**
     * Returns the empty string for location, microphone and storage and null for every other type;
     * a null result keeps the type key out of the hit maps.
     */
    public static String getTypeParam(PermissionType type) {
        switch (type) {
            case location:
            case microphone:
            case storage:
                return "";
            default:
                return null;
        }
    }

    /**
     * Sends the guide event with a map that, as built here, holds at most the type key.
     */
    public static void logGuideHit(PermissionType type) {
        HashMap map = new HashMap();
        if (getTypeParam(type) != null) {
            map.put("type", getTypeParam(type));
        }
        if (!TextUtils.isEmpty("")) {
            map.put("status", "");
        }
        AppInterfaces.getBehaviorService().customHit("amap.P00589.0.B002", map);
    }

    /** A granted type needs its guide no more: it leaves the requested set. */
    public static void handleGranted(PermissionType type) {
        requestedPermissions.remove(type);
    }

    /** Reports the granted type. */
    public static void dispatchGranted(PermissionType type) {
        logTypeHit(type);
    }

    /** The guide page for the type is no longer waited on. */
    public static void clearPending(PermissionType type) {
        requestedPermissions.remove(type);
    }

    /** The type may be requested again. */
    public static void clearRequested(PermissionType type) {
        requestedPermissions.remove(type);
    }

    /** Opens the permission page for the type again, even though it was requested before. */
    public static void retryRequest(IPageContext pageContext, PermissionType type, boolean backPermission, String sceneSource, RequestCallback callback, int dialogStyle) {
        clearRequested(type);
        openPermissionPage(pageContext, type, backPermission, sceneSource, callback, dialogStyle);
    }

    /**
     * Sends the report event; its map always holds status and holds type only when getTypeParam
     * gives a value.
     */
    public static void logTypeHit(PermissionType type) {
        HashMap map = new HashMap();
        if (getTypeParam(type) != null) {
            map.put("type", getTypeParam(type));
        }
        map.put("status", "");
        if (!TextUtils.isEmpty("")) {
            map.put("name", "");
        }
        AppInterfaces.getBehaviorService().customHit("amap.P00589.0.B003", map);
    }

    /**
     * Returns -1 for gpsService and notification, which have no mapping, and 1 when PermissionUtil
     * gives no array to check. Otherwise it returns 1 or 0 according to
     * PermissionUtil.hasSelfPermission.
     */
    public static int checkPermissionStatus(Context context, @NonNull PermissionType permissionType) {
        String[] permissions;
        try {
            permissions = getPermissionsFor(permissionType);
        } catch (UnsupportedOperationException e) {
            return -1;
        }
        int type = 1;
        if (permissions == null) {
            return 1;
        }
        // From API 34, photos counts as granted on a partial grant as well as on a full one, since
        // users may allow access to only some photos.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && PermissionType.photos == permissionType) {
            PermissionUtil.PermissionState status = PermissionUtil.getPhotosPermission(context);
            if (!(status == PermissionUtil.PermissionState.PARTIAL_GRANTED || status == PermissionUtil.PermissionState.ALL_GRANTED)) {
                type = 0;
            }
        } else if (!PermissionUtil.hasSelfPermission(context, permissions)) {
            type = 0;
        }
        return type;
    }

    /**
     * Throws for gpsService and notification, the only constants without a case, and both calendar
     * types share WRITE_CALENDAR. Callers treat a null array from the PermissionUtil lookups as
     * nothing to ask for.
     */
    public static String[] getPermissionsFor(@NonNull PermissionType permissionType) throws UnsupportedOperationException {
        switch (permissionType) {
            case location_fine:
                return PermissionUtil.getFineLocationPermission();
            case location:
                return new String[]{"android.permission.ACCESS_COARSE_LOCATION"};
            case microphone:
                return new String[]{"android.permission.RECORD_AUDIO"};
            case storage:
                return new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
            case camera:
                return new String[]{"android.permission.CAMERA"};
            case calendar_write:
            case calendar:
                return new String[]{"android.permission.WRITE_CALENDAR"};
            case bluetooth:
                return PermissionUtil.getBluetoothPermission();
            case photos:
                return PermissionUtil.getPhotosPermission();
            case audio_read:
                return PermissionUtil.getReadAudioPermission();
            case satellite_beidou:
                return new String[]{"com.android.permission.SEND_BEIDOU_SMS", "com.android.permission.RECEIVE_BEIDOU_SMS"};
            case satellite_tiantong:
                return new String[]{"com.android.permission.SEND_TIANTONG_SMS", "com.android.permission.RECEIVE_TIANTONG_SMS"};
            case satellite_beidou_and_tiantong:
                return new String[]{"com.android.permission.SEND_BEIDOU_SMS", "com.android.permission.RECEIVE_BEIDOU_SMS", "com.android.permission.SEND_TIANTONG_SMS", "com.android.permission.RECEIVE_TIANTONG_SMS"};
            default:
                throw new UnsupportedOperationException("Unsupported permission type: " + permissionType);
        }
    }

    /**
     * Reports at once when the permission is held, unsupported or needs no strings. Otherwise it
     * hands the request to PermissionUtil.checkSelfPermission with a task that reports to the
     * callback later.
     */
    public static void requestPermission(@NonNull Activity activity, @NonNull PermissionType permissionType, @NonNull PermissionCallback permissionCallback) {
        String[] permissions;
        boolean permissionGranted;
        PermissionType permType = permissionType;
        PermissionCallback callback = permissionCallback;
        try {
            if (permType != PermissionType.notification) {
                PermissionType fineLocation = PermissionType.location_fine;
                // Both location types ask for the fine-location set, so the coarse entry for
                // location is used only for the grant check below.
                permissions = (permType == fineLocation || permType == PermissionType.location) ? getPermissionsFor(fineLocation) : getPermissionsFor(permType);
            } else {
                // Notification permission strings come from PermissionUtil; when it gives none,
                // the result is read from the system notification setting and nothing is
                // requested.
                permissions = PermissionUtil.getNotificationPermission();
                if (permissions == null) {
                    int status = 0;
                    if (NotificationPermissionUtil.isNotificationEnabled(activity)) {
                        status = 1;
                    }
                    callback.onRequestCallback(permType, status, false);
                    return;
                }
            }
        } catch (UnsupportedOperationException e) {
            callback.onRequestCallback(permType, -1, false);
            return;
        }
        if (permissions == null) {
            callback.onRequestCallback(permType, 1, false);
            return;
        }
        PermissionType coarseLocation = PermissionType.location;
        // From API 31, a coarse location request counts as granted when the coarse permission
        // alone is held, even though the fine set is what would be asked for.
        if (coarseLocation == permType && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionGranted = PermissionUtil.hasSelfPermission(activity.getApplicationContext(), getPermissionsFor(coarseLocation));
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE || PermissionType.photos != permType) {
            permissionGranted = PermissionUtil.hasSelfPermission(activity.getApplicationContext(), permissions);
        } else {
            PermissionUtil.PermissionState photosStatus = PermissionUtil.getPhotosPermission(activity.getApplicationContext());
            permissionGranted = photosStatus == PermissionUtil.PermissionState.PARTIAL_GRANTED || photosStatus == PermissionUtil.PermissionState.ALL_GRANTED;
        }
        for (String permission : permissions) {
            Objects.toString(permType);
        }
        if (permissionGranted) {
            callback.onRequestCallback(permType, 1, false);
        } else if (PermissionType.location_fine == permType && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            String[] finePermissions = PermissionUtil.getFineLocationPermission();
            // From API 31, fine location is asked for through a PermissionRequestTask under its
            // own name, with the rationale flag computed before the request is made.
            PermissionUtil.checkSelfPermission(activity, permType.name(), finePermissions, new PermissionRequestTask(permType, callback, activity, finePermissions, shouldShowRationale(activity, finePermissions)));
        } else if (PermissionType.bluetooth == permType) {
            int SDK_INT = Build.VERSION.SDK_INT;
            // From API 29, bluetooth asks for the fine-location set through an ApiLevelCallback
            // that wraps the caller's callback; below that level it is reported as granted without
            // asking.
            if (SDK_INT >= Build.VERSION_CODES.Q) {
                ApiLevelCallback bluetoothCallback = new ApiLevelCallback(SDK_INT, activity, callback, permType);
                String[] bluetoothPermissions = PermissionUtil.getFineLocationPermission();
                PermissionUtil.checkSelfPermission(activity, permType.name(), bluetoothPermissions, new PermissionRequestTask(permType, bluetoothCallback, activity, bluetoothPermissions, shouldShowRationale(activity, bluetoothPermissions)));
                return;
            }
            callback.onRequestCallback(permType, 1, false);
        } else {
            // Among the types that reach this branch, only location_fine, below API 31, is
            // renamed: it is requested and reported under the location name.
            PermissionType requestType = permType == PermissionType.location_fine ? PermissionType.location : permType;
            PermissionUtil.checkSelfPermission(activity, requestType.name(), permissions, new PermissionRequestCallback(requestType, callback, activity, permissions, shouldShowRationale(activity, permissions)));
        }
    }

    /**
     * Does nothing for a type already in the requested set. When pageContext is null it also does
     * nothing, unless the type is bluetooth, which gets -2 through the callback and never opens a
     * page.
     */
    public static void openPermissionPage(@NonNull IPageContext pageContext, @NonNull PermissionType permissionType, boolean backPermission, String sceneSource, @Nullable RequestCallback callback, int dialogStyle) {
        PageBundle bundle;
        if (requestedPermissions.contains(permissionType)) {
            return;
        }
        if (permissionType == PermissionType.bluetooth) {
            if (callback != null) {
                callback.onRequestCallback(-2);
            }
        } else if (pageContext != null) {
            if (permissionType == PermissionType.notification) {
                // When the shared preference spNotificationNotRecommend is true, the callback gets
                // 0 and the type is not recorded, so later calls check the preference again.
                if (new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences).getBooleanValue("spNotificationNotRecommend", false)) {
                    AppInterfaces.getBehaviorService().customHit("amap.P00589.0.B012", null);
                    if (callback != null) {
                        callback.onRequestCallback(0);
                    }
                    return;
                }
                // The notification path sends the guide event twice, once here with empty type and
                // status and once through logGuideHit.
                AppInterfaces.getBehaviorService().customHit("amap.P00589.0.B002", PairMapBuilder.of("type", "", "status", ""));
                logGuideHit(permissionType);
                // The type is recorded before the page starts, so a second call while the page is
                // open returns at the top.
                requestedPermissions.add(permissionType);
                bundle = new PageBundle();
                // The notification guide always uses dialog type 0 instead of dialogStyle and
                // stores settingCancelDialogShow with putObject rather than putBoolean.
                bundle.putInt("dialogType", 0);
                bundle.putObject("callback", callback);
                bundle.putObject("permissionType", permissionType);
                bundle.putObject("settingCancelDialogShow", backPermission);
                bundle.putString("sceneSource", sceneSource);
                pageContext.startPage(ScenePermissionGuidePage.class, bundle);
                return;
            }
            logGuideHit(permissionType);
            requestedPermissions.add(permissionType);
            bundle = new PageBundle();
            // Other types take the caller's dialogStyle and an empty permissionTipsDesc.
            bundle.putInt("dialogType", dialogStyle);
            bundle.putObject("callback", callback);
            bundle.putObject("permissionType", permissionType);
            bundle.putBoolean("settingCancelDialogShow", backPermission);
            bundle.putString("permissionTipsDesc", "");
            pageContext.startPage(ScenePermissionGuidePage.class, bundle);
        }
    }
}
