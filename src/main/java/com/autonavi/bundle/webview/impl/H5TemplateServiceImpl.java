package com.autonavi.bundle.webview.impl;

import com.autonavi.annotation.BundleInterface;
import com.autonavi.bundle.webview.api.IH5TemplateService;

/**
 * The web view bundle's H5 templates: they ship in the app's assets under their own path (e.g.
 * "shareToCar/index.html"), and a web view loads a template from its asset url.
 */
@BundleInterface(IH5TemplateService.class)
public class H5TemplateServiceImpl implements IH5TemplateService {

    public static final String ASSET_URL = "file:///android_asset/";

    @Override
    public String getUrl(String path) {
        return ASSET_URL + path;
    }
}
