package com.amap.api.services.support;

import unnamed.RequestCallback;

/**
 * Hears how a locate request's permission prompts ended.
 */
public interface LocateResultCallback extends RequestCallback {
}
