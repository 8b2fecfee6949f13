package unnamed;

/**
 * Hands a permission request's result on to the callback it wraps.
 */
public final class PermissionCallbackProxy implements PermissionRequester.PermissionCallback {
    public final PermissionRequester.PermissionCallback callback;

    public PermissionCallbackProxy(PermissionRequester.PermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onRequestCallback(PermissionRequester.PermissionType permissionType, int type, boolean backPermission) {
        if (callback != null) {
            callback.onRequestCallback(permissionType, type, backPermission);
        }
    }
}
