/*
 * Supports the debug tooling: it reads stored debug settings, shows a five-item assistant menu and
 * shows a JS error alert. Two static fields hold shared state. debugMode is the fallback for the
 * stored read-source mode. instance decides whether the menu can be shown and whether logging
 * reaches the delegate. showJsErrorAlert posts itself to the current activity's UI thread when it
 * is called from another thread, and it does nothing if no activity exists.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.valdevia.ajx3.assistant.AjxAssistantMenu;
import com.valdevia.android.alert.api.IAlertService;
import com.valdevia.android.alert.api.IAlertViewClickListener;
import com.valdevia.android.alert.api.IDismissCallback;
import com.valdevia.android.localstorage.api.interfaces.ILocalStorageService;
import com.valdevia.android.localstorage.api.namespace.SharePreferenceName;
import com.valdevia.global.AMapAppGlobal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DebugMenuHelper implements AjxAssistantMenu.OnMenuItemClickListener, View.OnLongClickListener {
    public static final String[] menuItems = {"IDE\n调试", "诊断", "返回", "扫码", "刷新"};
    public static int debugMode;
    public static DebugMenuHelper instance;
    public IpFileHelper delegate;

    public static int getLastReadSourceMode() {
        ILocalStorageService service = (ILocalStorageService) ServiceLookup.getDefaultImpl(ILocalStorageService.class);
        // The value comes from the "ajx_debugger" store, and debugMode is used only when
        // "mLastReadSourceFromMode" was never saved.
        return service.get("ajx_debugger").getInt("mLastReadSourceFromMode", debugMode);
    }

    public static void handleJsLoad(String str, boolean z) {
        // Only mode 2 forwards the flag, and the listed page path is skipped.
        if (debugMode == 2) {
            if (!"path://amap_bundle_globalvoice/src/card/globalvoice.page.js".equals(str)) {
                setDebugEnabled(z);
            }
        }
    }

    public static boolean isReadSourceOff() {
        // Only a stored or fallback mode of 0 makes this return true.
        return DebugMenuHelper.getLastReadSourceMode() == 0;
    }

    public static boolean isBiDebugEnabled() {
        return DebugToastConfig.isAjxToastEnabled();
    }

    @Override
    public boolean onLongClick(View view) {
        return false;
    }

    public static boolean shouldHandleUri(Uri uri) {
        return false;
    }

    public static void setDebugEnabled(boolean z) {
    }

    public static boolean isAjx3DebuggerEnabled() {
        return ((ILocalStorageService) ServiceLookup.getDefaultImpl(ILocalStorageService.class)).get(SharePreferenceName.SharedPreferences.toString()).getBoolean("ajx3_debugger", false);
    }

    public static void refreshDebugger() {
        MenuPermissionHelper.dismissMenu();
    }

    public static void resetDebugState() {
    }

    public static boolean logToDebugger(String str) {
        DebugMenuHelper debugMenuHelper = instance;
        if (debugMenuHelper != null) {
            debugMenuHelper.delegate.isIpValid(str);
            // control never continues past the delegate call
            throw null;
        }
        // With no instance, the state is reset and false is returned.
        resetDebugState();
        return false;
    }

    public static boolean isDebuggerReady() {
        return MenuPermissionHelper.isMenuShowing();
    }

    public static void onDebuggerUnavailable() {
    }

    public static void showDebugMenu() {
        // Without an instance there is no click listener for the menu, so the state is reset
        // instead.
        if (instance == null) {
            resetDebugState();
        } else {
            MenuPermissionHelper.showMenu(menuItems, AMapAppGlobal.getTopActivity(), instance);
        }
    }

    public static void showJsErrorAlert(String str, String str2) {
        // The alert is built on the main thread. A copy of the title is needed for the lambda
        // because str is reassigned below.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            Activity currentActivity = ActivityInitializer.getCurrentActivity();
            if (currentActivity != null) {
                String title = str;
                currentActivity.runOnUiThread(() -> showJsErrorAlert(title, str2));
            }
            return;
        }
        String message = str2;
        // A message longer than 80 characters, for example 81, gets a prefix that points to the JS
        // error log file under the SD root. Shorter messages are shown as they are.
        if (!TextUtils.isEmpty(str2) && str2.length() > 80) {
            message = "错误详见sd卡/" + AppConfigs.getSdRoot() + "/log/z_JsErrorLog.txt \n" + str2;
        }
        if (str == null) {
            str = "Error:js run exception!";
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("title", str);
            jSONObject.put("cancelAble", false);
            jSONObject.put("message", message);
            jSONObject.put("interruptBackEvent", true);
            JSONArray jSONArray = new JSONArray();
            jSONArray.put(ResourceUtils.getString4(android.R.string.copy));
            jSONArray.put(ResourceUtils.getString4(android.R.string.ok));
            jSONObject.put("buttons", jSONArray);
        } catch (JSONException e) {
            Logger7.logException(e);
        }
        ((IAlertService) ServiceLookup.getDefaultImpl(IAlertService.class)).showAlert(jSONObject.toString(), new IAlertViewClickListener() {
            @Override
            public void onBackClick(IDismissCallback iDismissCallback, int i) {
                iDismissCallback.dismiss();
            }

            @Override
            public void onItemClick(IDismissCallback iDismissCallback, int i) {
                // Index 0 is the copy button added first. It copies the original str2, without the
                // file prefix, and every button then dismisses the alert.
                if (i == 0) {
                    DeviceUtils.setClipboardText(str2);
                }
                iDismissCallback.dismiss();
            }
        });
    }
}
