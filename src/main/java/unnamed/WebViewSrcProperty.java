/*
 * Applies the src, documentString and reload attributes to an Ajx3WebView, and checks each URL
 * against safety configuration before loading it. updateAttribute sends each attribute to its
 * handler. setSrc records src and srcSet, and while srcSet is true documentString values are
 * ignored. checkAndLoadUrl reads a JSON config from WebViewPage, and its "type" chooses the check:
 * none, the stored safe-url list, the inline whiteList, or both. Results are 1 for allowed and 3
 * for blocked; checkWhiteList also returns 4 for no match, and checkSafeUrl may return 2.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.valdevia.ajx3.views.Ajx3WebView;
import com.valdevia.android.localstorage.api.interfaces.ILocalStorageService;
import com.valdevia.android.localstorage.api.namespace.SharePreferenceName;
import com.valdevia.webivew.page.WebViewPage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewSrcProperty extends BaseProperty<Ajx3WebView> {

    /**
     * True only while a non-empty src is held; it makes loadDocumentString a no-op.
     */
    public boolean srcSet = false;
    public String src = null;
    /**
     * Holds the constructor's view with its concrete type, so invokeJsError can be called on it.
     */
    public Ajx3WebView webView = null;

    public WebViewSrcProperty(@NonNull Ajx3WebView view, @NonNull IAjxContext ajxContext) {
        super(view, ajxContext);
        webView = view;
    }

    /**
     * The value must be a String, or the cast throws ClassCastException; null and empty strings
     * load nothing.
     */
    public final void loadDocumentString(Object value){
        // 优先判断 src 属性
        if (srcSet) {
            return;
        }
        if (value == null) {
            return;
        }
        final String docStr = (String)value;
        if (!TextUtils.isEmpty(docStr)) {
            mView.loadData(docStr, "text/html; charset=UTF-8", null);
        }
    }

    public final int checkWhiteList(JSONArray whiteList, String url) {
        if (whiteList == null || whiteList.length()<1) {
            return 4;
        }
        for (int i=0 ; i<whiteList.length() ; i++) {
            JSONObject rule = whiteList.optJSONObject(i);
            int state = rule.optInt("state");
            String ruleUrl = rule.optString("url");
            if (!TextUtils.isEmpty(ruleUrl)) {
                url = AppInfo.normalizeUrl(url);
                if (url.startsWith(ruleUrl)) {
                    if (state == 1) {
                        return 1;
                    } else {
                        return 3;
                    }
                }
            }
        }
        return 4;
    }

    /**
     * Only result 3 is reported, yet the url is still loaded when needLoad is 1, and 1 is returned
     * for every input.
     */
    public final int applyCheckResult(int checkResult, int needLoad, String url) {
        if (checkResult == 3) {
            reportInvalidUrl(url);
        }
        if (needLoad == 1) {
            mView.loadUrl(url);
        }
        return 1;
    }

    /**
     * Sends {"url": url} as a log string; any exception is logged and not rethrown.
     */
    public final void reportInvalidUrl(String url) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("url", url);
            AlcLogger.reportLogString("sdk", "safectl_invaild_url", jsonObject.toString());
        } catch (Exception e) {
            Logger7.logException(e);
        }
    }

    /**
     * Reads a JSON array under "white_list" from local storage; a missing or empty value, or an
     * empty array, gives 1. A prefix-matching rule with effectFlag 1 returns 2 for level 1, else
     * 1. With effectFlag 2 it does the same until endTime, then returns 3. A matching rule with
     * any other effectFlag does not return, and the loop goes on.
     */
    public final int checkSafeUrl(String url) {
        try {
            ILocalStorageService iks =
                    (ILocalStorageService) ServiceLookup.getDefaultImpl(ILocalStorageService.class);
            SharedPreferences sp =
                    iks.get(SharePreferenceName.safe_url_white_list.toString());
            String jsonStr = sp.getString("white_list", "");
            if (TextUtils.isEmpty(jsonStr)) {
                return 1;
            }
            JSONArray array = new JSONArray(jsonStr);
            if (array.length() < 1) {
                return 1;
            }
            // Overwritten on every rule, so only whether the last rule matched reaches the check
            // after the loop; e.g. [matching rule with effectFlag 0, non-matching rule] gives 3.
            boolean matchFailed= false;
            for (int i=0 ; i<array.length() ; i++) {
                JSONObject rule = array.getJSONObject(i);
                String ruleUrl = rule.optString("url");
                int level = rule.optInt("level");
                int effectFlag = rule.optInt("effectFlag");
                long endTime = rule.optLong("endTime");
                // endTime is compared with System.currentTimeMillis, so it is read as epoch
                // milliseconds.
                long currTime = System.currentTimeMillis();
                if (!TextUtils.isEmpty(ruleUrl) && url.startsWith(ruleUrl)) {
                    matchFailed = false;
                    if (effectFlag == 1) {
                        if (level == 1) {
                            return 2;
                        } else {
                            return 1;
                        }
                    } else if (effectFlag == 2) {
                        if (currTime <= endTime) {
                            if (level == 1) {
                                return 2;
                            } else {
                                return 1;
                            }
                        } else {
                            return 3;
                        }
                    }
                } else {
                    matchFailed = true;
                }
            }
            if (matchFailed) {
                return 3;
            }
        } catch (JSONException e) {
            // Only a JSONException is caught here, and the method then falls through to 1.
            Logger7.logException(e);
        }
        return 1;
    }

    /**
     * @param url url to check
     * @param needLoad 1 to load the url into the view
     * @return 1: allowed, 3: blocked by the white list
     */
    public int checkAndLoadUrl(String url, int needLoad) {
        // The url is mapped to itself before any check, so blocked urls also get a cache entry.
        DomainMapper cache = mView.getWebViewCache();
        if (cache != null) {
            cache.putMapping(url, url);
        }
        String urlControlConfig = WebViewPage.getSafeUrlControlConfig();

        // An empty config turns off all checking.
        if (TextUtils.isEmpty(urlControlConfig)) {
            if (needLoad == 1) {
                mView.loadUrl(url);
            }
            return 1;
        } else {
            try {
                JSONObject controlObj = new JSONObject(urlControlConfig);
                // optInt gives 0 when "type" is absent, so a config without a type loads without
                // checks.
                int checkType = controlObj.optInt("type");
                JSONArray whiteList = controlObj.optJSONArray("whiteList");
                if (checkType == 0) {
                    if (needLoad == 1) {
                        mView.loadUrl(url);
                    }
                    return 1;
                } else if (checkType == 1) {
                    // Type 1 uses only the stored list; applyCheckResult always returns 1.
                    return applyCheckResult(checkSafeUrl(url), needLoad, url);
                } else if (checkType == 2) {
                    // Type 2 computes both results first. A match in the inline whiteList decides
                    // the result: 1 loads the url, while 3 calls invokeJsError and does not load.
                    // With no match (4), the stored-list result is applied.
                    int safeUrlResult = checkSafeUrl(url);
                    int whiteListResult = checkWhiteList(whiteList, url);
                    if (whiteListResult == 1) {
                        if (needLoad == 1) {
                            mView.loadUrl(url);
                        }
                        return 1;
                    } else if (whiteListResult == 3) {
                        webView.invokeJsError();
                        return 3;
                    } else {
                        return applyCheckResult(safeUrlResult, needLoad, url);
                    }
                } else {
                    // Any other type uses only the inline whiteList and treats no match (4) as
                    // allowed.
                    int whiteListResult = checkWhiteList(whiteList, url);
                    if (whiteListResult == 1 || whiteListResult == 4) {
                        if (needLoad == 1) {
                            mView.loadUrl(url);
                        }
                        return 1;
                    } else if (whiteListResult == 3) {
                        webView.invokeJsError();
                        return 3;
                    }
                }
            } catch (JSONException e) {
                // If the config cannot be parsed, it is logged and the method returns 1 without
                // loading.
                Logger7.logException(e);
            }
        }
        return 1;
    }

    /**
     * Sends the stored src through the same checks again, with loading turned on.
     */
    public final void reloadSrc(){
        if (!TextUtils.isEmpty(src)) {
            checkAndLoadUrl(src, 1);
        }
    }

    /**
     * Null or empty clears src and srcSet; otherwise the value is stored and checked, then loaded.
     * A value that is not a String throws ClassCastException.
     */
    public final void setSrc(Object value){
        if (value == null) {
            src = null;
            srcSet = false;
            return;
        }
        String docStr = (String)value;
        if (!TextUtils.isEmpty(docStr)) {
            srcSet = true;
            src = docStr;
            checkAndLoadUrl(docStr, 1);
        } else {
            src = null;
            srcSet = false;
        }
    }

    @Override
    public void updateAttribute(String name, Object value) {
        // Unknown attribute names go to the base property.
        switch (name) {
            case "reload":
                reloadSrc();
                break;
            case "src":
                setSrc(value);
                break;
            case "documentString":
                loadDocumentString(value);
                break;
            default:
                super.updateAttribute(name, value);
                break;
        }
    }

}
