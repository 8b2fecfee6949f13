package com.amap.api.services.support;

/**
 * The step that loads the store library, under its short name.
 */
public final class StoreSoLoadTask extends LoadAmapStoreSo {
}
