/*
 * Handles the settings button on a permission guide page. It first records behavior hits, then
 * opens the screen that matches the page's dialog type: notification settings for type 0, location
 * source settings for type 2, and this app's details settings for every other type. Afterwards it
 * hides the page's content unless a cancel dialog is showing. For notification permissions it
 * records one more hit with the checkbox state.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.amap.AppInterfaces;
import com.amap.bundle.tools.permission.ScenePermissionGuidePage;
import com.amap.bundle.utils.ui.ToastHelper;

import java.util.HashMap;

public final class PermissionGuideClickListener implements View.OnClickListener {
    public final ScenePermissionGuidePage page;

    public PermissionGuideClickListener(ScenePermissionGuidePage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        ScenePermissionGuidePage.hitDialogButton(page);
        // Only dialog type 0 with a checkbox logs checkbox hits. The first hit is sent only when
        // the box is ticked, while the state hit is sent either way.
        if (page.dialogType == 0 && page.notRecommendCheckBox != null) {
            if (page.notRecommendCheckBox.isChecked()) {
                HashMap<String, String> typeMap = new HashMap<>();
                if (!TextUtils.isEmpty("")) {
                    typeMap.put("type", "");
                }
                AppInterfaces.getBehaviorService().customHit("amap.P00589.0.B011", typeMap);
            }
            String checkState = page.notRecommendCheckBox.isChecked() ? "已勾选" : "未勾选";
            HashMap<String, String> statusMap = new HashMap<>();
            statusMap.put("name", "");
            statusMap.put("status", checkState);
            AppInterfaces.getBehaviorService().controlHit("amap.P01901.0.D002", statusMap);
        }
        // This is set before any launch, so it stays true even when a launch below fails.
        page.settingClicked = true;
        if (page.dialogType == 0) {
            Activity activity = page.getActivity();
            NotificationPermissionUtil.openNotificationSettings(activity);
        } else if (page.dialogType == 2) {
            Activity activity = page.getActivity();
            try {
                Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                // The result returns to the activity's onActivityResult tagged with request code
                // 4098.
                activity.startActivityForResult(intent, 4098);
            } catch (Exception ex) {
                ex.printStackTrace();
                ToastHelper.showLongToast("");
            }
        } else {
            // Types 3 and 4 log the button text and checkbox state under different hit codes, then
            // share the app-details launch below. Any other type goes straight to that launch.
            boolean isChecked;
            if (page.dialogType == 3) {
                // A view that is not a TextView contributes empty text, and a missing checkbox
                // counts as unchecked.
                CharSequence btnText = v instanceof TextView ? ((TextView) v).getText() : "";
                if (page.notRecommendCheckBox != null) {
                    isChecked = page.notRecommendCheckBox.isChecked();
                } else {
                    isChecked = false;
                }
                ScenePermissionGuidePage.hitCheckBoxStatus(page, "B014", btnText, isChecked);
            } else if (page.dialogType == 4) {
                CharSequence btnText2 = v instanceof TextView ? ((TextView) v).getText() : "";
                if (page.notRecommendCheckBox != null) {
                    isChecked = page.notRecommendCheckBox.isChecked();
                } else {
                    isChecked = false;
                }
                ScenePermissionGuidePage.hitCheckBoxStatus(page, "B016", btnText2, isChecked);
            }
            Activity activity = page.getActivity();
            String pkg = activity.getPackageName();
            Intent localIntent = new Intent();
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            // The package URI carries this app's own package name, so the system opens this app's
            // details screen.
            localIntent.setData(Uri.fromParts("package", pkg, null));
            // NEW_TASK starts the settings screen in its own task.
            localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(localIntent);
            page.hitBehavior("controlHit", "去设置");

            if (page.permissionType == PermissionRequester.PermissionType.location_fine) {
                HashMap<String, String> attrMap = new HashMap<>();
                attrMap.put("name", "去设置");
                AppInterfaces.getBehaviorService().controlHit("amap.P00589.0.B019", attrMap);
            }
        }

        // The content stays visible while the cancel dialog is shown. Otherwise it is made
        // invisible but still keeps its layout space.
        if (!page.cancelDialogShown) {
            page.getContentView().setVisibility(View.INVISIBLE);
        }

        // This runs for every dialog type and reads the checkbox without a null check, so
        // notification pages are expected to provide one.
        if (page.permissionType == PermissionRequester.PermissionType.notification) {
            String checkState;
            if (!page.notRecommendCheckBox.isChecked()) {
                checkState = "未勾选";
            } else {
                checkState = "已勾选";
            }
            ScenePermissionGuidePage.hitNotificationDialog("去设置", page.sceneSource, checkState, "");
        }
    }
}
