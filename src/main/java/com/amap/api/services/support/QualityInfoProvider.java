/*
 * Supplies quality information by returning a new NetworkStateProbe on every call, with one shared
 * instance held in a nested holder class.
 */
package com.amap.api.services.support;

/**
 * 网路质量信息提供者
 */
public final class QualityInfoProvider implements unnamed.QualityInfoSource {

    public static final class SingletonHolder {
        public static final QualityInfoProvider INSTANCE = new QualityInfoProvider();
    }

    @Override
    public final NetworkStateProbe getQualityInfo() {
        return new NetworkStateProbe();
    }
}
