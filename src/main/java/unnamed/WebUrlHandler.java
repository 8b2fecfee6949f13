package unnamed;

import android.webkit.WebView;

/**
 * 网页链接拦截操作接口
 */
public interface WebUrlHandler {

    /**
     * 判断是否拦截处理该url
     * @param url 页面即将加载的链接
     */
    boolean shouldInterceptUrl(String url);

    /**
     * 主要用于阻止webview对url默认跳转行为
     * @param view webview
     * @param url 页面即将加载的链接
     */
    boolean shouldOverrideUrlLoading(WebView view, String url);
}
