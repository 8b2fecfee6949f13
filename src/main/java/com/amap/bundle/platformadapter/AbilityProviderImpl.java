package com.amap.bundle.platformadapter;

import proguard.annotation.Keep;

/**
 * 能力提供商实现类
 */
@Keep
public class AbilityProviderImpl {
}
