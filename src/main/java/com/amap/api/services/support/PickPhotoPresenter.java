/*
 * Presenter for a PickPhotoBasePage that hands the back key and activity results to the page: back
 * presses go to handleBackPressed and report TYPE_IGNORE, and activity results reach the page
 * after the base presenter's own handling.
 */
package com.amap.api.services.support;

import android.content.Intent;

import com.autonavi.map.fragmentcontainer.page.MultiStyleBasePresenter;
import com.autonavi.minimap.photograph.page.PickPhotoBasePage;

public class PickPhotoPresenter extends MultiStyleBasePresenter<PickPhotoBasePage> {
    public PickPhotoPresenter(PickPhotoBasePage page) {
        super(page);
    }

    @Override
    public final com.autonavi.common.Page.ON_BACK_TYPE onBackPressed() {
        mPage.handleBackPressed();
        return com.autonavi.common.Page.ON_BACK_TYPE.TYPE_IGNORE;
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        mPage.onPageActivityResult(i, i2, intent);
    }
}
