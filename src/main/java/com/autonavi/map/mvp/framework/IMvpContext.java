package com.autonavi.map.mvp.framework;

import android.app.Activity;

import com.autonavi.common.PageBundle;

/**
 * The host of the pages: the activity they run in.
 */
public interface IMvpContext {
    Activity getActivity();

    void startPage(Class<?> pageClass, PageBundle bundle);
}
