package com.autonavi.bundle.webview.api;

import com.autonavi.wing.IBundleService;

/**
 * The web view bundle's service for the H5 templates it ships.
 */
public interface IH5TemplateService extends IBundleService {

    /**
     * The URL that loads the template at the given path, e.g. "shareToCar/index.html".
     */
    String getUrl(String path);
}
