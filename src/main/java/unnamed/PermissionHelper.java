/*
 * Permission utilities for a host app. They build rationale text for a denied permission, cache it
 * and broadcast it to observers, and map short permission keys to Android manifest permissions
 * with grant status codes. They also produce localized permission labels and combined tip strings.
 * Rationales are produced only while a cloud config flag enables them. showRationale fills a
 * static map keyed by manifest permission, which getRationale reads and removeRationale clears.
 * Observers attach through addRationaleObserver and receive the PermissionRationale as the notify
 * argument. Status lookups chain toSystemPermission, then checkPermissionStatus, then
 * getPermissionState.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.valdevia.android.cloud.api.ICloudConfigService;
import com.valdevia.permission.core.R;

import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONObject;

public class PermissionHelper {

    /**
     * A plain static HashMap with no synchronization. An entry stays until it is overwritten by a
     * later showRationale for the same permission or removed by removeRationale.
     */
    public static final HashMap<String, PermissionRationale> rationaleCache = new HashMap<>();
    /**
     * A single shared observable, so every registered observer hears about every rationale,
     * whatever the permission.
     */
    public static final RationaleObservable observable = new RationaleObservable();

    /**
     * Main entry to show rationale
     */
    public static void showRationale(final AppContext env, AudioHost activityProvider, @NonNull String permission,
                                     String rationaleMessage) {
        // Each call queries the cloud config service, so toggling the flag takes effect on the
        // next call.
        if (!isRationaleEnabled()) {
            return;
        }

        // Continues only for a permission that is currently denied; a granted one returns without
        // notifying or caching.
        if (ContextCompat.checkSelfPermission(env.getApplication(), permission) != PackageManager.PERMISSION_DENIED) {
            return;
        }
        //hasAlwaysDeniedPermission  是否包含android中定义的始终拒绝的权限
        boolean hasAlwaysDeniedPermission = PermissionManager.getInstance().isPermanentlyDenied(permission);
        //shouldShowRequestPermissionRationale 上一次弹窗权限被拒绝true 没有弹窗也是false
        boolean showRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(activityProvider.getActivity(), permission);
        // Decides, for the permanently denied branch only, whether observers are notified.
        boolean showToSetting = false;
        // The title comes from a Chinese template filled with the localized label. A permission
        // outside getPermissionLabel's list fills it with an empty string.
        String rationaleTitle = String.format("获取%s权限说明", getPermissionLabel(env.getApplication(), permission));

        if (TextUtils.isEmpty(rationaleMessage)) {
            // When the caller passes no message, the text from PermissionDescriptions is used
            // instead.
            rationaleMessage = PermissionDescriptions.getPermissionDescription(env, permission);
        }

        PermissionRationale rationale = new PermissionRationale(rationaleTitle, rationaleMessage);
        // 权限未被始终拒绝：通知观察者并缓存说明
        if (!hasAlwaysDeniedPermission) {
            // Notification happens before caching, so an observer calling getRationale during the
            // callback still sees the earlier entry for this permission, if any.
            observable.notifyRationaleChanged(rationale);
            rationaleCache.put(permission, rationale);
        } else {
            // 始终拒绝的权限：仅在 Android 11 及以上或需要展示说明时通知
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                showToSetting = true;
            } else {
                // pre-Android 11
                if (showRequestPermissionRationale) {
                    showToSetting = true;
                }
            }
            // Example: on API 29 a permanently denied permission for which
            // shouldShowRequestPermissionRationale returns false leaves showToSetting false.
            // Observers are not notified and the cache is not updated.
            if (showToSetting) {
                observable.notifyRationaleChanged(rationale);
                rationaleCache.put(permission, rationale);
            }
        }
    }

    /**
     * remove rationale observers.
     */
    public static void registerRationaleObserver(Observer observer) {
        observable.removeObserver(observer);
    }

    /**
     * Get the rationale by permission
     *
     * @param permission Android permission
     * @return The rationale cached in memory for given permission
     */
    public static PermissionRationale getRationale(String permission) {
        // Returns null when no rationale has been cached for this permission.
        return rationaleCache.get(permission);
    }

    /**
     * Return the human readable name of a permission
     *
     * @param context    Application context
     * @param permission The permission to lookup
     * @return The string representing the permission
     */
    public static String getPermissionLabel(Context context, String permission) {
        String permissionLabel = "";
        // Switching on a null String throws NullPointerException. The two location permissions
        // share one label and so do the two storage permissions. Any unlisted permission gives an
        // empty string.
        switch (permission) {
            case Manifest.permission.ACCESS_COARSE_LOCATION:
            case Manifest.permission.ACCESS_FINE_LOCATION:
                permissionLabel = context.getString(R.string.permission_location);
                break;
            case Manifest.permission.READ_PHONE_STATE:
                permissionLabel = context.getString(R.string.permission_phone);
                break;
            case Manifest.permission.READ_CONTACTS:
                permissionLabel = context.getString(R.string.permission_contacts);
                break;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                permissionLabel = context.getString(R.string.permission_storage);
                break;
            case Manifest.permission.CAMERA:
                permissionLabel = context.getString(R.string.permission_camera);
                break;
            case Manifest.permission.READ_SMS:
                permissionLabel = context.getString(R.string.permission_read_sms);
                break;
            case Manifest.permission.RECORD_AUDIO:
                permissionLabel = context.getString(R.string.permission_audio);
                break;
            default:
                break;
        }
        return permissionLabel;
    }

    /**
     * Remove the rationale from the cache.
     *
     * @param permission Android permission
     */
    public static void removeRationale(String permission) {
        rationaleCache.remove(permission);
    }

    public static String buildRationaleTip(AppContext env, List<String> permissions) {
        String permissionTips = "";
        // An empty list returns an empty string without reading any resources; a null list throws.
        if (!permissions.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            String permissionTipSplitter = env.getApplication().getString(R.string.permission_tip_splitter);
            // Example: for CAMERA and RECORD_AUDIO the builder holds the camera label, the
            // splitter and the audio label. That text is placed into the permission_tip template.
            for (int i = 0; i < permissions.size(); i++) {
                if (i != 0) {
                    builder.append(permissionTipSplitter);
                }
                builder.append(getPermissionLabel(env.getApplication(), permissions.get(i)));
            }
            permissionTips = String.format(env.getApplication().getString(R.string.permission_tip), builder.toString());
            // Any literal XXXX in the formatted tip is replaced by the app name from the
            // environment's config.
            permissionTips = permissionTips.replace("XXXX", env.getConfig().getAppName(env.getApplication()));
        }
        return permissionTips;
    }

    public static boolean hasLocationPermission(Context context) {
        boolean permissionRequested = true;
        // Below Android M there are no runtime checks, so the method returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int coarsePermission = context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
            int finePermission = context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
            // Both coarse and fine location must be granted.
            permissionRequested = (coarsePermission == PackageManager.PERMISSION_GRANTED)
                    && (finePermission == PackageManager.PERMISSION_GRANTED);
            if (permissionRequested) {
                // On MIUI devices an extra DeviceInfoUtils check can still turn the result to
                // false.
                if (DeviceInfoUtils.isXiaomiMiui()) {
                    if (!DeviceInfoUtils.hasFineLocationPermission(context)) {
                        permissionRequested = false;
                    }
                }
            }
        }
        return permissionRequested;
    }

    /**
     * 检查权限是否申请
     *
     * @return -1：不支持，0：未授权，1：已授权
     */
    public static int checkPermissionStatus(Context context, String permission) {
        // 转换为系统权限
        String systemPermission = toSystemPermission(permission);

        // Empty or unknown keys map to null and give -1, meaning unsupported.
        if (TextUtils.isEmpty(systemPermission)) {
            return -1;
        }

        // 权限已经通过
        if (TextUtils.equals(systemPermission, "backgroundLocation")) {
            // Below Android Q, toSystemPermission returns the key itself as a marker because there
            // is no separate background location permission, and that marker counts as granted. On
            // Q and above, the real permission is checked below.
            return 1;
        }

        boolean isGranted = PermissionManager.getInstance().isGranted(context, systemPermission);
        // Maps the boolean to the documented codes: 1 if granted, 0 if not.
        int status = isGranted ? 1 : 0;
        return status;
    }

    /**
     * 转换为系统权限
     *
     * @return String
     */
    public static String toSystemPermission(String permission) {
        // Null or empty input returns null, as unknown keys do through the default branch.
        if (TextUtils.isEmpty(permission)) {
            return null;
        }

        String systemPermission = null;
        switch (permission) {
            //相机
            case "camera":
                systemPermission = Manifest.permission.CAMERA;
                break;
            //定位权限
            case "location":
                // location maps to coarse location only, so a grant of fine location is not
                // checked here.
                systemPermission = Manifest.permission.ACCESS_COARSE_LOCATION;
                break;
            //后台定位权限
            case "backgroundLocation":
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    systemPermission = "backgroundLocation";
                } else {
                    systemPermission = Manifest.permission.ACCESS_BACKGROUND_LOCATION;
                }
                break;

            //读取设备信息
            case "phoneState":
                systemPermission = Manifest.permission.READ_PHONE_STATE;
                break;
            //拨打电话
            case "callPhone":
                systemPermission = Manifest.permission.CALL_PHONE;
                break;
            //写入图库
            case "writeStorage":
                systemPermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                break;
            //读取图库
            case "readStorage":
                systemPermission = Manifest.permission.READ_EXTERNAL_STORAGE;
                break;
            //录音权限
            case "recordAudio":
                systemPermission = Manifest.permission.RECORD_AUDIO;
                break;
            //照片权限
            case "photo":
                // photo shares WRITE_EXTERNAL_STORAGE with writeStorage, so the two keys always
                // report the same status.
                systemPermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                break;
            case "calendar":
                systemPermission = Manifest.permission.WRITE_CALENDAR;
                break;
            default:
                break;
        }
        return systemPermission;
    }



    /**
     * @return -1：不支持，0：未授权，1：已授权，2：不再询问
     */
    public static int getPermissionState(Activity activity, String permission) {
        // A -1 or 1 from checkPermissionStatus is returned as is; only 0 goes on to the rationale
        // check.
        int status = checkPermissionStatus(activity.getApplicationContext(), permission);
        if (status == -1) {
            return status;
        }

        boolean isGranted = status == 1;
        if (isGranted) {
            return status;
        }

        boolean neverTip = true;
        if (activity != null) {
            String systemPermission = toSystemPermission(permission);
            if (TextUtils.isEmpty(systemPermission)) {
                return -1;
            }
            // A denied permission for which the system reports no rationale is treated as never
            // ask again and gives 2; otherwise the result stays 0. Example: a permission that was
            // never requested also gets false here and so reports 2.
            neverTip = !ActivityCompat.shouldShowRequestPermissionRationale(activity, systemPermission);
        }
        status = neverTip ? 2 : status;
        return status;
    }

    public static void addRationaleObserver(Observer observer) {
        // The observer is added to the shared observable and later receives each
        // PermissionRationale as the update argument.
        observable.registerObserver(observer);
    }

    public static class PermissionRationale {
        public final String title;
        public final String message;

        public PermissionRationale(String title, String message) {
            this.title = title;
            // A null or empty message is stored as an empty string, while the title is kept
            // exactly as given.
            this.message = TextUtils.isEmpty(message) ? "" : message;
        }

        public String getTitle() {
            return this.title;
        }

        public String getMessage() {
            return this.message;
        }
    }

    /**
     * Used for notify onChanged.
     */
    public static class RationaleObservable extends Observable {
        public void removeObserver(Observer observer) {
            deleteObserver(observer);
        }

        public void registerObserver(Observer observer) {
            addObserver(observer);
        }

        public void notifyRationaleChanged(PermissionRationale rationale) {
            // Without setChanged, java.util.Observable's notifyObservers would skip every
            // observer.
            setChanged();
            this.notifyObservers(rationale);
        }
    }

    /**
     * 检测云控配置是否开启权限说明弹窗
     *
     * @return true：开启 false：未开启
     */
    public static boolean isRationaleEnabled() {
        boolean enable = false;
        ICloudConfigService cloudConfigService = (ICloudConfigService) ServiceLookup.getDefaultImpl(ICloudConfigService.class);
        // Reads the ajx_cloud_nativeCloud string config; a missing or empty value means the
        // rationale dialog is disabled.
        final String config = cloudConfigService.getStrConfig("ajx_cloud_nativeCloud", "");
        if (TextUtils.isEmpty(config)) {
            return false;
        }
        try {
            JSONObject baseJson = new JSONObject(config);
            JSONObject common = baseJson.optJSONObject("COMMON");
            if (common != null) {
                // Enabled only when COMMON.permissionDesDialogShow equals 1. A missing key counts
                // as 0, and a missing COMMON object leaves the result false.
                enable = common.optInt("permissionDesDialogShow", 0) == 1;
            }
        } catch (Exception e) {
            // Malformed JSON is logged and the result stays false.
            Logger7.logException(e);
        }
        return enable;
    }
}
