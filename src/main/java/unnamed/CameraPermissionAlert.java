/*
 * Shows a blocking two-button alert saying the camera is unavailable on the current page and that
 * camera permission must be enabled in settings. The alert is described as a JSON string and
 * handed to the alert service. The click listener dismisses the alert and, only for the second
 * button, asks the permission service to open the permission settings screen.
 */
package unnamed;

import com.valdevia.android.alert.api.IAlertService;
import com.valdevia.android.alert.api.IAlertViewClickListener;
import com.valdevia.android.alert.api.IDismissCallback;
import com.valdevia.android.permission.api.IPermissionService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CameraPermissionAlert {
    public static void showCameraPermissionAlert(PageView pageView) {
        // The current page URL is wrapped in full-width brackets at the start of the message.
        String title = "【" + AppConfigs.getPageUrl() + "】无法使用相机功能，请在设置中开启相机权限";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("title", title);
            jsonObject.put("cancelAble", false);
            jsonObject.put("interruptBackEvent", true);

            // Button order sets the click index: cancel is 0 and go-to-settings is 1.
            JSONArray buttonClicks = new JSONArray();
            buttonClicks.put("取消");
            buttonClicks.put("去设置");

            jsonObject.put("buttons", buttonClicks);
        } catch (JSONException e) {
            // If building the JSON fails, the error is logged and the alert is still shown with
            // whatever fields were already set.
            Logger7.logException(e);
        }
        ((IAlertService) ServiceLookup.getDefaultImpl(IAlertService.class)).showAlert(jsonObject.toString(), new IAlertViewClickListener() {
                    @Override
                    public void onItemClick(IDismissCallback dismissCallback, int clickIndex) {
                        dismissCallback.dismiss();
                        // Index 1 is the go-to-settings button; any other index only dismisses.
                        if (clickIndex == 1) {
                            ((IPermissionService) ServiceLookup.getDefaultImpl(IPermissionService.class)).gotoPermissionSetting();
                        }
                    }

                    @Override
                    public void onBackClick(IDismissCallback callback, int dismissClickIndex) {
                    }
                }
        );

    }
}
