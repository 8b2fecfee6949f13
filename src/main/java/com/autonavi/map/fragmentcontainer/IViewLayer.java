package com.autonavi.map.fragmentcontainer;

import android.content.res.Configuration;
import android.view.View;

/**
 * A view shown over a page (a panel or a sheet) that takes the back key first.
 */
public interface IViewLayer {
    View getView();

    /** True if the layer handled the back key. */
    boolean onBackPressed();

    void onConfigurationChanged(Configuration newConfig);

    void showBackground(boolean show);
}
