/*
 * Runs a network fetch requested by page script and reports the result through callJs, using
 * textPair.second as the callback and textPair.first as "_action". execute reads options, starts
 * the fetch with the whole request JSON, and may show a progress dialog. handleFetchResult
 * dismisses that dialog, then either passes on the response, with an optional toast and back
 * navigation, or shows an error toast and returns a failure code. The dialog lives in one field
 * reused across calls.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.autonavi.utils.ui.CompatDialog;
import com.valdevia.android.network.api.INetworkService;
import com.valdevia.android.network.api.Result;
import com.valdevia.android.toast.api.IToastService;
import com.valdevia.global.AMapAppGlobal;
import com.valdevia.global.Callback;
import com.valdevia.jsaction.JavaScriptMethods;

import org.json.JSONException;
import org.json.JSONObject;

public class JsFetchAction extends JsAction {
    public ProgressDialog progressDialog;

    /**
     * str is the success message, i the goback count, i2 the alert's admin flag and str2 the fail
     * message.
     */
    private void handleFetchResult(final TextPair textPair, final JavaScriptMethods javaScriptMethods, final String str, final int i, final int i2, final String str2, Result result) {
        final int statusCode = result.getStatusCode();
        final String response = result.getResponse();
        // Dismissed before either branch, so success and failure both close the dialog.
        dismissProgressDialog();
        if (statusCode == 200) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("_action", textPair.first);
                jSONObject.put("content", response);
            } catch (JSONException e) {
                // A failed put is only logged; the partly filled object is still sent.
                ExceptionLogger.log(e);
            }
            javaScriptMethods.callJs(textPair.second, jSONObject.toString());
            // Without a success message, there is no toast and no back navigation even when goback
            // is set.
            if (str == null || "".equals(str)) {
                return;
            }
            ((IToastService) ServiceLookup.getDefaultImpl(IToastService.class)).showToast(str);
            // goback 2 calls goBackOrForward(-2); zero or negative values stay on the page.
            if (i > 0) {
                javaScriptMethods.goBackOrForward(-i);
                return;
            }
            return;
        }
        // admin 1 shows the fixed network-error toast and ignores the fail message; otherwise a
        // non-empty fail message is shown.
        if (i2 == 1) {
            ((IToastService) ServiceLookup.getDefaultImpl(IToastService.class)).showToast("网络异常，请稍后重试！");
        } else if (!TextUtils.isEmpty(str2)) {
            ((IToastService) ServiceLookup.getDefaultImpl(IToastService.class)).showToast(str2);
        }
        JSONObject jSONObject2 = new JSONObject();
        JSONObject jSONObject3 = new JSONObject();
        try {
            // -1: no network at all, -2: network present but the request failed
            if (!NetworkTypeUtil.isNetworkOnline(AMapAppGlobal.getApplication())) {
                jSONObject2.put("code", "-1");
            } else {
                jSONObject2.put("code", "-2");
            }
            jSONObject3.put("_action", textPair.first);
            // The code object goes in as a string, so the script gets nested JSON such as content
            // "{\"code\":\"-1\"}".
            jSONObject3.put("content", jSONObject2.toString());
            javaScriptMethods.callJs(textPair.second, jSONObject3.toString());
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    /**
     * Static accessor used by the cancel click listener to reach the dialog field.
     */
    public static ProgressDialog getProgressDialog(JsFetchAction jsFetchAction) {
        return jsFetchAction.progressDialog;
    }

    @Override
    public void execute(JSONObject jSONObject, final TextPair textPair) throws JSONException {
        final JavaScriptMethods javaScriptMethods = getJavaScriptMethods();
        if (javaScriptMethods == null) {
            return;
        }
        LifecycleHost jsActionContext = javaScriptMethods.getJsActionContext();
        // Only a live context whose tag is a PageView is served; otherwise nothing is fetched.
        if (jsActionContext == null || !jsActionContext.isAlive() || !(jsActionContext.getTag() instanceof PageView)) {
            return;
        }
        // optString and optInt give "" and 0 when keys are missing, so no dialog is shown and
        // there is no back navigation.
        String optString = jSONObject.optString("progress");
        final int optInt = jSONObject.optInt("goback");
        JSONObject optJSONObject = jSONObject.optJSONObject("alert");
        // Without an "alert" object, both messages stay null and admin stays 0.
        String str = null;
        String str2 = null;
        int i = 0;
        if (optJSONObject != null) {
            str = optJSONObject.optString("success");
            str2 = optJSONObject.optString("fail");
            i = optJSONObject.optInt("admin");
        }
        final String str4 = str;
        final int i2 = i;
        final String str3 = str2;
        ((INetworkService) ServiceLookup.getDefaultImpl(INetworkService.class)).fetch(jSONObject.toString(),
                result -> handleFetchResult(textPair, javaScriptMethods, str4, optInt, i2, str3, result));
        // A non-empty progress string becomes the dialog message; the dialog is shown after the
        // fetch has been started.
        if (optString == null || "".equals(optString)) {
            return;
        }
        showProgressDialog(optString, null);
    }

    /**
     * Does nothing when no dialog has been created.
     */
    public void dismissProgressDialog() {
        CompatDialog progressDialog = this.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Does nothing when there is no top activity or it is destroyed.
     */
    public void showProgressDialog(String str, final Callback.Cancellable cancellable) {
        Activity topActivity = AMapAppGlobal.getTopActivity();
        if (topActivity != null && !topActivity.isDestroyed()) {
            // Created once and then reused; str is used as the message only at creation.
            if (this.progressDialog == null) {
                this.progressDialog = new ProgressDialog(topActivity, str);
            }
            // Touching outside the dialog does not dismiss it; cancelling the dialog runs the
            // cancellable, if one was given.
            this.progressDialog.setCanceledOnTouchOutside(false);
            this.progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    Callback.Cancellable cancellable2 = cancellable;
                    if (cancellable2 != null) {
                        cancellable2.cancel();
                    }
                }
            });
            this.progressDialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The cancel control cancels and dismisses only when a cancellable was given
                    // and a dialog exists.
                    if (cancellable == null || JsFetchAction.getProgressDialog(JsFetchAction.this) == null) {
                        return;
                    }
                    cancellable.cancel();
                    JsFetchAction.getProgressDialog(JsFetchAction.this).dismiss();
                }
            });
            this.progressDialog.show();
        }
    }
}
