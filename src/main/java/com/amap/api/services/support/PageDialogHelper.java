package com.amap.api.services.support;

import com.autonavi.common.IPageContext;

import java.lang.ref.WeakReference;

/**
 * Remembers the page on which a page dialog was last shown.
 */
public final class PageDialogHelper {
    private static WeakReference<IPageContext> lastShownOn;

    public static void onDialogShown(IPageContext pageContext) {
        lastShownOn = new WeakReference<>(pageContext);
    }

}
