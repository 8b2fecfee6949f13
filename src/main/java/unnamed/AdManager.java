/*
 * Runs the app-opening splash operation. loadOperation reads the cached service data, parses and
 * validates it, picks a display mode from videoWidth, reports a show event, then refreshes the
 * segment cache and reports the operation to the server. Every dismissal made here goes through
 * appStartListener, whose hasAppStarted flag lets adController.startDismiss run at most once per
 * AdManager. pauseAd and resumeAd reach only the ad kept in currentAd. The static helpers fetch
 * config, logging, event, file and migration services through ServiceLookup.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.valdevia.android.alc.api.IAlcService;
import com.valdevia.android.file.api.IFileManagerService;
import com.valdevia.android.migrate.api.IBundleMigrateService;
import com.valdevia.android.multicloud.api.IMultiCloudService;
import com.valdevia.android.multicloud.api.bean.ApiRequestConfig;
import com.valdevia.android.network.api.INetworkService;
import com.valdevia.android.network.api.Result;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdManager {

    public Activity activity;
    public AdCallback adCallback;
    public ViewGroup container;
    /**
     * Only appStartListener calls startDismiss here, and its flag limits that to one call; case 3
     * also hands it to GifAdController.
     */
    public DismissCallback adController;
    /**
     * Only case 2 of loadOperation sets this, so pauseAd and resumeAd do nothing for the other
     * display modes.
     */
    public SplashAd currentAd;
    /**
     * Once true, onAppStart ignores every later call; case 3 sets it directly so that no dismissal
     * is dispatched from here.
     */
    public boolean hasAppStarted = false;

    public AdManager(Activity activity, ViewGroup container, DismissCallback adController, AdCallback adCallback) {
        this.activity = activity;
        this.adController = adController;
        this.container = container;
        this.adCallback = adCallback;
    }

    /**
     * Goes through the listener so the hasAppStarted guard applies; every fallback path here
     * passes type 0.
     */
    public final void dispatchStart(int type) {
        appStartListener.onAppStart(type);
    }

    public void loadOperation() {
        try {
            // An exception while fetching, parsing, validating or showing is caught by the outer
            // catch.
            String adJsonData = AdDataCache.getServiceData();
            TaskInfo adData = AdDataCache.parseAdData(adJsonData);
            boolean validAdData = AdDataCache.validateAdData(adData);
            // Invalid data skips display and reporting and dismisses at once through
            // dispatchStart(0).
            if (validAdData) {
                AdDataCache.setGuideViewShown(true);
                SgManager.setDebug(true);
                AdDataCache.setAdEnabled(true);
                // With videoWidth 1 the segment count picks the controller, 2 keeps the ad and
                // calls adCallback.onSuccess, 3 shows a GIF, and any other value dismisses at
                // once; for example, videoWidth 1 with two segments goes to SplashAdController.
                switch (adData.videoWidth) {
                    case 1:
                        // Exactly one segment shows a plain SplashAd; any other count goes to
                        // SplashAdController.
                        if (adData.segments.size() == 1) {
                            new SplashAd(activity, container, adData, appStartListener).show();
                        } else {
                            new SplashAdController(activity, container, adData, appStartListener).showAd();
                        }
                        break;
                    case 2:
                        // Kept in currentAd so that pauseAd and resumeAd can reach its video.
                        currentAd = new SplashAd(activity, container, adData, appStartListener);
                        currentAd.show();
                        adCallback.onSuccess();
                        break;
                    case 3:
                        GifAdController gifAdController = new GifAdController(activity, container, adData, adController);
                        gifAdController.show();
                        // The GIF controller dismisses on its own, so later dispatches are held back.
                        hasAppStarted = true;
                        break;
                    default:
                        dispatchStart(0);
                        break;
                }

                // quality picks the identifier: 1 reports title as channelId, any other value
                // reports durationMillis as operationId. A failed put is only logged, and the
                // partly filled map is still reported.
                JSONObject map = new JSONObject();
                try {
                    if (adData.quality == 1) {
                        map.put("channelId", adData.title);
                    } else {
                        map.put("operationId", adData.durationMillis);
                    }
                    map.put("businessType", 11);
                    map.put("channel", adData.quality);
                    map.put("sort", adData.frameRate);
                } catch (Exception e) {
                    Logger7.logException(e);
                }
                // isDriver is true only when the "isDriver" config value parses as true, and
                // driver builds report under their own pair of event keys.
                if (isDriver()) {
                    reportEvent("dri-eventopenapppage", "eventopenapppage_show", map);
                } else {
                    reportEvent("openapppage", "show_eventopenapppage", map);
                }
                if (adData != null) {
                    List<SplashAdItem> segments = adData.segments;
                    if (segments != null && segments.size() > 0) {
                        // Multi-CP bundles skip only the preload; the cache update and the
                        // operation report still run.
                        if (!isMultiCp()) {
                            SplashAdItemCache.preload(adData.segments);
                        }
                        SplashAdItemCache.update(adData.segments);
                        // durationMillis is sent as the operationId, the same value the show event
                        // reports as operationId.
                        reportOperationData(adData.durationMillis);
                    }
                }
            } else {
                dispatchStart(0);
            }
        } catch (Exception e) {
            // Debug builds rethrow so the failure shows up; otherwise the splash is dismissed and
            // startup goes on.
            if (isDebug()) {
                throw new RuntimeException(e);
            } else {
                dispatchStart(0);
            }
        }
    }

    /**
     * Sends nothing when the app EID is null or empty. Otherwise it builds a JSON request
     * description for the network service: the URL comes from the "OPERATION_DATA_RETURN" config,
     * the method is POST, the sign fields are channel and _yy_eid, and the body holds operationId
     * and businessType 11.
     */
    public final void reportOperationData(long durationMillis) {
        String appEid = getAppEid();
        if (TextUtils.isEmpty(appEid)) {
            return;
        }
        JSONObject request = new JSONObject();
        try {
            IMultiCloudService multiCloudService = ServiceLookup.getDefaultImpl(IMultiCloudService.class);
            ApiRequestConfig config = multiCloudService.getApiRequestConfigByKey("OPERATION_DATA_RETURN");
            String url = config.getDomain() + config.getPath();
            String host = config.getHost();
            request.put("url", url);
            request.put("method", "post");

            JSONObject aosSign = new JSONObject();
            JSONArray urlArray = new JSONArray();
            urlArray.put("channel");
            urlArray.put("_yy_eid");
            aosSign.put("sign", urlArray);
            request.put("aosSign", aosSign);

            JSONObject body = new JSONObject();
            body.put("operationId", durationMillis);
            body.put("businessType", 11);
            request.put("body", body);

            // A Host header is added only when the config supplies a non-empty host.
            if (!TextUtils.isEmpty(host)) {
                JSONObject headers = new JSONObject();
                headers.put("Host", host);
                request.put("headers", headers);
            }
        } catch (JSONException ignore) {
        }
        // After a JSONException the partly filled request is still sent.
        INetworkService networkService = ServiceLookup.getDefaultImpl(INetworkService.class);
        // The result callback is empty, so the outcome of the report is not observed.
        networkService.fetch(request.toString(), (Result result) -> {
        });
    }

    public final AppStartListener appStartListener = new AppStartListener() {
        @Override
        public void onAppStart(int type) {
            boolean debug = isDebug();
            if (debug) {
                String message = "AdManager startApp mHasAppStarted:" + hasAppStarted;
            }
            // The first call wins: the flag is set before dismissing, so later calls are ignored
            // whatever their type.
            if (!hasAppStarted) {
                hasAppStarted = true;
                adController.startDismiss(type);
            }
        }
    };

    public static void notifyListener(String packageName) {
        AppInstallHandler installHandler = ServiceLookup.getDefaultImpl(AppInstallHandler.class);
        installHandler.installPackage(packageName);
    }

    public static String getAppEid() {
        AppContextProvider appContextProvider = ServiceLookup.getDefaultImpl(AppContextProvider.class);
        return appContextProvider.getAppContext().getConfig().getAppEid();
    }

    public static boolean isDebug() {
        AppContextProvider appContextProvider = ServiceLookup.getDefaultImpl(AppContextProvider.class);
        return appContextProvider.getAppContext().getConfig().isDebug();
    }

    public static String getConfigValue(String key) {
        AppContextProvider appContextProvider = ServiceLookup.getDefaultImpl(AppContextProvider.class);
        return appContextProvider.getAppContext().getConfig().getValue(key);
    }

    /**
     * The message is added in parentheses only when it is non-empty; desc "load" with message "ok"
     * logs "load  (ok)" under "paas.main" and "native".
     */
    public static void logDebug(String desc, String message) {
        StringBuilder builder = new StringBuilder();
        builder.append(desc);
        if (!TextUtils.isEmpty(message)) {
            builder.append("  (");
            builder.append(message);
            builder.append(")");
        }
        IAlcService alcService = ServiceLookup.getDefaultImpl(IAlcService.class);
        alcService.debug("paas.main", "native", builder.toString());
    }

    public interface AppStartListener {
        void onAppStart(int type);
    }

    public static void reportEvent(String key, String mKey, JSONObject data) {
        IAlcService alcService = ServiceLookup.getDefaultImpl(IAlcService.class);
        alcService.actionEventOnline(key, mKey, data, null);
    }

    public static File getExternalDir2() {
        IFileManagerService fileManagerService = ServiceLookup.getDefaultImpl(IFileManagerService.class);
        return fileManagerService.getExternalDir(null);
    }

    public static boolean isDriver() {
        String value = getConfigValue("isDriver");
        // parseBoolean gives false for null and for any value other than "true" in any letter
        // case.
        boolean result = Boolean.parseBoolean(value);
        return result;
    }

    public static Context getAppContext3() {
        AppContextProvider appContextProvider = ServiceLookup.getDefaultImpl(AppContextProvider.class);
        return appContextProvider.getAppContext().getContext();
    }

    public static boolean isMultiCp() {
        IBundleMigrateService migrateService = ServiceLookup.getDefaultImpl(IBundleMigrateService.class);
        return migrateService.isMultiCP();
    }

    public static String getYyEid3() {
        IBundleMigrateService migrateService = ServiceLookup.getDefaultImpl(IBundleMigrateService.class);
        return migrateService.getYyEid();
    }

    /**
     * Does nothing unless case 2 stored an ad; otherwise it calls the ad's updatePosition.
     */
    public void pauseAd() {
        if (currentAd != null) {
            currentAd.updatePosition();
        }
    }

    public void resumeAd() {
        if (currentAd != null) {
            currentAd.resumeVideo();
        }
    }
}
