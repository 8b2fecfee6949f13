package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.minimap.ajx3.util.StringUtils;
import com.valdevia.ajx3.Ajx3DialogPage;
import com.valdevia.ajx3.Ajx3Page;
import com.valdevia.global.AMapAppGlobal;

import org.json.JSONObject;

public class PageRouter2 {

    public static void openPage(@NonNull PageView view, Class<? extends PageView> target, ValueStore args, int requestCode) {
        view.startPageForResult(target, args, requestCode);
    }

    /**
     * A null or empty pageUrl does nothing, not even the log. The branches are tested in order, so
     * a URL that matches none of them is logged but never opened.
     */
    public static void routeUrl(String pageUrl, String initAjxDataId, Object pageJsData, String retCallbackId, String productName, String prefix, String ajxDatas) {
        if (!TextUtils.isEmpty(pageUrl)) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("actionCode","111601004");
                jsonObject.put("page",pageUrl);
                jsonObject.put("action","onJsServiceOpenPage");
                // Concatenation turns a null pageJsData into the text "null" instead of leaving
                // the field out.
                jsonObject.put("param",""+pageJsData);
                jsonObject.put("isEmulator",EnvironmentUtils.reportForegroundEnvironment(AMapAppGlobal.getApplication()));
                AlcLogger.reportLogString("native","pageSwitch",jsonObject.toString());
            } catch (Exception e) {
                Logger7.logException(e);
            }
            if (SchemeValidator.isWebUrl(pageUrl) || pageUrl.startsWith(EnvironmentUtils.fallbackValue)) {
                openSchemeIntent(pageUrl, pageJsData);
            } else if (pageUrl.startsWith("appurl")) {
                // A null or empty pageJsData counts as no data; any other value is passed on in its
                // string form.
                if (pageJsData == null || "".equals(pageJsData)) {
                    String replaceUrl = pageUrl.substring(pageUrl.indexOf("://") + 3);
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(replaceUrl));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Activity activity = AMapAppGlobal.getTopActivity();
                    if (null != activity) {
                        activity.startActivity(intent);
                    }
                } else {
                    String tmp = String.valueOf(pageJsData);
                    SchemeHandler.handleScheme(tmp);
                }
            } else if (pageUrl.startsWith("path://")) {
                openAjx3Page(pageUrl,  initAjxDataId,  pageJsData,  retCallbackId,  productName,  prefix,  ajxDatas);

            } else if (EnvironmentUtils.isMultiCP2() && SchemeValidator.isSchemeUrl(pageUrl)) {
                String scheme = SchemeValidator.resolveScheme(pageUrl);
                openSchemeIntent(scheme, pageJsData);
            }
        }

    }


    /**
     * Builds an intent with data but no action, tags it with an owner extra, adds the extra data
     * as the "ajxData" string when it is non-null, and hands it to MapIntentHelper.
     */
    public static void openSchemeIntent(@NonNull String scheme,@Nullable Object addition) {
        Intent intent = new Intent();
        intent.setData(Uri.parse(scheme));
        intent.putExtra("owner","from_owner");
        if (addition != null) {
            intent.putExtra("ajxData", String.valueOf(addition));
        }
        MapIntentHelper.forwardIntentToMap(intent);
    }

    public static void setDebugMode(boolean isDebug) {
        AjxInitializer.setDebug(isDebug);
        AutoTrackManager.getInstance().reportAppStart(isDebug);
    }

    public static void openDialogPage(@NonNull PageStarter basePage, Class<?> pageClass, ValueStore valueStore) {
        basePage.startPageByClass(pageClass, valueStore);
    }

    public static void openAjx3Page(String pageUrl, String initAjxDataId, Object pageJsData, String retCallbackId, String productName, String prefix, String ajxDatas) {
        boolean isDialogPage = false;
        if (pageJsData != null) {
            try {
                // The cast needs pageJsData to be a String; any other type, or text that is not
                // JSON, throws, is logged and leaves isDialogPage false.
                JSONObject jsonObject = new JSONObject((String) pageJsData);
                if (jsonObject.has("isDialogPage")) {
                    String strFastStyle = jsonObject.getString("isDialogPage");
                    // Only a non-empty value that StringUtils.parseBoolean reads as true turns on
                    // dialog mode; a missing key keeps the full-page default.
                    if (!TextUtils.isEmpty(strFastStyle) && StringUtils.parseBoolean(strFastStyle)) {
                        isDialogPage = true;
                    }
                }
            } catch (Exception e) {
                Logger7.logException(e);
            }

        }

        ValueStore pageBundle = new ValueStore();
        pageBundle.putString("url", pageUrl);
        pageBundle.put("jsData", pageJsData);
        pageBundle.putString("pageId", retCallbackId);
        pageBundle.putString("env", initAjxDataId);
        pageBundle.putString("xmlUrl", productName);
        pageBundle.putString("cssUrl", prefix);
        pageBundle.putString("data", ajxDatas);

        // With no current session the container starts the page, and both kinds then go through
        // startPageByClass without a request code.
        PageView currentPage = ComponentRegistry.getCurrentSession();
        if (currentPage == null) {
            PageHost pageHost = PageRegistry.getContainer();
            if (pageHost != null) {
                if (isDialogPage) {
                    openDialogPage(pageHost, Ajx3DialogPage.class, pageBundle);
                } else {
                    openDialogPage(pageHost, Ajx3Page.class, pageBundle);
                }
            }
            return;
        }
        if (isDialogPage) {
            openDialogPage(currentPage, Ajx3DialogPage.class, pageBundle);
        } else {
            // Only this case starts a page for a result, with request code 99.
            openPage(currentPage, Ajx3Page.class, pageBundle, 99);
        }
    }
}
