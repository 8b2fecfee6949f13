/*
 * Relays lifecycle events to its IMultiStylePage. Configuration change, resume, size change and
 * start each run the SplitPresenter handling first and then call the matching page hook, so every
 * hook runs after the base handling has returned.
 */
package com.autonavi.map.fragmentcontainer.page;

import android.content.res.Configuration;

public class MultiStyleBasePresenter<Page extends IMultiStylePage> extends SplitPresenter<Page> implements IMultiStylePagePresenter {
    private static final String TAG = "MultiStyleBasePresenter";

    public MultiStyleBasePresenter(Page page) {
        super(page);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ((IMultiStylePage) this.mPage).pageOnConfigurationChanged(newConfig);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((IMultiStylePage) this.mPage).pageOnResume();
    }

    /**
     * The page's handler only posts its relayout, so the UI update happens later on the UI thread,
     * not within this call.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        ((IMultiStylePage) this.mPage).pageOnSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void onStart() {
        super.onStart();
        ((IMultiStylePage) this.mPage).pageOnStart();
    }
}
