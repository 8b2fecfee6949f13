package com.amap.api.services.support;

/**
 * The step that sets up the city info.
 */
public final class CityInfoTask extends CityInfoModule {
}
