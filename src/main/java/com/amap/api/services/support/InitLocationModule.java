package com.amap.api.services.support;

/**
 * The step that installs the location service, under its short name.
 */
public final class InitLocationModule extends LocationModule {
}
