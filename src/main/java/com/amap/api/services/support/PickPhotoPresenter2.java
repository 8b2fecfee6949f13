package com.amap.api.services.support;

import com.autonavi.minimap.photograph.page.PickPhotoBasePage;

/**
 * Adds nothing beyond PickPhotoPresenter apart from this constructor.
 */
public final class PickPhotoPresenter2 extends PickPhotoPresenter {

    public PickPhotoPresenter2(PickPhotoBasePage targetPic) {
        super(targetPic);
    }
}
