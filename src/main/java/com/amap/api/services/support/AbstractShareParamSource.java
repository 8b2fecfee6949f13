package com.amap.api.services.support;

/**
 * The share parameter source under its short name.
 */
public abstract class AbstractShareParamSource extends ShareParamSource {
}
