/*
 * Wraps a permission callback and filters the flags it passes on: 1 and -1 go through unchanged,
 * and 0 is forwarded as 0 when isReboot is true or as -2 otherwise. Any other flag, or a null
 * wrapped callback, is dropped.
 */
package unnamed;

public final class FilteredRequestCallback implements PermissionRequester.PermissionCallback {
    public final PermissionRequester.PermissionCallback callback;

    public FilteredRequestCallback(PermissionRequester.PermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onRequestCallback(PermissionRequester.PermissionType type, int flag, boolean isReboot) {
        if (callback == null) return;

        if (flag == 1 || flag == -1) {
            callback.onRequestCallback(type, flag, isReboot);
            return;
        }

        if (flag != 0) return;

        int refinedFlag = isReboot ? flag : -2;
        callback.onRequestCallback(type, refinedFlag, isReboot);
    }
}
