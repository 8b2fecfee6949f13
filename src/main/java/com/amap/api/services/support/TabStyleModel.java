package com.amap.api.services.support;

/**
 * The tab style under its descriptive name.
 */
public final class TabStyleModel extends TabStyle {
}
