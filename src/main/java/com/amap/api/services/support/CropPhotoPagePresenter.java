package com.amap.api.services.support;

import com.autonavi.minimap.photograph.CropPhotoPage;

/**
 * The crop page's presenter under the name CropPhotoPage creates; CropPhotoPresenter holds its
 * work.
 */
public final class CropPhotoPagePresenter extends CropPhotoPresenter {
    public CropPhotoPagePresenter(CropPhotoPage page) {
        super(page);
    }
}
