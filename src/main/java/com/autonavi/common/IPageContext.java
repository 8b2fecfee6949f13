package com.autonavi.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.autonavi.map.fragmentcontainer.IViewLayer;

/**
 * What a page offers to code that runs in it: its activity and views, and the way to other pages.
 */
public interface IPageContext {
    Activity getActivity();

    Context getContext();

    /** True from creation until the page is destroyed. */
    boolean isAlive();

    View getContentView();

    void startPage(Class<?> pageClass, PageBundle bundle);

    void startPage(String action, PageBundle bundle);

    void startPageForResult(Class<? extends IPageContext> pageClass, PageBundle bundle, int requestCode);

    void startScheme(Intent intent);

    void startActivity(Intent intent);

    void finish();

    void showViewLayer(IViewLayer layer);

    void dismissViewLayer(IViewLayer layer);

    boolean isViewLayerShowing(IViewLayer layer);
}
