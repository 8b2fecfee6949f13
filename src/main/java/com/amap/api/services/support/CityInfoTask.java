package com.amap.api.services.support;

/**
 * The step that sets up the city info, under its short name.
 */
public final class CityInfoTask extends CityInfoModule {
}
