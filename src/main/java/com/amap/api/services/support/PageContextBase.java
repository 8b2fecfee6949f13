package com.amap.api.services.support;

import android.app.Activity;

/**
 * Base of the pages: the arguments a page was started with and the activity context that hosts
 * it.
 */
public abstract class PageContextBase {
    public PageStartArgs pageArguments;
    public IPageContainerContext pageContext;

    public void attach(PageStartArgs pageArguments, IPageContainerContext pageContext) {
        this.pageArguments = pageArguments;
        this.pageContext = pageContext;
    }

    public IPageContainerContext getMvpActivityContext() {
        return pageContext;
    }

    public Activity getActivity() {
        return pageContext == null ? null : pageContext.getActivity();
    }
}
