package com.amap.api.services.support;

/**
 * An entry of a synchronized stack.
 */
public class SyncStackEntry {
}
