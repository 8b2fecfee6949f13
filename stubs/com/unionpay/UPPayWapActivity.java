// Stand-in for the pay SDK's UPPayWapActivity (not served by any registry reached here): the page
// that hosts the pay web flow. The member names are the SDK's own (it ships obfuscated), as the
// project's bridge calls them. Nothing is ever paid through it.
package com.unionpay;

import android.app.Activity;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

public class UPPayWapActivity extends Activity {
    /** The dialog on screen, if any. */
    public Object dialog;
    /** Requests sent by this page so far. */
    public static int o00o0o0o;
    /** The callback of the pending bridge call. */
    public Object o00ooo00;
    /** The web content view. */
    public View o0oo00o0o00oo;

    public UPPayWapActivity() {
    }

    /** The JSON reply of a bridge call: its code ("0" ok, "1" bad parameter, "2" app error), message and data. */
    public static String o0o0o00o0o00oo(String code, String msg, Object data) {
        JSONObject o = new JSONObject();
        try {
            o.put("code", code);
            o.put("msg", msg == null ? "" : msg);
            if (data != null) {
                o.put("data", data);
            }
        } catch (JSONException e) {
            return "{\"code\":\"2\"}";
        }
        return o.toString();
    }
}
