/*
 * Relays presenter lifecycle and input callbacks to its NodeAlertDialogPage, so the page's onPage
 * hooks run alongside the base presenter's handling. Destroy and start call the page before the
 * base class, and configuration changes reach it after. Back press falls back to the page when the
 * base class does not decide.
 */
package com.autonavi.map.fragmentcontainer.page.dialog;

import android.content.res.Configuration;
import android.view.KeyEvent;

import com.autonavi.common.Page;
import com.autonavi.map.fragmentcontainer.page.MultiStyleBasePresenter;

public class NodeAlertDialogPresenter extends MultiStyleBasePresenter<NodeAlertDialogPage> {

    public NodeAlertDialogPresenter(NodeAlertDialogPage page) {
        super(page);
    }

    @Override
    public void onDestroy() {
        // The page finishes its fragment and is destroyed before the base presenter tears itself
        // down.
        mPage.onPageFinishFragment();
        mPage.onPageDestroy();
        super.onDestroy();
    }

    @Override
    public void onPageCreated() {
        super.onPageCreated();

    }

    @Override
    public void onStart() {
        mPage.onPageResume();
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mPage.onPageConfigurationChanged(newConfig);
    }

    @Override
    public Page.ON_BACK_TYPE onBackPressed() {
        Page.ON_BACK_TYPE backtype = super.onBackPressed();
        // A non-null result other than TYPE_NORMAL from the base class wins; a null or TYPE_NORMAL
        // result lets the page decide.
        if(null != backtype && backtype != Page.ON_BACK_TYPE.TYPE_NORMAL){
            return backtype;
        }
        return mPage.onPageBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both handlers always run, page first, and the key counts as handled if either accepts
        // it.
        boolean accept = mPage.onPageKeyDown(keyCode, event);
        boolean pageHandled = super.onKeyDown(keyCode, event);
        return accept || pageHandled;
    }
}
