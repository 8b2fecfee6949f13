/*
 * Final subclass that passes its page to PickPhotoPresenter and adds no behaviour of its own.
 */
package com.amap.api.services.support;

import com.autonavi.minimap.photograph.page.PickPhotoBasePage;

public final class PickPhotoController extends PickPhotoPresenter {
    public PickPhotoController(PickPhotoBasePage pickPhotoBasePage) {
        super(pickPhotoBasePage);
    }
}
