package unnamed;

import android.app.Activity;

import com.amap.bundle.blutils.PermissionUtil;

/**
 * Second step of a Bluetooth request: once the location step is answered, from API 31 the
 * Bluetooth permissions themselves are asked for; below that the location answer stands for the
 * Bluetooth one.
 */
public final class ApiLevelCallback implements PermissionRequester.PermissionCallback {
    public final int sdkInt;
    public final Activity activity;
    public final PermissionRequester.PermissionCallback callback;
    public final PermissionRequester.PermissionType permissionType;

    public ApiLevelCallback(int sdkInt, Activity activity, PermissionRequester.PermissionCallback callback, PermissionRequester.PermissionType permissionType) {
        this.sdkInt = sdkInt;
        this.activity = activity;
        this.callback = callback;
        this.permissionType = permissionType;
    }

    @Override
    public void onRequestCallback(PermissionRequester.PermissionType type, int result, boolean backPermission) {
        if (result == 1 && sdkInt >= 31) {
            String[] permissions = PermissionUtil.getBluetoothPermission();
            PermissionUtil.checkSelfPermission(activity, permissionType.name(), permissions, new PermissionRequestTask(permissionType, callback, activity, permissions, PermissionRequester.shouldShowRationale(activity, permissions)));
            return;
        }
        callback.onRequestCallback(permissionType, result, backPermission);
    }
}
