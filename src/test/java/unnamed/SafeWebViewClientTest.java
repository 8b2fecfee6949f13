package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.valdevia.app.BehindConfig;
import com.valdevia.webivew.page.WebViewPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.Map;

/**
 * Behind the config, the web page that the launcher opens asks its requests of the offline package
 * client: a favicon is answered with the empty image, and a page with no offline package of its own
 * goes on to the network.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BehindConfig.class)
public class SafeWebViewClientTest {

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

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

    @Test
    public void thePagesRequestsGoThroughTheOfflinePackages() throws Exception {
        Activity splash = BehindConfig.launch(RuntimeEnvironment.getApplication());
        find(splash.getWindow().getDecorView(), "同意").performClick();
        ShadowLooper.idleMainLooper();
        Intent main = shadowOf(splash).getNextStartedActivity();
        Robolectric.buildActivity(Class.forName(main.getComponent().getClassName()).asSubclass(Activity.class), main).setup();
        ModuleManager.getInstance().getModule(SequenceListener.class)
                .onStatusChanged(null, new ConfigItem2("https://h5.example.test/trip/index.html#/home"));
        ShadowLooper.idleMainLooper();
        WebView webView = ((WebViewPage) ComponentRegistry.getCurrentSession()).getWebView().getCurrentWebView();
        WebViewClient client = shadowOf(webView).getWebViewClient();

        assertNull(client.shouldInterceptRequest(webView, request("https://h5.example.test/trip/index.html#/home")));
        assertEquals("image/png", client.shouldInterceptRequest(webView, request("https://h5.example.test/FAVICON.ico")).getMimeType());
        assertNull(client.shouldInterceptRequest(webView, request("https://h5.example.test/trip/app.js")));
    }
}
