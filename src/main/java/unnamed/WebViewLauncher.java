/*
 * Opens the web page screen with a config item stored under "h5_config". The screen opens for a
 * result on a supplied page, or through the registered page container when no page is given.
 */
package unnamed;

import com.valdevia.webivew.page.WebViewPage;

/**
 * H5页面启动器
 */
public class WebViewLauncher implements SequenceListener {

    @Override
    public void onStatus(PageView activity, WebPageConfigItem configItem, int requestCode) {
        // If either argument is null, nothing is launched.
        if (activity == null) {
            return;
        }
        if (configItem == null) {
            return;
        }

        ValueStore bundle = new ValueStore();
        bundle.put("h5_config", configItem);
        activity.startPageForResult(WebViewPage.class, bundle, requestCode);
    }

    @Override
    public void onStatusChanged(PageView activity, WebPageConfigItem configItem) {
        if (configItem == null) {
            return;
        }

        ValueStore bundle = new ValueStore();
        bundle.put("h5_config", configItem);

        // Without a page, the container starts the screen and no result is requested; with a page,
        // request code 99 is used.
        if (activity == null) {
            PageHost pageContainer = PageRegistry.getContainer();
            if (pageContainer == null) return;
            pageContainer.startPageByClass(WebViewPage.class, bundle);
        } else {
            activity.startPageForResult(WebViewPage.class, bundle, 99);
        }
    }
}
