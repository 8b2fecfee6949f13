/*
 * Declares a page shown inside a tab, combining page-context, page and map-view roles. The page
 * gets its host through attachHost. It gets its context, inflater, owning AbstractBasePage, start
 * arguments and container context through attach. Most callbacks mirror ITabHost's dispatch
 * methods: new intents, activity results, page results, and the will-resume and will-pause steps.
 * Tab-specific hooks cover entering and leaving the tab, back presses, low memory and screen
 * orientation.
 */
package com.autonavi.bundle.uitemplate.tab;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;

import com.amap.api.services.support.IPageContainerContext;
import com.amap.api.services.support.PageStartArgs;
import com.autonavi.bundle.pageframework.vmap.IVMap;
import com.autonavi.common.IPageContext;
import com.autonavi.common.Page;
import com.autonavi.common.PageBundle;
import com.autonavi.map.fragmentcontainer.page.AbstractBasePage;
import com.autonavi.map.fragmentcontainer.page.IPage;
import com.autonavi.map.fragmentcontainer.page.IPresenter;

public interface ITabPage extends IPageContext, IPage, IVMap {

    void attachHost(ITabHost host);

    void attach(Context context, LayoutInflater inflater, AbstractBasePage page, PageStartArgs tabEnv,
            IPageContainerContext mvpPageContext);

    void performCreate(Context context);

    void onNewIntent(PageBundle intent);

    void onActivityResult(int reqCode, int resultCode, Intent data);

    void onWillResume();

    void onResult(int reqCode, Page.ResultType type, PageBundle params);

    /**
     * Back press handling returns a boolean to the caller.
     */
    boolean onTabBackPressed();

    IPresenter getPagePresenter();

    /**
     * Entering a tab returns nothing, while onExitTab returns a boolean to its caller.
     */
    void onEnterTab();

    boolean onExitTab();

    void onLowMemory();

    void refreshTabPageScreenOrientation();

    void onWillPause();

}
