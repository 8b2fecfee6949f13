/*
 * Looks up the H5 template service and asks it for the share-to-car page URL. Returns an empty
 * string when the locator finds no service.
 */
package com.amap.api.services.support;

import com.autonavi.bundle.webview.api.IH5TemplateService;

public final class ShareToCarHelper {
    public static String getShareToCarUrl() {
        IH5TemplateService h5TemplateService;
        h5TemplateService = BundleServiceLocator.getInstance().getBundleService(IH5TemplateService.class);
        return h5TemplateService != null ? h5TemplateService.getUrl("shareToCar/index.html") : "";
    }
}
