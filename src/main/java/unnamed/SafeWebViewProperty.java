/*
 * Applies ajx attributes to an Ajx3SafeWebView and gates URL loading with safe-URL control rules.
 * updateAttribute dispatches each key. src goes to setSrc, which records the URL in pendingSrc and
 * srcLoaded and then calls loadSafeUrl. reload replays pendingSrc, and documentString is ignored
 * while a src is set. loadSafeUrl reads a control config from WebViewPage and, depending on its
 * type, consults checkWhiteList (a list kept in local storage) and matchWhiteListState (the
 * config's whiteList array) before it either loads the URL or raises a JS error.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.valdevia.ajx3.views.Ajx3SafeWebView;
import com.valdevia.android.localstorage.api.interfaces.ILocalStorage;
import com.valdevia.android.localstorage.api.interfaces.ILocalStorageService;
import com.valdevia.android.localstorage.api.namespace.SharePreferenceName;
import com.valdevia.webivew.page.WebViewPage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SafeWebViewProperty extends BaseProperty<Ajx3SafeWebView> {
    public static final String KEY_ATTR_DOCUMENT_STRING = "documentString";
    public static final String KEY_ATTR_SRC = "src";
    public static final String KEY_ATTR_CLICK_GOBACK = "goBack";
    public static final String KEY_ATTR_HISTORY = "history";
    public static final String KEY_ATTR_RELOAD = "reload";
    public static final String KEY_ATTR_ENABLE_BRIDGE = "safeJSAction";
    public static final String KEY_ATTR_SAFE_BRIDGE = "safeBridge";
    /**
     * Holds the constructor's view; in this class it is used only for invokeJsError.
     */
    public Ajx3SafeWebView webView;
    /**
     * True while a non-empty src is set; setDocumentString checks it so inline HTML does not
     * replace a URL load.
     */
    public boolean srcLoaded = false;
    /**
     * Last non-empty src, kept so reloadSrc can repeat it; cleared when src becomes null or empty.
     */
    public String pendingSrc = null;
    /**
     * The storage namespace whose "white_list" key checkWhiteList parses as a JSON array.
     */
    public final ILocalStorage whiteListStorage;

    public SafeWebViewProperty(@NonNull Ajx3SafeWebView view, @NonNull IAjxContext context) {
        super(view, context);
        this.webView = view;

        whiteListStorage = ServiceLookup.getDefaultImpl(ILocalStorageService.class).get(SharePreferenceName.safe_url_white_list.toString());
    }

    @Override
    public void updateAttribute(String key, Object value) {
        switch (key) {
            case KEY_ATTR_DOCUMENT_STRING:
                setDocumentString(value);
                break;
            case KEY_ATTR_SRC:
                setSrc(value);
                break;
            case KEY_ATTR_RELOAD:
                reloadSrc();
                break;
            case KEY_ATTR_HISTORY:
                // Only the exact value "history" triggers getForwardList; any other value does
                // nothing.
                if (KEY_ATTR_HISTORY.equals(String.valueOf(value))) {
                    mView.getForwardList();
                }
                break;
            case KEY_ATTR_CLICK_GOBACK:
                if (null == value) {
                    return;
                }

                mView.clickGoBack(String.valueOf(value));
                break;
            case KEY_ATTR_ENABLE_BRIDGE:
                if (null == value) {
                    return;
                }

                mView.upDateAttrBridgeAble((String) value);
                break;
            case KEY_ATTR_SAFE_BRIDGE:
                if (null == value) {
                    return;
                }

                mView.upDateAttrFunction((String) value);
                break;
            default:
                // Keys not handled here fall back to the base property handling.
                super.updateAttribute(key, value);
        }
    }

    public final void setDocumentString(Object obj) {
        if (srcLoaded) {
            return;
        }

        if (null == obj) {//消息无效
            return;
        }

        String docuemntHtmlString = (String) obj;
        // An empty string is skipped, so it leaves the current content in place.
        if (!TextUtils.isEmpty(docuemntHtmlString)) {
            mView.loadData(docuemntHtmlString, "text/html; charset=UTF-8", null);
        }
    }

    /**
     * Scans entries in order and returns on the first one whose non-empty url is a prefix of the
     * URL after AppInfo.formatUrl: 1 if that entry's state is 1, otherwise 3. It returns 4 for no
     * match or for a null or empty array.
     */
    public final int matchWhiteListState(JSONArray whiteListArr, String url) {
        if (null != whiteListArr && whiteListArr.length() >= 1) {
            for (int i = 0; i < whiteListArr.length(); i++) {
                JSONObject jsonObject = whiteListArr.optJSONObject(i);
                int curState = jsonObject.optInt("state");
                String whiteUrl = jsonObject.optString("url");

                if (!TextUtils.isEmpty(whiteUrl)) {
                    url = AppInfo.formatUrl(url);

                    if (url.startsWith(whiteUrl)) {
                        return curState == 1 ? 1 : 3;
                    }
                }
            }
        }

        return 4;
    }

    /**
     * Always returns 1; level 3 only adds a report, so the URL is still loaded when reload is 1.
     */
    public final int handleAction(int level, int reload, String url) {
        if (level == 3) {
            reportInvalidUrl(url);
        }

        if (reload == 1) {
            mView.loadUrl(url);
        }

        return 1;
    }

    public final void reportInvalidUrl(String url) {
        try {
            JSONObject jo = new JSONObject();

            jo.put("url", url);
            // Errors while building or sending the report are caught, so reporting cannot
            // interrupt the load path.
            AlcLogger.reportLogString("sdk", "safectl_invaild_url", jo.toString());
        } catch (Exception e){
            // 埋点kv解析失败
        }
    }

    /**
     * 返回 level1、level2 或 3(未匹配或已过期)
     */
    public final int checkWhiteList(String url) {
        // An empty config returns 1. Entries are checked in order against the raw URL, which is
        // not formatted here. The first prefix match with effectFlag 1 returns 2 for level 1 and 1
        // otherwise. With effectFlag 2 the same applies while now <= endTime, and 3 after that
        // time.
        String configStr = whiteListStorage.getString("white_list", "");

        if (TextUtils.isEmpty(configStr)) {
            return 1;
        }

        try {
            JSONArray configArr = new JSONArray(configStr);

            if (configArr.length() < 1) {
                return 1;
            }
            // If no entry returns, allInvalid comes from the last entry alone: a non-matching last
            // entry yields 3, and a matching one with another effectFlag yields 1.
            boolean allInvalid = false;

            for (int i = 0; i < configArr.length(); i ++) {
                JSONObject config = configArr.getJSONObject(i);
                String siteUrl = config.optString("url");
                int level = config.optInt("level");
                int flag = config.optInt("effectFlag");
                long endTime = config.optLong("endTime");
                long currentTime = System.currentTimeMillis();

                if (!TextUtils.isEmpty(siteUrl) && url.startsWith(siteUrl)) {
                    if (flag == 1) {// 1代表生效
                        return level == 1 ? 2 : 1;
                    } else if (flag == 2) {// 2代表在endTime之前生效
                        if (currentTime <= endTime) {
                            return level == 1 ? 2 : 1;
                        } else {
                            return 3;
                        }
                    } else {
                        allInvalid = false;
                    }
                } else {
                    allInvalid = true;
                }
            }

            if (allInvalid) {
                return 3;
            }
        } catch (JSONException e) {
            // 配置解析失败时按默认级别处理
        }

        return 1;
    }

    /**
     * Returns 1 when the URL is allowed, and loads it if reload is 1. Returns 3 when it is blocked
     * and the JS error is raised. The cache maps the URL to itself before any check, so blocked
     * URLs are recorded too.
     */
    public int loadSafeUrl(String url, int reload) {
        DomainMapper cache = mView.getWebViewCache();
        if (null != cache) {
            cache.putMapping(url, url);
        }


        String configStr = WebViewPage.getSafeUrlControlConfig();

        // No control config means no gating at all.
        if (TextUtils.isEmpty(configStr)) {
            if (reload == 1) {
                mView.loadUrl(url);
            }

            return 1;
        } else {
            try {
                JSONObject safeControl = new JSONObject(configStr);
                int type = safeControl.optInt("type");
                JSONArray whiteList = safeControl.optJSONArray("whiteList");

                // Type 0 turns control off. Type 1 uses only the stored list, and handleAction
                // loads whatever the level is, reporting level 3.
                if (type == 0) {
                    if (reload == 1) {
                        mView.loadUrl(url);
                    }

                    return 1;
                } else if (type == 1) {
                    int actionLeve = checkWhiteList(url);

                    return handleAction(actionLeve, reload, url);
                } else if (type == 2) {
                    int blackListLevel = checkWhiteList(url);
                    int whiteListState = matchWhiteListState(whiteList, url);

                    if (whiteListState == 1) {
                        if (reload == 1) {
                            mView.loadUrl(url);
                        }
                        return 1;
                    } else if (whiteListState == 3) {
                        webView.invokeJsError();
                        return 3;
                    } else {
                        return handleAction(blackListLevel, reload, url);
                    }
                } else {
                    // Any other type checks only the whiteList: state 1 or no match loads, and a
                    // match with another state blocks.
                    int whiteListState = matchWhiteListState(whiteList, url);

                    if (whiteListState == 1 || whiteListState == 4) {
                        if (reload == 1) {
                            mView.loadUrl(url);
                        }
                    } else if (whiteListState == 3) {
                        webView.invokeJsError();
                        return 3;
                    }
                }
            } catch (JSONException e) {
                // 配置解析失败时按默认结果处理
            }
        }

        // Also reached after a JSONException, in which case 1 is returned although nothing was
        // loaded.
        return 1;
    }

    public final void reloadSrc() {
        if (!TextUtils.isEmpty(pendingSrc)) {
            // Runs the full safety check again rather than reloading the view directly.
            loadSafeUrl(pendingSrc, 1);
        }
    }

    public final void setSrc(Object obj) {
        // Clearing src also clears srcLoaded, which lets documentString take effect again.
        if (null == obj) {
            pendingSrc = null;
            srcLoaded = false;
            return;
        }

        String url = (String) obj;

        if (!TextUtils.isEmpty(url)) {
            srcLoaded = true;
            // The URL is stored before loading, so reload can repeat it even if loadSafeUrl blocks
            // it.
            pendingSrc = url;

            loadSafeUrl(url, 1);
        } else {
            pendingSrc = null;
            srcLoaded = false;
        }
    }
}
