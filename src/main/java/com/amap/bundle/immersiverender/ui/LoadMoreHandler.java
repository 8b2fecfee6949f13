package com.amap.bundle.immersiverender.ui;

import com.amap.api.services.support.LoadMoreScrollListener;

/**
 * Adds nothing to LoadMoreScrollListener; it exists as a distinct type.
 */
public final class LoadMoreHandler extends LoadMoreScrollListener {
}
