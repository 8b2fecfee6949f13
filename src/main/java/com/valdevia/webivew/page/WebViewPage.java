package com.valdevia.webivew.page;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.autonavi.minimap.common.R;
import com.valdevia.android.cloud.api.ICloudConfigService;
import com.valdevia.global.AMapAppGlobal;
import com.valdevia.jsaction.JavaScriptMethods;
import com.valdevia.lifecycle.component.ComponentWebPage;
import com.valdevia.widget.immersionbar.ImmersionBar;
import com.valdevia.widget.ui.CommonTitleBar;
import com.valdevia.widget.webview.MultiTabWebView;

import java.util.UUID;

import unnamed.BarStyle;
import unnamed.WebPageConfigItem;
import unnamed.WebLoadDataCallback;
import unnamed.LifecycleHost;
import unnamed.PageCallbacks;
import unnamed.PageType2;
import unnamed.ServiceLookup;
import unnamed.ValueStore;
import unnamed.ViewController;
import unnamed.WebPageLifecycleHandler;
import unnamed.WebPageView;
import unnamed.WebViewController;

/**
 * A page showing a web page: a title bar over a tabbed web view whose pages reach the app through
 * the "jsInterface" bridge. It is opened with "h5_config" (the url as key, the title, and
 * optionally the presenter), or with "url". Back goes back in the web history first, then closes
 * tabs, then the page; a page may take back for itself (setBackFromOther).
 */
public class WebViewPage extends ComponentWebPage implements WebPageView {
    public static final String JS_INTERFACE_NAME = "jsInterface";

    public final String webUuid = UUID.randomUUID().toString();
    public MultiTabWebView webView;
    public CommonTitleBar titleBar;
    public View statusBar;
    public JavaScriptMethods javaScriptMethods;
    public String url;
    public String title;
    public boolean backFromOther;
    public boolean loading;

    /** The cloud rule for which urls the page may open; empty allows all. */
    public static String getSafeUrlControlConfig() {
        ICloudConfigService service = ServiceLookup.getDefaultImpl(ICloudConfigService.class);
        return service == null ? "" : service.getStrConfig("ajx_cloud_safeUrlControl", "");
    }

    @Override
    public ViewController createPresenter() {
        ValueStore arguments = getArguments();
        Object config = arguments == null ? null : arguments.getValue("h5_config");
        ViewController presenter = config instanceof WebPageConfigItem ? ((WebPageConfigItem) config).getPayload() : null;
        if (presenter == null) {
            presenter = new WebPageLifecycleHandler();
        }
        presenter.setStateListener(this);
        return presenter;
    }

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        ValueStore arguments = getArguments();
        Object config = arguments == null ? null : arguments.getValue("h5_config");
        if (config instanceof WebPageConfigItem) {
            url = ((WebPageConfigItem) config).getKey();
            title = ((WebPageConfigItem) config).getTitle();
        } else if (arguments != null) {
            url = arguments.getString("url");
            title = arguments.getString("title");
        }

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        statusBar = new View(context);
        statusBar.setId(R.id.statusBar);
        root.addView(statusBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                ImmersionBar.getStatusBarHeight(context)));
        titleBar = new CommonTitleBar(context);
        titleBar.setId(R.id.titleBar);
        titleBar.setBackgroundColor(Color.WHITE);
        titleBar.setTitle(title);
        titleBar.setModuleVisibility(CommonTitleBar.MODULE_SUBTITLE | CommonTitleBar.MODULE_ACTION, View.GONE);
        titleBar.setOnBackClickListener(v -> onBackPressed());
        titleBar.setOnExBackClickListener(v -> finish());
        root.addView(titleBar);
        webView = new MultiTabWebView(context);
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        javaScriptMethods = new JavaScriptMethods(new PageHost(), new TabController());
        webView.addJavascriptInterface(javaScriptMethods, JS_INTERFACE_NAME);
        if (!TextUtils.isEmpty(url)) {
            loading = true;
            webView.getCurrentWebView().loadUrl(getTracer().appendTraceParams(url));
            getTracer().openPage(url);
        }
    }

    public String getUrl() {
        return url;
    }

    public String getWebUuid() {
        return webUuid;
    }

    public void setBackFromOther(boolean backFromOther) {
        this.backFromOther = backFromOther;
    }

    @Override
    public String getPageName() {
        return url;
    }

    @Override
    public PageType2 getPresenter() {
        return PageType2.WEB_VIEW_PAGE;
    }

    // ---- WebPageView ----

    @Override
    public boolean isLoading() {
        return loading && webView != null && webView.getCurrentWebView().getProgress() < 100;
    }

    @Override
    public MultiTabWebView getWebView() {
        return webView;
    }

    /** Opens the url of the arguments in a new tab. */
    @Override
    public void openTab(int tabType, PageCallbacks.DialogResult dialogResult, ValueStore valueStore) {
        String tabUrl = valueStore == null ? null : valueStore.getString("url");
        if (webView != null && !TextUtils.isEmpty(tabUrl)) {
            webView.openTab().loadUrl(tabUrl);
        }
    }

    @Override
    public void refresh() {
        if (webView != null) {
            webView.getCurrentWebView().reload();
        }
    }

    @Override
    public PageCallbacks.BackPressResult onBack() {
        if (backFromOther) {
            javaScriptMethods.callJs("backFromOther", "{\"_action\":\"back\"}");
            return PageCallbacks.BackPressResult.TYPE_IGNORE;
        }
        if (webView != null && webView.getCurrentWebView().canGoBack()) {
            webView.getCurrentWebView().goBack();
            return PageCallbacks.BackPressResult.TYPE_IGNORE;
        }
        if (webView != null && webView.closeTab()) {
            return PageCallbacks.BackPressResult.TYPE_IGNORE;
        }
        return PageCallbacks.BackPressResult.TYPE_NORMAL;
    }

    @Override
    public void onBackPressed() {
        if (handleBackPressed() || onBack() == PageCallbacks.BackPressResult.TYPE_IGNORE) {
            return;
        }
        finish();
    }

    // ---- ModeAwarePage ----

    @Override
    public void onStart() {
        onPageStart();
    }

    @Override
    public void onResume() {
        resume();
    }

    @Override
    public void onPause() {
        pause();
    }

    @Override
    public void onStop() {
        onPageStop();
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        onPageDestroy();
    }

    @Override
    public void setStatusBarMode(BarStyle style) {
        Activity activity = getActivity();
        if (activity != null) {
            ImmersionBar.with(activity).statusBarDarkFont(style == BarStyle.DARK).navigationBarEnable(false).init();
        }
    }

    @Override
    public void setNavigatorBarMode(BarStyle style) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.getWindow().setNavigationBarColor(style == BarStyle.DARK ? Color.BLACK : Color.WHITE);
        }
    }

    /** The page as the bridge's actions see it. */
    public class PageHost implements LifecycleHost {
        @Override
        public void release() {
        }

        @Override
        public Object getTag() {
            return WebViewPage.this;
        }

        @Override
        public Context getContext() {
            return WebViewPage.this.getContext();
        }

        @Override
        public Context getApplication() {
            return AMapAppGlobal.getApplication();
        }

        @Override
        public void finish() {
            WebViewPage.this.finish();
        }

        @Override
        public boolean isAlive() {
            return WebViewPage.this.isAlive();
        }
    }

    /** The current tab as the bridge drives it. */
    public class TabController implements WebViewController {
        @Override
        public boolean canGoBack() {
            return webView != null && webView.getCurrentWebView().canGoBack();
        }

        @Override
        public boolean goBack() {
            if (!canGoBack()) {
                return false;
            }
            webView.getCurrentWebView().goBack();
            return true;
        }

        @Override
        public void goBackOrForward(int steps) {
            if (webView != null && webView.getCurrentWebView().canGoBackOrForward(steps)) {
                webView.getCurrentWebView().goBackOrForward(steps);
            }
        }

        @Override
        public void setJavascriptEnabled(boolean enabled) {
            if (webView != null) {
                webView.getCurrentWebView().getSettings().setJavaScriptEnabled(enabled);
            }
        }

        @Override
        public void loadData(String data, String mimeType) {
            if (webView != null) {
                webView.getCurrentWebView().loadData(data, mimeType, "UTF-8");
            }
        }

        @Override
        public void loadUrl(String url, WebLoadDataCallback jsCallback) {
            if (webView != null) {
                webView.getCurrentWebView().loadUrl(url);
            }
        }

        @Override
        public void stopLoading() {
            if (webView != null) {
                webView.getCurrentWebView().stopLoading();
            }
        }
    }
}
