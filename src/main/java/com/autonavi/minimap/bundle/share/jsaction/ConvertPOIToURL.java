/*
 * Returns a short-URL result to a JavaScript caller. MyShortUrlListener gets the short-URL
 * response and chooses either its value_url or null. It passes that value to sendUrlResult, which
 * wraps it in JSON under urlString and sends it through the adapter to the JS callback. The
 * listener holds its owning action only weakly.
 */
package com.autonavi.minimap.bundle.share.jsaction;

import com.amap.bundle.jsadapter.AbstractJsAction;
import com.amap.bundle.jsadapter.JsAdapter;
import com.amap.bundle.jsadapter.JsCallback;
import com.autonavi.common.Callback;
import com.autonavi.minimap.bundle.share.entity.ShortURLResponser;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConvertPOIToURL extends AbstractJsAction {
    /**
     * Does nothing when the adapter or the callback is null. With a null str, JSONObject.put drops
     * the key, so the script receives {}; with "x" it receives {"urlString":"x"}.
     */
    public static void sendUrlResult(JsAdapter jsAdapter, JsCallback jsCallback, String str) {
        if (!(jsAdapter == null || jsCallback == null)) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("urlString", str);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsAdapter.callJs(jsCallback.callback, jSONObject.toString());
        }
    }

    public static class MyShortUrlListener implements Callback<ShortURLResponser> {
        private JsCallback mCallback;
        private JsAdapter mJsMethod;
        /**
         * Held weakly, so a pending request does not keep the action alive. Each callback checks
         * it before replying, and nothing is sent once the action has been collected.
         */
        private WeakReference<ConvertPOIToURL> mOwner;

        public MyShortUrlListener(ConvertPOIToURL convertPOIToURL, JsAdapter jsAdapter, JsCallback jsCallback) {
            this.mOwner = new WeakReference<>(convertPOIToURL);
            this.mJsMethod = jsAdapter;
            this.mCallback = jsCallback;
        }

        public void error(Throwable th, boolean z) {
            if (this.mOwner.get() != null && this.mOwner.get() != null) {
                ConvertPOIToURL.sendUrlResult(this.mJsMethod, this.mCallback, null);
            }
        }

        public void callback(ShortURLResponser shortURLResponser) {
            if (this.mOwner.get() != null) {
                // A non-null mErrorMsg is treated as a failure and reported with a null URL, the
                // same as error().
                if (shortURLResponser.mErrorMsg != null) {
                    if (this.mOwner.get() != null) {
                        ConvertPOIToURL.sendUrlResult(this.mJsMethod, this.mCallback, null);
                    }
                } else {
                    String str = shortURLResponser.value_url;
                    if (this.mOwner.get() != null) {
                        ConvertPOIToURL.sendUrlResult(this.mJsMethod, this.mCallback, str);
                    }
                }
            }
        }
    }
}
