/*
 * Receives the result of one permission request and forwards it to a PermissionRequester callback.
 * On grant, run records the group, dispatches the grant and then reports code 1. On refusal,
 * reject works out whether a rationale should be shown and reports code 0 with that flag.
 */
package unnamed;

import android.app.Activity;

import com.amap.bundle.blutils.PermissionUtil;

import java.util.HashSet;

public final class PermissionRequestTask extends PermissionUtil.BusinessPermissionCallback {
    public final PermissionRequester.PermissionType permissionGroup;
    public final PermissionRequester.PermissionCallback callback;
    public final Activity activity;
    public final String[] permissions;
    public final boolean showRationale;

    public PermissionRequestTask(PermissionRequester.PermissionType type, PermissionRequester.PermissionCallback callback, Activity activity, String[] permissions, boolean showRationale) {
        this.permissionGroup = type;
        this.callback = callback;
        this.activity = activity;
        this.permissions = permissions;
        this.showRationale = showRationale;
    }

    @Override
    public final void reject() {
        super.reject();

        HashSet requested = PermissionRequester.requestedPermissions;
        // Combines the system rationale check for these permissions with the caller's
        // showRationale flag.
        boolean showing = PermissionRequester.shouldShowRationaleOrFlag(activity, permissions, showRationale);
        callback.onRequestCallback(PermissionRequester.PermissionType.location_fine, 0, showing);

    }

    @Override
    public final void run() {
        super.run();

        // The grant is recorded and dispatched before the callback runs, so the callback already
        // sees the updated state.
        PermissionRequester.handleGranted(permissionGroup);
        PermissionRequester.dispatchGranted(permissionGroup);
        callback.onRequestCallback(permissionGroup, 1, true);
    }
}
