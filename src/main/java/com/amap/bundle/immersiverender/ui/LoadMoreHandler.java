package com.amap.bundle.immersiverender.ui;

import com.amap.api.services.support.gf;

/**
 * Adds nothing to gf; it exists as a distinct type.
 */
public final class LoadMoreHandler extends gf {
}
