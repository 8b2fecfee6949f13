package com.autonavi.map.mvp.framework;

import android.app.Activity;
import android.content.Intent;

import com.autonavi.amap.page.IAlertDialog;
import com.autonavi.common.IPageContext;
import com.autonavi.common.PageBundle;
import com.autonavi.map.fragmentcontainer.page.AbstractBasePage;

import java.util.ArrayList;

/**
 * The page stack of the host activity: what is on it and how pages are started.
 */
public interface IMvpActivityContext extends IMvpContext {
    @Override
    Activity getActivity();

    Class<?> getTopPageClass();

    ArrayList<?> getPageParams();

    ArrayList<?> getPagesStacks();

    IPageContext getTopPageContext();

    AbstractBasePage getFirstSupportOrientationPage();

    void startAlertDialogPage(IAlertDialog.IAlertDialogBuilder builder);

    void startPage(Class<?> pageClass, PageBundle bundle);

    void startPageForResult(Class<? extends IPageContext> pageClass, PageBundle bundle, int requestCode);

    void startActivity(Intent intent);

    void startActivityForResult(Intent intent, int requestCode);

    void startPage(String action, PageBundle bundle);

    void startPageForResult(String action, PageBundle bundle, int requestCode);

    /** The page index pages below the top (0 is the top), or null. */
    IPageContext getPageFromTop(int index);

    /** The index-th page from the top that is not transparent, or null. */
    IPageContext getOpaquePage(int index);
}
