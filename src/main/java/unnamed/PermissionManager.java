package unnamed;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import com.valdevia.android.permission.api.IPermissionResultCallback;
import com.valdevia.android.permission.api.PermissionResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Asks the system for runtime permissions and answers each request once, when the activity hands
 * the result back (handlePermissionsResult). It remembers which permissions the user denied, and
 * which were denied for good ("don't ask again"), and tells grant listeners when a permission
 * they wait for is granted.
 */
public final class PermissionManager {
    private static final PermissionManager INSTANCE = new PermissionManager();
    /** Request codes must fit in the lower 16 bits. */
    private static final int FIRST_REQUEST_CODE = 0x4000;

    private final Map<Integer, PendingRequest> pending = new HashMap<>();
    private final Set<String> deniedByUser = new HashSet<>();
    private final Set<String> permanentlyDenied = new HashSet<>();
    private final Map<String, List<IPermissionResultCallback>> grantListeners = new HashMap<>();
    private int nextRequestCode = FIRST_REQUEST_CODE;

    private PermissionManager() {
    }

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    public void requestPermission(Activity activity, String permission, PermissionResultCallback callback) {
        requestPermissionsWithTip(activity, new String[]{permission}, null, callback);
    }

    public void requestPermissionWithTip(Activity activity, String permission, String rationale, PermissionResultCallback callback) {
        requestPermissionsWithTip(activity, new String[]{permission}, rationale, callback);
    }

    public void requestPermissionForApi(Activity activity, String permission, String rationale, PermissionResultCallback callback) {
        requestPermissionsWithTip(activity, new String[]{permission}, rationale, callback);
    }

    public void requestPermissions(Activity activity, String[] permissions, PermissionResultCallback callback) {
        requestPermissionsWithTip(activity, permissions, null, callback);
    }

    /**
     * Answers at once when everything is granted already; else asks the system for the missing
     * ones. On denial the callback hears onPermissionDenied with the rationale (when there is
     * one) before onResult.
     */
    public void requestPermissionsWithTip(Activity activity, String[] permissions, String rationale, PermissionResultCallback callback) {
        if (activity == null || permissions == null || permissions.length == 0) {
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(activity, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            int[] grants = new int[permissions.length];
            if (callback != null) {
                callback.onResult(new PermissionResult(permissions, grants, false));
            }
            return;
        }
        int requestCode;
        synchronized (pending) {
            requestCode = nextRequestCode++;
            if (nextRequestCode > 0xFFFF) {
                nextRequestCode = FIRST_REQUEST_CODE;
            }
            pending.put(requestCode, new PendingRequest(permissions, rationale, callback));
        }
        activity.requestPermissions(missing.toArray(new String[0]), requestCode);
    }

    /**
     * Takes the system's answer to one of our requests; null when the code is not ours.
     */
    public PermissionRequestResult handlePermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        PendingRequest request;
        synchronized (pending) {
            request = pending.remove(requestCode);
        }
        if (request == null) {
            return null;
        }
        Map<String, Integer> answers = new HashMap<>();
        for (int i = 0; permissions != null && i < permissions.length; i++) {
            answers.put(permissions[i], grantResults != null && i < grantResults.length
                    ? grantResults[i] : PackageManager.PERMISSION_DENIED);
        }
        int[] grants = new int[request.permissions.length];
        List<String> denied = new ArrayList<>();
        boolean rationale = false;
        for (int i = 0; i < request.permissions.length; i++) {
            String permission = request.permissions[i];
            Integer answer = answers.get(permission);
            boolean granted = answer != null ? answer == PackageManager.PERMISSION_GRANTED : isGranted(activity, permission);
            grants[i] = granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            if (granted) {
                deniedByUser.remove(permission);
                permanentlyDenied.remove(permission);
                notifyGranted(permission);
            } else {
                denied.add(permission);
                deniedByUser.add(permission);
                boolean showRationale = activity != null && activity.shouldShowRequestPermissionRationale(permission);
                rationale |= showRationale;
                if (!showRationale) {
                    permanentlyDenied.add(permission);
                }
            }
        }
        if (request.callback != null) {
            if (!denied.isEmpty() && request.rationale != null) {
                request.callback.onPermissionDenied(denied, request.rationale);
            }
            request.callback.onResult(new PermissionResult(request.permissions, grants, rationale));
        }
        return new PermissionRequestResult(requestCode, permissions, grantResults);
    }

    public boolean isGranted(Context context, String permission) {
        return context != null && permission != null
                && context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean hasPermission(Context context, String permission) {
        return isGranted(context, permission);
    }

    public boolean hasPermissions(Context context, String[] permissions) {
        if (permissions == null) {
            return false;
        }
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    public boolean isDeniedByUser(String permission) {
        return deniedByUser.contains(permission);
    }

    public boolean isPermanentlyDenied(String permission) {
        return permanentlyDenied.contains(permission);
    }

    /** Opens the app's page in the system settings, where permissions can be changed. */
    public void openPermissionSetting(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            Logger7.logException(e);
        }
    }

    /**
     * The listener hears once when the permission is granted; at once when it is granted already.
     */
    public void registerGrantListener(Context context, String permission, IPermissionResultCallback listener) {
        if (listener == null || permission == null) {
            return;
        }
        if (isGranted(context, permission)) {
            listener.onResult(new PermissionResult(new String[]{permission}, new int[]{PackageManager.PERMISSION_GRANTED}, false));
            return;
        }
        synchronized (grantListeners) {
            List<IPermissionResultCallback> listeners = grantListeners.get(permission);
            if (listeners == null) {
                listeners = new ArrayList<>();
                grantListeners.put(permission, listeners);
            }
            listeners.add(listener);
        }
    }

    /** 1 when the app may show notifications, else 0. */
    public int getNotificationStatus(Context context) {
        NotificationManager manager = context == null ? null
                : (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return manager != null && manager.areNotificationsEnabled() ? 1 : 0;
    }

    private void notifyGranted(String permission) {
        List<IPermissionResultCallback> listeners;
        synchronized (grantListeners) {
            listeners = grantListeners.remove(permission);
        }
        if (listeners != null) {
            PermissionResult result = new PermissionResult(new String[]{permission}, new int[]{PackageManager.PERMISSION_GRANTED}, false);
            for (IPermissionResultCallback listener : listeners) {
                listener.onResult(result);
            }
        }
    }

    private static final class PendingRequest {
        final String[] permissions;
        final String rationale;
        final PermissionResultCallback callback;

        PendingRequest(String[] permissions, String rationale, PermissionResultCallback callback) {
            this.permissions = permissions;
            this.rationale = rationale;
            this.callback = callback;
        }
    }
}
