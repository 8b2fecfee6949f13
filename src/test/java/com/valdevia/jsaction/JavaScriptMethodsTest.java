package com.valdevia.jsaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.amap.api.services.support.Ajx3DefaultPage;
import com.valdevia.app.BehindConfig;
import com.valdevia.webivew.page.WebViewPage;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ComponentRegistry;
import unnamed.WebPageConfigItem;
import unnamed.ModuleManager;
import unnamed.SequenceListener;

/**
 * Behind the config, on the main view, a web page opened by the web page launcher with a title
 * (which its title bar shows) calls the map tool's JS actions through its bridge (jsInterface.send,
 * which the bridge script turns into a prompt) and is answered through its trigger function; an
 * unknown action is not answered; qrScan opens the QR scan page once the camera is granted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BehindConfig.class)
public class JavaScriptMethodsTest {

    /** What the page's window.jsInterface.send([action, callbackId]) hands the web view. */
    private static String send(WebView webView, String action, String callbackId) throws Exception {
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        String call = new JSONObject().put("obj", WebViewPage.JS_INTERFACE_NAME).put("func", "send")
                .put("args", new JSONArray().put(new JSONArray().put(action).put(callbackId))).toString();
        assertTrue(chrome.onJsPrompt(webView, webView.getUrl(), "SafeWebView:" + call, "", new JsPromptResult(null)));
        ShadowLooper.idleMainLooper();
        return shadowOf(webView).getLastLoadedUrl();
    }

    /** The user's answer to the system's camera request, as the permission screen gives it back. */
    private static void answerCamera(Activity activity, int result) {
        Intent request = shadowOf(activity).getNextStartedActivity();
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{Manifest.permission.CAMERA})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result}));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theActionsReachTheirHandlers() throws Exception {
        Activity map = BehindConfig.mainView();
        WebPageConfigItem trip = new WebPageConfigItem("https://h5.example.test/trip/index.html");
        trip.setTitle("Trip");
        trip.setSubtitle("Plan a day out");
        ModuleManager.getInstance().getModule(SequenceListener.class).onStatusChanged(null, trip);
        ShadowLooper.idleMainLooper();
        WebViewPage page = (WebViewPage) ComponentRegistry.getCurrentSession();
        assertNotNull(BehindConfig.find(page.titleBar, "Trip"));
        WebView webView = page.getWebView().getCurrentWebView();

        String jump = send(webView, "{\"action\":\"H5jumpWxXcx\",\"userName\":\"gh_trip\",\"path\":\"pages/index\"}", "cb1");
        assertTrue(jump, jump.startsWith("javascript:callback(\"cb1\",\"{\\\"_action\\\":\\\"H5jumpWxXcx\\\",\\\"errCode\\\":-100,"));
        // SMS is no channel of the share panel: the share service answers that it is not supported.
        String share = send(webView, "{\"action\":\"shareToFriends\",\"title\":\"Trip\",\"url\":\"https://h5.example.test/t\","
                + "\"channels\":[0]}", "cb2");
        assertEquals("javascript:callback(\"cb2\",\"{\\\"type\\\":-1,\\\"code\\\":-2,\\\"message\\\":\\\"not support\\\"}\")", share);
        assertEquals(share, send(webView, "{\"action\":\"noSuchAction\"}", "cb3"));

        // qrScan asks for the camera: refused, the web page stays; granted, the QR scan page opens over it.
        String scan = "{\"action\":\"qrScan\",\"firepage\":\"trip\"}";
        send(webView, scan, "cb4");
        answerCamera(map, PackageManager.PERMISSION_DENIED);
        assertTrue(ComponentRegistry.getCurrentSession() instanceof WebViewPage);
        send(webView, scan, "cb5");
        answerCamera(map, PackageManager.PERMISSION_GRANTED);
        assertEquals(scan, ((Ajx3DefaultPage) ComponentRegistry.getCurrentSession()).getArguments().getValue("jsData"));
    }
}
