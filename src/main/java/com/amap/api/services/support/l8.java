package com.amap.api.services.support;

import com.autonavi.minimap.photograph.CropPhotoPage;

/**
 * The crop page's presenter under the name CropPhotoPage creates; CropPhotoPresenter holds its
 * work.
 */
public final class l8 extends CropPhotoPresenter {
    public l8(CropPhotoPage page) {
        super(page);
    }
}
