package com.amap.api.services.support;

/**
 * The module service, under its short name.
 */
public final class ModuleServiceHolder {
    public static final ModuleServiceAdapter SERVICE = ModuleServiceAdapter.INSTANCE;
}
