package com.autonavi.jni.vmap.dsl;

/**
 * Told before a page without a native vmap page is created.
 */
public interface IVMapPageLifeListener {
    void pageWillCreate(String pageId, String pageName, String pageUrl, String extParams, int pageRootSplit);
}
