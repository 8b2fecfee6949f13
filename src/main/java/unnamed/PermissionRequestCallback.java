/*
 * Connects a business permission prompt to a PermissionRequester callback for one request type.
 * Each override first calls its superclass method. On reject it reports result 0 together with
 * whether a rationale should be shown, computed from the activity, the permissions and the stored
 * flag. On run it dispatches the grant, clears the pending record for the type, then reports
 * result 1 with true.
 */
package unnamed;

import android.app.Activity;

import com.amap.bundle.blutils.PermissionUtil;

public final class PermissionRequestCallback extends PermissionUtil.BusinessPermissionCallback {
    public final Activity activity;
    public final PermissionRequester.PermissionCallback callback;
    public final String[] permissions;
    public final PermissionRequester.PermissionType request;
    public final boolean showRationale;

    public PermissionRequestCallback(PermissionRequester.PermissionType request, PermissionRequester.PermissionCallback callback, Activity activity, String[] permissions, boolean z) {
        super();
        this.request = request;
        this.callback = callback;
        this.activity = activity;
        this.permissions = permissions;
        this.showRationale = z;
    }

    @Override
    public final void reject() {
        super.reject();
        this.callback.onRequestCallback(this.request, 0, PermissionRequester.shouldShowRationaleOrFlag(this.activity, this.permissions, this.showRationale));
    }

    @Override
    public final void run() {
        super.run();
        PermissionRequester.dispatchGranted(this.request);
        PermissionRequester.clearPending(this.request);
        this.callback.onRequestCallback(this.request, 1, true);
    }
}
