/*
 * Declares the host that owns the tab container and tab bar and forwards page lifecycle and system
 * events to tab pages. Each dispatch method names the ITabPage it targets. The host also shows,
 * hides and filters the tab bar, shows and dismisses view layers, turns multi-view touch on or
 * off, and is told when the map is ready.
 */
package com.autonavi.bundle.uitemplate.tab;

import android.content.Intent;
import android.content.res.Configuration;

import com.amap.bundle.commonui.designtoken.view.viewgroup.DtFrameLayout;
import com.autonavi.common.Page;
import com.autonavi.common.PageBundle;
import com.autonavi.map.fragmentcontainer.IViewLayer;

public interface ITabHost {

    DtFrameLayout getTabHostContainer();

    ITabBar getTabBar();

    PageBundle getArguments();

    ITabPage getCurrentTab();

    void dispatchCreate(ITabPage tab);

    void dispatchStart(ITabPage tab);

    /**
     * Resume and pause dispatch take a force flag that the other lifecycle dispatches lack.
     */
    void dispatchResume(ITabPage tab, boolean force);

    void dispatchPause(ITabPage tab, boolean force);

    void dispatchStop(ITabPage tab);

    void dispatchDestroy(ITabPage tab);

    /**
     * Its parameters match ITabPage.onResult: request code, result type and returned bundle.
     */
    void dispatchResult(ITabPage tab, int reqCode, Page.ResultType type, PageBundle params);

    void dispatchNewIntent(ITabPage tab, PageBundle intent);

    /**
     * Its parameters match ITabPage.onActivityResult, so an Android activity result can be routed
     * to one tab.
     */
    void dispatchActivityResult(ITabPage tab, int requestCode, int resultCode, Intent data);

    void dispatchOnSizeChanged(ITabPage page, int w, int h, int oldW, int oldH);

    void dispatchOnConfigurationChanged(ITabPage page, Configuration config);

    void hideTab();

    void setFilterMode();

    void showTab();

    /**
     * Pairs with ITabPage.onWillPause, as dispatchWillResume pairs with onWillResume.
     */
    void dispatchWillPause(ITabPage tab);

    void dispatchWillResume(ITabPage tab);

    void onMapReady();

    void dismissViewLayer(IViewLayer viewLayer);

    void showViewLayer(IViewLayer viewLayer);

    void setMultiViewTouchEnable(boolean enable);
}
