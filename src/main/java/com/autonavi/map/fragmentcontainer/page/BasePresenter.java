package com.autonavi.map.fragmentcontainer.page;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;

import com.autonavi.common.PageBundle;

/**
 * A presenter bound to its page; every callback does nothing until a subclass overrides it.
 */
public class BasePresenter<Page extends IPage> implements IPresenter {
    protected Page mPage;

    public BasePresenter(Page page) {
        mPage = page;
    }

    public Page getPage() {
        return mPage;
    }

    @Override
    public void onPageCreated() {
    }

    @Override
    public void onPageCreated(int id, int version) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    /** By default the page handles the back key itself. */
    @Override
    public com.autonavi.common.Page.ON_BACK_TYPE onBackPressed() {
        return com.autonavi.common.Page.ON_BACK_TYPE.TYPE_NORMAL;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    @Override
    public void onResult(int requestCode, com.autonavi.common.Page.ResultType resultType, PageBundle data) {
    }

    @Override
    public void onNewIntent(PageBundle intent) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
    }
}
