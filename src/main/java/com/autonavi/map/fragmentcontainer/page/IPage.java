/*
 * Sets out the basic page contract, tied to a presenter type: creation with a Context, start,
 * resume, pause, stop, destroy and view removal, plus configuration, size, window focus, key and
 * back events.
 */
package com.autonavi.map.fragmentcontainer.page;

import android.content.Context;
import android.content.res.Configuration;
import android.view.KeyEvent;

import com.autonavi.common.Page;

public interface IPage<Presenter extends IPresenter> {
    Context getContext();

    Page.ON_BACK_TYPE onBackPressed();

    void onConfigurationChanged(Configuration configuration);

    void onCreate(Context context);

    void onDestroy();

    boolean onKeyDown(int keyCode, KeyEvent keyEvent);

    void onPause();

    void onRemoveView();

    void onResume();

    void onSizeChanged(int width, int height, int oldWidth, int oldHeight);

    void onStart();

    void onStop();

    void onWindowFocusChanged(boolean hasFocus);
}
