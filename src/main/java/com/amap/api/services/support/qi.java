package com.amap.api.services.support;

/**
 * The step that installs the location service, under its short name.
 */
public final class qi extends LocationModule {
}
