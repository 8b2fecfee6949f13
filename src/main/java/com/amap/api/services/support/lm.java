package com.amap.api.services.support;

/**
 * The module service, under its short name.
 */
public final class lm {
    public static final ModuleServiceAdapter a = ModuleServiceAdapter.INSTANCE;
}
