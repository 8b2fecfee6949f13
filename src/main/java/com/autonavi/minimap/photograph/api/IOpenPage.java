/*
 * Contract for opening a photo-picking page from a page context. It takes either a PhotoSource or
 * a title with selection options and crop and watermark flags, and ties results to requestCode.
 */
package com.autonavi.minimap.photograph.api;

import com.autonavi.common.IPageContext;

public interface IOpenPage {

    public static enum PhotoSelectOptions {
        DEFALUT,
        TAKE_PHOTO_BY_CAMERA,
        SELECT_PHOTO_FROM_GALLARY;
    }

    public final static class PhotoSource {
    }

    void startPickPhoto(IPageContext context, int requestCode, PhotoSource photoSource, boolean isCropNeeded);

    void startPickPhoto(IPageContext context, int requestCode, String title, boolean isCropNeeded, PhotoSelectOptions options, boolean isAddWaterMark);
}
