package com.amap.api.services.support;

/**
 * The share parameter source.
 */
public abstract class AbstractShareParamSource extends ShareParamSource {
}
