package com.amap.api.services.support;

import com.autonavi.minimap.ajx3.modules.falcon.natives.AbstractModuleLocationselect;
import com.autonavi.minimap.bundle.locationselect.page.SelectFixPoiFromMapPage;

public final class LocationSelectModule extends AbstractModuleLocationselect
{

    public LocationSelectModule()
    {
    }

    /**
     * Puts the location-select flag back to its default: no fix page is shown.
     */
    public static void reset() {
        SelectFixPoiFromMapPage.pageFlag = DEFAULT_VALUE;
    }

    /**
     * The flag's default, 0.
     */
    public static final int DEFAULT_VALUE = 0;
}
