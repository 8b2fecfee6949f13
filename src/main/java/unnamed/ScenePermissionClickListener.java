/*
 * Handles the decline button of a permission guide page. It records the dialog hit, then,
 * depending on dialogType, saves the state of the page's checkbox and reports it. It then closes
 * the page with callback code 0 and sends decline analytics. Dialog types 0, 3 and 4 each store
 * the checkbox under a different key, and other types skip that step. Location and notification
 * permission types send one extra event each.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.amap.AppInterfaces;
import com.amap.api.services.support.CommonSettings;
import com.amap.bundle.mapstorage.MapSharePreference;
import com.amap.bundle.tools.permission.ScenePermissionGuidePage;

import java.util.HashMap;

public final class ScenePermissionClickListener implements View.OnClickListener {
    public final ScenePermissionGuidePage page;

    public ScenePermissionClickListener(ScenePermissionGuidePage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        ScenePermissionGuidePage.hitDialogButton(this.page);
        if (this.page.dialogType == 0 && this.page.notRecommendCheckBox != null) {
            if (this.page.notRecommendCheckBox.isChecked()) {
                HashMap<String, String> hashMap = new HashMap<>();
                if (!TextUtils.isEmpty("")) {
                    hashMap.put("type", "");
                }
                AppInterfaces.getBehaviorService().customHit("amap.P00589.0.B011", hashMap);
            }
            boolean isChecked = this.page.notRecommendCheckBox.isChecked();
            // For type 0, the checkbox state is stored as spNotificationNotRecommend in the
            // default shared preferences.
            new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences).putBooleanValue("spNotificationNotRecommend", isChecked);
            // The status label is the Chinese text for checked or unchecked, sent as the event's
            // status value.
            String status = this.page.notRecommendCheckBox.isChecked() ? "已勾选" : "未勾选";
            HashMap<String, String> statusMap = new HashMap<>();
            statusMap.put("name", "");
            statusMap.put("status", status);
            AppInterfaces.getBehaviorService().controlHit("amap.P01901.0.D002", statusMap);
        } else if (this.page.dialogType == 3 && this.page.notRecommendCheckBox != null) {
            CommonSettings settings = CommonSettings.Holder.INSTANCE;
            // Type 3 stores the location "don't remind" flag and type 4 the microphone one. Each
            // then reports the clicked view's text if it is a TextView, or an empty string
            // otherwise.
            settings.preferences.putBooleanValue("LocationPermissionNotRemind", this.page.notRecommendCheckBox.isChecked());
            ScenePermissionGuidePage page2 = this.page;
            ScenePermissionGuidePage.hitCheckBoxStatus(page2, "B014", view instanceof TextView ? ((TextView) view).getText() : "", page2.notRecommendCheckBox.isChecked());
        } else if (this.page.dialogType == 4 && this.page.notRecommendCheckBox != null) {
            CommonSettings settings2 = CommonSettings.Holder.INSTANCE;
            settings2.preferences.putBooleanValue("MicrophonePermissionNotRemind", this.page.notRecommendCheckBox.isChecked());
            ScenePermissionGuidePage page3 = this.page;
            ScenePermissionGuidePage.hitCheckBoxStatus(page3, "B016", view instanceof TextView ? ((TextView) view).getText() : "", page3.notRecommendCheckBox.isChecked());
        }

        // The page is closed before the analytics calls below, which still read fields of the
        // page.
        this.page.finishWithCallback(0);
        this.page.hitBehavior("controlHit", "暂不开启");
        if (this.page.permissionType == PermissionRequester.PermissionType.location_fine) {
            HashMap<String, String> hashMap2 = new HashMap<>();
            hashMap2.put("name", "暂不开启");
            AppInterfaces.getBehaviorService().controlHit("amap.P00589.0.B019", hashMap2);
        }
        if (this.page.permissionType == PermissionRequester.PermissionType.notification) {
            // The notification event reuses the checked or unchecked label together with the
            // page's scene source.
            ScenePermissionGuidePage.hitNotificationDialog("暂不开启", this.page.sceneSource, this.page.notRecommendCheckBox.isChecked() ? "已勾选" : "未勾选", "");
        }
    }
}
