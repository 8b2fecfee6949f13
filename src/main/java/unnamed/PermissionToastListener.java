/*
 * Supplies the face-verification UI hooks. The alert hooks return their text unchanged, and the
 * scan-page close image uses 0 and is not placed on the left. On a permission request, it builds a
 * title and message naming the app and the requested permissions. It then overlays them as a toast
 * on the activity, hides the toast after the configured delay and records the event.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.dtf.face.api.IDTUIListener;
import com.dtf.face.baseverify.R;
import com.dtf.face.log.RecordService;
import com.dtf.face.ui.PermissionToastView;

import java.util.List;

public class PermissionToastListener implements IDTUIListener {
    @Override
    public int onPageScanCloseImage() {
        return 0;
    }

    @Override
    public boolean onIsPageScanCloseImageLeft() {
        return false;
    }

    @Override
    public String onAlertTitle(String message) {
        return message;
    }

    @Override
    public String onAlertMessage(String message) {
        return message;
    }

    @Override
    public String onAlertOKButton(String message) {
        return message;
    }

    @Override
    public String onAlertCancelButton(String message) {
        return message;
    }

    @Override
    public boolean onPermissionRequest(final Activity activity, List<String> permissions, String showRationale) {
        // Returns false without showing anything when there is no activity or the feature is
        // switched off.
        if (activity == null || !FacePermissionConfig.isEnabled) {
            return false;
        }
        String appName = AppUtils.getAppName(FaceVerifyManager.getInstance().getAppContext());
        String appNameConf = MultiLanManager.getGuideString(activity, -1, "authPermissionAPPName");
        // A configured app name is used only when it is non-empty and at most 10 characters; a
        // 12-character name is ignored and the app label is kept.
        if (!TextUtils.isEmpty(appNameConf) && appNameConf.length() <= 10) {
            appName = appNameConf;
        }
        // Each recognised permission adds its label followed by "、"; for audio and camera this
        // gives "Audio、Camera、", and substring later drops the trailing separator.
        final StringBuilder permissionName = new StringBuilder();
        if (permissions.contains("android.permission.RECORD_AUDIO")) {
            permissionName.append(MultiLanManager.getGuideString(activity, R.string.dtf_permission_audio, "authPermissionAudio"));
            permissionName.append("、");
        }
        if (permissions.contains("android.permission.CAMERA")) {
            permissionName.append(MultiLanManager.getGuideString(activity, R.string.dtf_permission_camera, "authPermissionCamera"));
            permissionName.append("、");
        }
        if (permissions.contains("media_projection")) {
            permissionName.append(MultiLanManager.getGuideString(activity, R.string.dtf_permission_screen_record, "authPermissionScreenEvidence"));
            permissionName.append("、");
        }
        // A configured title or message replaces the formatted default as a whole.
        String title = MultiLanManager.getGuideString(activity, -1, "authPermissionToastTitle");
        if (TextUtils.isEmpty(title)) {
            title = String.format(activity.getString(R.string.dtf_permission_title), permissionName.substring(0, permissionName.length() - 1));
        }
        String msg = MultiLanManager.getGuideString(activity, -1, "authPermissionToastMsg");
        if (TextUtils.isEmpty(msg)) {
            // The default message is built from the SDK name, the app name and the permission
            // list, in that order.
            String sdk_name = MultiLanManager.getGuideString(activity, R.string.dtf_permission_sdk_name, "authPermissionSDKName");
            msg = String.format(activity.getString(R.string.dtf_permission_content), sdk_name, appName, permissionName.substring(0, permissionName.length() - 1));
        }
        // The toast is added on top of the current content and is hidden after
        // timeoutMillis milliseconds. It is hidden, not removed, so it stays in the
        // window.
        final PermissionToastView permissionToastView = new PermissionToastView(activity, title, msg);
        // The toast spans the full width, takes only its own height, and is added on top of the
        // existing content view.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        activity.getWindow().addContentView(permissionToastView, lp);
        permissionToastView.postDelayed(new Runnable() {
            @Override
            public void run() {
                permissionToastView.setVisibility(View.GONE);
            }
        }, FacePermissionConfig.timeoutMillis);
        // Logs the text that was shown; returning true reports that the toast was displayed.
        RecordService.getInstance().recordEvent(2, "showPermission", "title", title, "msg", msg);
        return true;
    }
}
