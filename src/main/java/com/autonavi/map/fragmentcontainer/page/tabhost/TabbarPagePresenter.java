/*
 * Relays presenter lifecycle callbacks to a TabbarPage. Each override calls the superclass first,
 * then the page's matching method, which forwards to the tab container. onWindowFocusChanged and
 * onKeyDown only call super.
 */
package com.autonavi.map.fragmentcontainer.page.tabhost;

import android.content.res.Configuration;
import android.view.KeyEvent;

import com.autonavi.common.PageBundle;
import com.autonavi.map.fragmentcontainer.page.AbstractBasePresenter;

/**
 * The type parameter is named Page and hides com.autonavi.common.Page, which is why that type is
 * written fully qualified in onResult and onBackPressed.
 */
public class TabbarPagePresenter<Page extends TabbarPage> extends AbstractBasePresenter<Page> {

    public TabbarPagePresenter(Page page) {
        super(page);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onStop() {
        // The superclass always runs before the page forwards the event, and the same order holds
        // in every override here.
        super.onStop();
        mPage.stop();
    }

    @Override
    public void onStart() {
        super.onStart();
        mPage.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPage.resume();
    }

    @Override
    public void onResult(int requestCode, com.autonavi.common.Page.ResultType tag, PageBundle bundle) {
        super.onResult(requestCode, tag, bundle);
        mPage.result(requestCode, tag, bundle);
    }

    @Override
    public void onPause() {
        super.onPause();
        mPage.pause();
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        mPage.onPictureInPictureModeChange(isInPictureInPictureMode,newConfig);
    }

    @Override
    public void onNewIntent(PageBundle intent) {
        super.onNewIntent(intent);
        mPage.newIntent(intent);
    }

    @Override
    public com.autonavi.common.Page.ON_BACK_TYPE onBackPressed() {
        // The superclass result is discarded. The value returned comes from the tab container, or
        // is TYPE_NORMAL when there is none.
        super.onBackPressed();
        com.autonavi.common.Page.ON_BACK_TYPE type = mPage.backPressed();
        return type;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPage.destroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mPage.onConfigurationChange(newConfig);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mPage.onSizeChange(w, h, oldw, oldh);
    }

    @Override
    public void onPageCreated(int id, int version) {
        super.onPageCreated(id, version);
        // Page creation is the first point where TabbarPage tries to locate its container. If the
        // content view is not ready, getTabPageContainer can retry later.
        mPage.pageCreated(id, version);
    }

    @Override
    public void onPageCreated() {
        super.onPageCreated();
        mPage.pageCreated();
    }
}
