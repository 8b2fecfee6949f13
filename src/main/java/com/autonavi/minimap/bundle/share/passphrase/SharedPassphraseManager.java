/*
 * Detects a share passphrase copied to the clipboard and acts on it. checkClipboard hands a
 * ClipTextTask to PriorityThreadPool, whose callback passes the text to parseClipText. When the
 * text holds a bracketed code, parseClipText sends it to the parse-code service through
 * parseShareText. A reply with code 1 and a data object clears the clipboard helper, then routes
 * the code on the UI thread to navigation tips, route-plan handling, the dialog-conflict queue or
 * openScheme. The one piece of shared state is the PassphraseClipboard held by the singleton
 * instance.
 */
package com.autonavi.minimap.bundle.share.passphrase;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.AppInterfaces;
import com.amap.api.services.support.PassphraseClipboard;
import com.amap.api.services.support.PassphraseData;
import com.amap.api.services.support.PriorityThreadPool;
import com.amap.api.services.support.ShowPassPhraseTask;
import com.amap.api.services.support.PassphraseLineBreak;
import com.amap.api.services.support.AosCenterHostCheck;
import com.amap.api.services.support.UiThreadPoster;
import com.amap.api.services.support.BundleServiceManager;
import com.amap.bundle.blutils.app.ConfigerHelper;
import com.amap.bundle.utils.ui.ToastHelper;
import com.amap.network.api.http.IHttpService;
import com.amap.network.api.http.body.RequestFormBody;
import com.amap.network.api.http.callback.Callback;
import com.amap.network.api.http.exception.NetworkException;
import com.amap.network.api.http.request.AosRequest;
import com.amap.network.api.http.response.Response;
import com.amap.network.api.http.response.ResponseBody;
import com.valdevia.global.AMapAppGlobal;
import com.autonavi.amap.manager.AMapServiceManager;
import com.autonavi.bundle.amaphome.api.IDialogConflictMgr;
import com.autonavi.bundle.amaphome.model.DialogConflictInfo;
import com.autonavi.bundle.routeplan.api.IRoutePlanService;
import com.autonavi.common.IPageContext;
import com.autonavi.common.utils.DebugConstant;
import com.autonavi.map.fragmentcontainer.page.utils.AMapPageUtil;
import com.autonavi.minimap.ajx3.Ajx;
import com.valdevia.ajx3.Ajx3Page;
import com.autonavi.minimap.bundle.maphome.service.IMainMapService;
import com.autonavi.minimap.bundle.share.passphrase.model.PassphraseResponse;
import com.autonavi.minimap.bundle.share.passphrase.param.ParseCodeParam;
import com.autonavi.minimap.drive.navi.IDriveNaviManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class SharedPassphraseManager {
    /**
     * Built with the application object, so the instance holds no page or activity.
     */
    public final PassphraseClipboard helper = new PassphraseClipboard(AMapAppGlobal.getApplication());

    public interface ClipTextCallback {
        void onObtain(String str);
    }

    /**
     * The JVM creates the instance when SingletonHolder is first touched, which gives lazy,
     * thread-safe construction without locking.
     */
    public static final class SingletonHolder {
        public static final SharedPassphraseManager INSTANCE = new SharedPassphraseManager();
    }

    /**
     * Returns true only when a drive-navigation manager exists, navigation is starting, and the
     * current page context is alive with a Context. In that case the tips for code i are shown and
     * the caller stops. In every other case it returns false and the caller goes on.
     */
    public static boolean tryShowNaviTips(int i) {
        IDriveNaviManager iDriveNaviManager = (IDriveNaviManager) AMapServiceManager.getService(IDriveNaviManager.class);
        if (iDriveNaviManager == null || !iDriveNaviManager.isStartingNavi()) {
            return false;
        }
        IPageContext pageContext = AMapPageUtil.getPageContext();
        if (pageContext == null || !pageContext.isAlive() || pageContext.getContext() == null) {
            return false;
        }
        iDriveNaviManager.showNaviTips(i, "");
        return true;
    }

    /**
     * The local isTaxiRouteOverPolling is true when the route-plan service reports
     * pageInNavigating() above 0, and z mirrors the static isTaxiRouteOverPolling(). With neither
     * set, the method returns false. Code 0 posts ShowPassPhraseTask(0). Code 1 also needs the
     * first flag, so code 1 with only taxi polling returns false. Code 2 shows a toast. Any other
     * code returns true without acting.
     */
    public static boolean handleRoutePlanCode(int i) {
        boolean isTaxiRouteOverPolling;
        boolean z = false;
        IRoutePlanService iRoutePlanService = (IRoutePlanService) BundleServiceManager.getInstance().getBundleService(IRoutePlanService.class);
        if (iRoutePlanService == null || iRoutePlanService.pageInNavigating() <= 0) {
            isTaxiRouteOverPolling = false;
        } else {
            isTaxiRouteOverPolling = true;
        }
        if (isTaxiRouteOverPolling()) {
            z = true;
        }
        if (!isTaxiRouteOverPolling && !z) {
            return false;
        }
        if (i == 0) {
            UiThreadPoster.post(new ShowPassPhraseTask(0));
        } else if (i == 1) {
            if (!isTaxiRouteOverPolling) {
                return false;
            }
            UiThreadPoster.post(new ShowPassPhraseTask(1));
        } else if (i == 2) {
            ToastHelper.showLongToast("");
        }
        return true;
    }

    /**
     * Both branches run the same ClipTextTask with a callback that hands the text to
     * parseClipText. Only the posting step differs by API level.
     */
    public final void checkClipboard() {
        // From API 29 the clipboard read is first posted through UiThreadPoster.post before the task runs on the
        // executor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            UiThreadPoster.post(new Runnable() {

                public final void run() {
                    PriorityThreadPool.getInstance().execute(new ClipTextTask(SharedPassphraseManager.this, new ClipTextCallback() {

                        @Override
                        public final void onObtain(String str) {
                            SharedPassphraseManager.this.parseClipText(str);
                        }
                    }));
                }
            });
        } else {
            PriorityThreadPool.getInstance().execute(new ClipTextTask(this, new ClipTextCallback() {

                @Override
                public final void onObtain(String str) {
                    SharedPassphraseManager.this.parseClipText(str);
                }
            }));
        }
    }

    public final void parseClipText(String str) {
        if (!TextUtils.isEmpty(str)) {
            // Line breaks from PassphraseLineBreak.get() are removed first, so a code split across
            // lines still matches. This cleaned text is what gets sent, and it is later appended
            // to the scheme.
            final String replace = str.replace(PassphraseLineBreak.get(), "");
            // A share code is wrapped in the brackets U+3010 and U+3011
            final int indexOf = replace.indexOf(12304);
            final int indexOf2 = replace.indexOf(12305);
            // The opening bracket must come first. In "x【ab】y" the indexes are 1 and 4, so the
            // text is parsed. In "】ab【" the close bracket at 0 comes before the open at 3, so
            // nothing is sent. The whole text, not just the bracketed part, goes to the service.
            if (indexOf >= 0 && indexOf2 > indexOf) {
                ParseCodeParam parseCodeParam = new ParseCodeParam();
                parseCodeParam.shareText = replace;
                parseShareText(parseCodeParam, new Callback() {

                    public final void onSuccess(@NonNull Response response) {
                        if (response != null) {
                            ResponseBody body = response.getBody();
                            if (body != null) {
                                final PassphraseResponse passphraseResponse = new PassphraseResponse();
                                String stringData = body.getStringData();
                                // Fields are read with opt methods, so a missing key gives a
                                // default instead of throwing. Only a body that is not a JSON
                                // object reaches the catch, leaving every field unset.
                                try {
                                    JSONObject jSONObject = new JSONObject(stringData);
                                    passphraseResponse.code = jSONObject.optInt("code");
                                    passphraseResponse.originalData = stringData;
                                    passphraseResponse.result = jSONObject.optBoolean("result");
                                    passphraseResponse.message = jSONObject.optString("message");
                                    passphraseResponse.errmsg = jSONObject.optString("errmsg");
                                    passphraseResponse.timestamp = jSONObject.optString("timestamp");
                                    passphraseResponse.version = jSONObject.optString("version");
                                    passphraseResponse.err_order_id = jSONObject.optString("err_order_id");
                                    passphraseResponse.reason = jSONObject.optString("reason");
                                    JSONObject optJSONObject = jSONObject.optJSONObject("data");
                                    if (optJSONObject != null) {
                                        PassphraseData passphraseData = new PassphraseData();
                                        passphraseData.fromJson(optJSONObject);
                                        passphraseResponse.data = passphraseData;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Only code 1 with a data object leads anywhere; every other reply
                                // is dropped.
                                if (passphraseResponse.code != 1) {
                                    if (DebugConstant.DEBUG) {
                                        int i = passphraseResponse.code;
                                        return;
                                    }
                                    return;
                                } else if (passphraseResponse.data != null) {
                                    // The clipboard is cleared here, before the routing is posted
                                    // to the UI thread.
                                    SharedPassphraseManager.this.helper.clear();
                                    UiThreadPoster.post(new Runnable() {

                                        public final void run() {
                                            int i;
                                            // Routing depends on the b string. If it contains
                                            // WatchFamily, both the navigation tips and the
                                            // route-plan check are skipped. If it contains qtrip,
                                            // code 2 is used for the tips and the route-plan check
                                            // is skipped. Otherwise the response's code a is tried
                                            // in both.
                                            boolean contains = passphraseResponse.data.b != null && passphraseResponse.data.b.contains("WatchFamily");
                                            boolean contains2 = passphraseResponse.data.b != null && passphraseResponse.data.b.contains("qtrip");
                                            if (!contains) {
                                                if (contains2) {
                                                    i = 2;
                                                } else {
                                                    i = passphraseResponse.data.a;
                                                }
                                                if (SharedPassphraseManager.tryShowNaviTips(i)) {
                                                    return;
                                                } else if (!contains2) {
                                                    // contains2 is always false at this point, so the
                                                    // argument is always data.a.
                                                    if (SharedPassphraseManager.handleRoutePlanCode(contains2 ? 2 : passphraseResponse.data.a)) {
                                                        return;
                                                    }
                                                }
                                            } else {
                                                PassphraseData passphraseData = passphraseResponse.data;
                                                StringBuilder sb = new StringBuilder();
                                                sb.append(passphraseResponse.data.b);
                                                sb.append("&codeType=").append(passphraseResponse.data.a);
                                                sb.append("&keepStack=").append(1);
                                                // For example, b = "s?x=1" with a = 3 becomes
                                                // "s?x=1&codeType=3&keepStack=1" before the common
                                                // branch below.
                                                passphraseData.b = sb.toString();
                                            }
                                            // Reached when no earlier handler returned. Code 0
                                            // goes to the dialog-conflict queue. Any other code
                                            // opens the b string as a scheme, with the cleaned
                                            // clipboard text appended when b is non-empty.
                                            if (passphraseResponse.data.a == 0) {
                                                SharedPassphraseManager.enqueueConflictDialog(passphraseResponse);
                                            } else if (!TextUtils.isEmpty(passphraseResponse.data.b)) {
                                                // Uri.encode escapes spaces and reserved characters,
                                                // so clipboard text "a b" is appended as
                                                // clipText=a%20b.
                                                try {
                                                    // The clipboard text is appended URI-encoded.
                                                    // If that throws, the scheme is opened
                                                    // without it.
                                                    SharedPassphraseManager.openScheme(passphraseResponse.data.b + "&clipText=" + Uri.encode(replace));
                                                } catch (Exception e) {
                                                    SharedPassphraseManager.openScheme(passphraseResponse.data.b);
                                                }
                                            } else {
                                                // An empty or null b still reaches openScheme, which
                                                // decides whether to open it.
                                                SharedPassphraseManager.openScheme(passphraseResponse.data.b);
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }

                    // A failed request is only logged in debug builds. There is no retry, and the
                    // clipboard is left as it was.
                    public final void onFailure(@Nullable Response response, @NonNull NetworkException networkException) {
                        if (DebugConstant.DEBUG) {
                            networkException.toString();
                        }
                    }
                });
            }
        }
    }

    /**
     * Does nothing for a null response or when no conflict manager is registered. The callback is
     * attached only after addToQueue accepts the entry.
     */
    public static void enqueueConflictDialog(PassphraseResponse passphraseResponse) {
        IDialogConflictMgr iDialogConflictMgr;
        if (passphraseResponse != null && (iDialogConflictMgr = (IDialogConflictMgr) AMapServiceManager.getService(IDialogConflictMgr.class)) != null) {
            DialogConflictInfo dialogConflictInfo = new DialogConflictInfo("PassphraseActivity", 1, "Passphrase");
            if (iDialogConflictMgr.addToQueue(dialogConflictInfo)) {
                dialogConflictInfo.callback = new IDialogConflictMgr.IConflictCallback() {
                };
            }
        }
    }

    public static void openScheme(String str) {
        // In debug builds an empty scheme is skipped. In release builds an empty one is still
        // opened, but a null one is skipped.
        if (str != null && (!TextUtils.isEmpty(str) || !DebugConstant.DEBUG)) {
            // Opens the scheme as an ACTION_VIEW intent through the main map service's page
            // context. Without that service or page context, nothing is opened.
            IMainMapService iMainMapService = (IMainMapService) BundleServiceManager.getInstance().getBundleService(IMainMapService.class);
            if (iMainMapService != null) {
                IPageContext pageContext = iMainMapService.getPageContext();
                if (pageContext != null) {
                    pageContext.startScheme(new Intent("android.intent.action.VIEW", Uri.parse(str)));
                }
            }
        }
    }

    private static void parseShareText(ParseCodeParam parseCodeParam, Callback callback) {
        IHttpService httpService = AppInterfaces.getHttpService();
        if (httpService != null) {
            // The host comes from the service config when AosCenterHostCheck.hasAosCenterHost() is true, and from the aos_sns_url
            // setting otherwise.
            String keyValue = AosCenterHostCheck.hasAosCenterHost() ? httpService.getHost("aos.center") : ConfigerHelper.getInstance().getKeyValue("aos_sns_url");
            AosRequest aosRequest = new AosRequest();
            // For a host H, the request goes to H followed by /ws/oss/operation/parse-code. It is
            // a POST form with one share_text field, a 5-second timeout and the channel and tid
            // sign keys. Without an HTTP service, nothing is sent and the callback never runs.
            aosRequest.setUrl(keyValue + "/ws/oss/operation/parse-code");
            aosRequest.setTimeoutSeconds(5.0d);
            aosRequest.addSignKey("channel", "tid");
            aosRequest.setMethod(AosRequest.METHOD_POST);
            RequestFormBody requestFormBody = new RequestFormBody();
            requestFormBody.addParam("share_text", parseCodeParam.shareText);
            aosRequest.setBody(requestFormBody);
            httpService.sendAos(aosRequest, callback);
        }
    }

    public static boolean isTaxiRouteOverPolling() {
        boolean z;
        IPageContext pageContext = AMapPageUtil.getPageContext();
        String str = null;
        // Returns true straight away when the current page is an Ajx3Page whose URL matches the
        // taxi route-over page, ignoring case.
        if (!(pageContext == null || !(pageContext instanceof Ajx3Page) || (str = ((Ajx3Page) pageContext).getAjx3Url()) == null)) {
            z = str.equalsIgnoreCase("path://amap_bundle_cloud_taxi/src/taxi_routeover/page/TaxiRouteOverPage.page.js");
        } else {
            z = false;
        }
        if (z) {
            return true;
        }
        // Otherwise reads the state JSON kept in Ajx memory storage under taxi_business_state. For
        // example, {"taxi":{"polling":"1"}} gives true. A missing taxi object or polling key
        // throws JSONException, which is printed and leaves the result false.
        String valueOf = (String) Ajx.getInstance().getMemoryStorage("taxi_business_state").getItem("state");
        if (!TextUtils.isEmpty(valueOf)) {
            try {
                z = "1".equals(new JSONObject(valueOf).getJSONObject("taxi").getString("polling"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return z;
    }
}
