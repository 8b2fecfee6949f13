/*
 * Subclass of PickPhotoPresenter that adds nothing and only forwards the page.
 */
package com.amap.api.services.support;

import com.autonavi.minimap.photograph.page.PickPhotoBasePage;

public final class PickPhotoWithBindPresenter extends PickPhotoPresenter {

    public PickPhotoWithBindPresenter(PickPhotoBasePage targetPic) {
        super(targetPic);
    }
}
