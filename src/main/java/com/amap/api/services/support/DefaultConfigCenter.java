/*
 * Implements ConfigCenter and declares no members of its own.
 */
package com.amap.api.services.support;

import com.alibaba.health.pedometer.core.proxy.ConfigCenter;

public final class DefaultConfigCenter implements ConfigCenter {
}
