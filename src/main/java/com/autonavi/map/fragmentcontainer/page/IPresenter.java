package com.autonavi.map.fragmentcontainer.page;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;

import com.autonavi.common.Page;
import com.autonavi.common.PageBundle;

/**
 * The logic of a page: it hears the page's lifecycle, keys and results.
 */
public interface IPresenter {
    void onPageCreated();

    /** The page was created from an AJX page of the given id and version. */
    void onPageCreated(int id, int version);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    Page.ON_BACK_TYPE onBackPressed();

    boolean onKeyDown(int keyCode, KeyEvent event);

    void onConfigurationChanged(Configuration newConfig);

    void onSizeChanged(int w, int h, int oldw, int oldh);

    void onWindowFocusChanged(boolean hasFocus);

    void onResult(int requestCode, Page.ResultType resultType, PageBundle data);

    void onNewIntent(PageBundle intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig);
}
