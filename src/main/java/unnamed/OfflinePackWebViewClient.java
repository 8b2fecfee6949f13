/*
 * WebViewClient that serves page resources from local offline packages when it can. The first
 * intercepted request fixes indexUrl, after an optional domain rewrite, and looks up once whether
 * common resources apply, which offline package matches and whether a router is configured. Every
 * later request is mapped back against indexUrl, and a blank image is answered for favicon URLs.
 * Common resources are tried next and the offline package after that, each behind its A/B switch.
 * A request that neither of them serves goes to the default WebView loading. Resource loads and
 * HTTP errors are reported to Tracker against indexUrl.
 */
package unnamed;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.valdevia.widget.webview.WebViewAB;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * @describe 离线包Webview
 */

public class OfflinePackWebViewClient extends WebViewClient {

    public static final String TAG = OfflinePackWebViewClient.class.getSimpleName();
    public String indexUrl;
    /**
     * Optional; when null, URLs are used exactly as the WebView requests them.
     */
    public DomainMapper urlRewriter;
    public boolean commonEnabled;
    public boolean offlineConfigured;
    public OfflineUpdateTask offlinePackage;

    public void setUrlRewriter(DomainMapper urlRewriter) {
        this.urlRewriter = urlRewriter;
    }

    /**
     * 加载资源时调用
     */
    @Override
    public void onLoadResource(WebView webView, String url) {
        super.onLoadResource(webView, url);
        Tracker.recordRequestResult(true, indexUrl, url);
    }

    /**
     * 二级资源加载时发生错误
     */
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        Logger7.logInfo(TAG, "onReceivedHttpError: request = " + request.getUrl() + " errorResponse = " + errorResponse.toString());
        // Only subresource requests whose path ends in /favicon.ico are skipped here; a main-frame
        // favicon error still falls through to the status check.
        if (!request.isForMainFrame() &&
                request.getUrl().getPath().endsWith("/favicon.ico")) {
            //未设置favicon.ico的网页在资源加载时会请求此资源，可忽略此错误
            Logger7.logInfo(TAG, "favicon.ico 请求错误" + errorResponse.getStatusCode() + errorResponse.getReasonPhrase());
            return;
        }
        // Only statuses of 400 and above are reported, for example a 404 with its reason phrase,
        // which also records the URL as a failed request for indexUrl.
        if (errorResponse.getStatusCode() >= 400) {
            //出现了HTTP错误，有可能是某个资源加载失败了
            String url = request.getUrl().toString();
            String reason = errorResponse.getReasonPhrase();
            Map<String, String> pageData = new HashMap<>();
            pageData.put("url", url);
            pageData.put("error", reason);
            Tracker.reportEvent("h5_offline_interrupt", "interrupt_rereq_res_error", pageData);
            Tracker.recordRequestResult(false, indexUrl, url);
        }
    }

    /**
     * 每次请求某个资源前都会调用
     */
    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // In this class indexUrl is only assigned here, so the lookups below run once, on the
        // first request this client sees, and then hold for every later request.
        if (indexUrl == null) {
            String resolvedUrl = request.getUrl().toString();
            if (urlRewriter != null) {
                resolvedUrl = urlRewriter.resolveDomain(resolvedUrl);
            }
            indexUrl = resolvedUrl;
            commonEnabled = OfflineResourceManager.isIndexUrl(indexUrl);
            offlinePackage = OfflineResourceManager.getOutlineConfig(indexUrl);
            offlineConfigured = OfflineResourceManager.containsRouter(indexUrl);
            if (!offlineConfigured) {
                Tracker.reportEventWithContent("webview_interrupt_config", "interrupt_noconfig", "router 没有配置");
            }
        }
        String originalUrl, url = request.getUrl().toString();
        if (urlRewriter != null) {
            // replaceHost maps the request URL using indexUrl; the result, not the raw URL, is the
            // key for both offline lookups.
            originalUrl = urlRewriter.replaceHost(url, indexUrl);
        } else {
            originalUrl = url;
        }
        // Matched case-insensitively and anywhere in the URL; the response has a MIME type but a
        // null encoding and stream, which gives the blank image.
        if (url.toLowerCase(Locale.getDefault()).contains("/favicon.ico")) {
            try {
                //一个空白图
                return new WebResourceResponse("image/png", null, null);
            } catch (Exception e) {
                Logger7.logException(e);
            }
        }
        //拦截之前先看是否有common离线资源
        if (WebViewAB.INSTANCE.isOutlineCommonEnabled() && commonEnabled) {
            WebResourceResponse response = OfflineResourceManager.buildCommonResponse(indexUrl, originalUrl);
            if (response != null) {
                //common是全局公共资源，可以直接返回，不需要通过路由器
                Logger7.logWarn(TAG, "命中 common" + " indexUrl = " + indexUrl + ", url = " + url + ",   originalUrl = " + originalUrl);
                Tracker.incrementCommonUrlSize(indexUrl, originalUrl);
                return response;
            }
        }
        //如果离线资源包是完整且有该功能的，那么就直接拦截
        if (WebViewAB.INSTANCE.isOutlineEnabled() && offlinePackage != null && offlineConfigured) {
            WebResourceResponse response = OfflineResourceManager.buildOfflineResponse(indexUrl, originalUrl, offlinePackage);
            if (response != null) {
                Logger7.logWarn(TAG, "命中 离线包" + " indexUrl = " + indexUrl + ", url = " + url + ",   originalUrl = " + originalUrl);
                Tracker.incrementOutlineUrlSize(indexUrl, originalUrl);
                return response;
            }
        }
        return super.shouldInterceptRequest(view, request);
    }
}
