/*
 * Reads user values from the shared preferences store obtained through ServiceLookup, returning
 * empty strings when a value is missing or unreadable.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.valdevia.android.localstorage.api.interfaces.ILocalStorageService;
import com.valdevia.android.localstorage.api.namespace.SharePreferenceName;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoHelper {
    public static String getUserAdCode() {
        return ((ILocalStorageService) ServiceLookup.getDefaultImpl(ILocalStorageService.class)).get(SharePreferenceName.SharedPreferences.toString()).getString("user_ad_code", "");
    }

    /**
     * The login token is stored as JSON: {"token":"abc"} returns abc, and an object without a
     * token key returns an empty string. Malformed text is logged and also gives an empty string.
     */
    public static String getLoginToken() {
        SharedPreferences preferences = ((ILocalStorageService) ServiceLookup.getDefaultImpl(ILocalStorageService.class)).get(SharePreferenceName.SharedPreferences.toString());
        String token = preferences.getString("login_token_key", "");
        if (TextUtils.isEmpty(token)) {
            return "";
        }
        try {
            JSONObject jsonObject = new JSONObject(token);
            return jsonObject.optString("token");
        } catch (JSONException e) {
            Logger7.logException(e);
            return "";
        }
    }
}
