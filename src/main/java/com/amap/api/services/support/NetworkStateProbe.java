package com.amap.api.services.support;

/**
 * The network quality information that QualityInfoProvider hands out, one fresh instance a call;
 * nothing reads values from it yet.
 */
public final class NetworkStateProbe {
}
