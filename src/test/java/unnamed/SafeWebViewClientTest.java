package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valdevia.activity.NewMapActivity;
import com.valdevia.android.cloud.api.ICloudConfigService;
import com.valdevia.app.BehindConfig;
import com.valdevia.webivew.page.WebViewPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

/**
 * Behind the config, the web page that the launcher opens asks its requests of the offline package
 * client. Once the main AJX page has first shown (the AJX engine, not here, reports it), the start's
 * task has unpacked the package that the app ships (assets/h5_outline) and, with the cloud config
 * turning offline packages on, a page of that package gets its files from it; a file not in the
 * package, and the page under a route that the package does not list, go on to the network; a
 * favicon is answered with the empty image.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BehindConfig.class)
public class SafeWebViewClientTest {

    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    /** Opens the page as the web page launcher does; its web view. */
    private static WebView open(String page) {
        ModuleManager.getInstance().getModule(SequenceListener.class).onStatusChanged(null, new WebPageConfigItem(page));
        ShadowLooper.idleMainLooper();
        return ((WebViewPage) ComponentRegistry.getCurrentSession()).getWebView().getCurrentWebView();
    }

    @Test
    public void aPackagesPageGetsItsFilesFromThePackage() throws Exception {
        // What the AJX engine reports when the main page first shows; the start's task then
        // unpacks the shipped packages in the background.
        ((NewMapActivity) BehindConfig.mainView()).onAjxShow(null);
        for (int i = 0; i < 100 && OfflineResourceManager.getRouterMap().isEmpty(); i++) {
            Thread.sleep(50);
        }
        OfflineResourceManager.getLock().lock();
        OfflineResourceManager.getLock().unlock();
        // The cloud config that turns offline packages on.
        ServiceLookup.getDefaultImpl(ICloudConfigService.class).syncAjxCloudConfig("nativeDepend",
                "{\"nativeH5OptimizeANDH\":\"{\\\"h5OffLineConfig\\\":{\\\"h5OffLineEnable\\\":1}}\"}");
        WebView webView = open("https://h5.example.test/offline/index.html#/home");
        WebViewClient client = shadowOf(webView).getWebViewClient();

        WebResourceResponse page = client.shouldInterceptRequest(webView, request("https://h5.example.test/offline/index.html#/home"));
        assertEquals("text/html", page.getMimeType());
        assertEquals("<!DOCTYPE html>\n<title>offline</title>\n", new String(page.getData().readAllBytes(), StandardCharsets.UTF_8));
        assertNull(client.shouldInterceptRequest(webView, request("https://h5.example.test/offline/app.js")));
        assertEquals("image/png", client.shouldInterceptRequest(webView, request("https://h5.example.test/FAVICON.ico")).getMimeType());

        webView = open("https://h5.example.test/offline/index.html#/trip");
        assertNull(shadowOf(webView).getWebViewClient().shouldInterceptRequest(webView, request("https://h5.example.test/offline/index.html#/trip")));
    }
}
