package com.amap.api.services.support;

import com.autonavi.minimap.ajx3.modules.falcon.natives.AbstractModuleLocationselect;

public final class LocationSelectModule extends AbstractModuleLocationselect
{

    public LocationSelectModule()
    {
    }

    /**
     * It always throws a NullPointerException when called.
     */
    public static void reset() {
        throw null;
    }

    /**
     * The constant is 0.
     */
    public static final int DEFAULT_VALUE = 0;
}
