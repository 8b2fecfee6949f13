package com.amap.api.services.a;

import com.amap.api.services.support.di;

/**
 * Holder for one config object.
 */
public final class OpenLayerListHolder {
    public di config;
}
