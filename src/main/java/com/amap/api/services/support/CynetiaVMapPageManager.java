package com.amap.api.services.support;

/**
 * The SCTX map view's vector map page, a CynetiaVMapManager under its short name: pageName is the page.
 */
public final class CynetiaVMapPageManager extends CynetiaVMapManager {
    public CynetiaVMapPageManager(String pageName) {
        super(pageName);
    }

    /** Opens the page on the engine. */
    public final void openPage(int engineId, int scene, int pageType, boolean withGps) {
        open(engineId, scene, pageType, withGps);
    }
}
