package com.amap.api.services.support;

/**
 * What the share service is asked to share; its kinds extend it.
 */
public abstract class BaseShareContent {
}
