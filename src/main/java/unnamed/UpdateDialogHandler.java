/*
 * Shows an update prompt when an intent cannot be handled. showUpdateDialog reads the stored
 * update URL and target version from shared preferences. If any value is missing, or the app is
 * already at or past that version, it shows a toast instead. Otherwise it builds a two-button
 * alert whose second button opens the update URL through the held Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.autonavi.minimap.common.R;
import com.valdevia.android.alert.api.IAlertService;
import com.valdevia.android.alert.api.IAlertViewClickListener;
import com.valdevia.android.alert.api.IDismissCallback;
import com.valdevia.android.localstorage.api.interfaces.ILocalStorageService;
import com.valdevia.android.toast.api.IToastService;
import com.valdevia.global.AMapAppGlobal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateDialogHandler {

    /**
     * Used to start the view intent when the update button is chosen.
     */
    public final Activity activity;

    public UpdateDialogHandler(Activity activity) {
        this.activity = activity;
    }

    public static Activity getActivity(UpdateDialogHandler handler) {
        return handler.activity;
    }

    /**
     * Every path returns true, whether a toast or the dialog was shown.
     */
    public boolean showUpdateDialog(Intent initIntent) {

        //校验app版本
        String appVersion = DeviceIdHelper.getAppVersion();
        SharedPreferences runtime = ((ILocalStorageService) ServiceLookup.getDefaultImpl(ILocalStorageService.class)).get(
                "SharedPreferences");
        String updateUrl = runtime.getString("updateUrl", "");
        String updateAppVersion = runtime.getString("updateAmapAppVersion", "");

        // A missing app version, update URL or target version shows the unsupported message, with
        // "XXXX" replaced by AppConfigs.getPageUrl(), and no dialog appears.
        if (TextUtils.isEmpty(appVersion) || TextUtils.isEmpty(updateUrl) || TextUtils.isEmpty(updateAppVersion)) {
            ((IToastService) ServiceLookup.getDefaultImpl(IToastService.class)).showLongToast(
                    AMapAppGlobal.getApplication().getString(R.string.intent_not_support_and_update).replace("XXXX",
                            AppConfigs.getPageUrl()));
            return true;
        } else {
            // Versions are compared part by part, as numbers. When the app is not
            // older than the stored update version, a toast is shown and no dialog appears.
            if (VersionUtils.compare(appVersion, updateAppVersion) >= 0) {
                ((IToastService) ServiceLookup.getDefaultImpl(IToastService.class)).showLongToast(
                        AMapAppGlobal.getApplication().getString(R.string.intent_not_support_current));
                return true;
            }
        }

        String updateMessage = AMapAppGlobal.getApplication().getString(R.string.intent_not_support_and_update).replace(
                "XXXX", AppConfigs.getPageUrl());
        JSONObject alertData = new JSONObject();
        // A JSONException is logged, and the alert is still shown with the fields added before it.
        try {
            alertData.put("title", ResourceUtils.getString4(R.string.update_remind));
            alertData.put("message", updateMessage);
            // The dialog cannot be cancelled, and back presses are routed to onBackClick instead
            // of closing it.
            alertData.put("cancelAble", false);
            alertData.put("interruptBackEvent", true);
            // Button order sets the indexes used in onItemClick: 0 is "not now" and 1 is "update".
            JSONArray btns = new JSONArray();
            btns.put(ResourceUtils.getString4(R.string.update_not_now));
            btns.put(ResourceUtils.getString4(R.string.update_to_latest));
            alertData.put("buttons", btns);
        } catch (JSONException e) {
            Logger7.logException(e);
        }
        ((IAlertService) ServiceLookup.getDefaultImpl(IAlertService.class)).showAlert(alertData.toString(),
                new IAlertViewClickListener() {
                    // Leaving this empty keeps the dialog open on back, since the alert intercepts
                    // the back event.
                    @Override
                    public void onBackClick(IDismissCallback dismissCallback, int index) {
                        // do nothing
                    }

                    @Override
                    public void onItemClick(IDismissCallback dismissCallback, int index) {
                        // The dialog is dismissed for either button before the index is checked.
                        dismissCallback.dismiss();
                        if (1 == index) {
                            Uri uri = Uri.parse(updateUrl);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            // A failure to start the view intent, such as no app being able to
                            // open the URL, is logged rather than thrown.
                            try {
                                getActivity(UpdateDialogHandler.this).startActivity(intent);
                            } catch (Exception ex) {
                                Logger7.logException(ex);
                            }
                        }
                    }
                });
        return true;
    }
}
