package com.autonavi.map.mvp.framework;

import android.app.Activity;

/**
 * The host of the pages: the activity they run in.
 */
public interface IMvpContext {
    Activity getActivity();
}
