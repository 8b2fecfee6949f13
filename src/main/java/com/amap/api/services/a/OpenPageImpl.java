/*
 * Opens photo-picking pages for a page context. The shared instance comes from Holder, and the
 * six-argument startPickPhoto packs its options into a PageBundle and starts one of two picker
 * pages for a result.
 */
package com.amap.api.services.a;

import com.autonavi.common.IPageContext;
import com.autonavi.common.PageBundle;
import com.autonavi.minimap.photograph.api.IOpenPage;
import com.autonavi.minimap.photograph.page.PickPhotoPage;
import com.autonavi.minimap.photograph.page.PickPhotoWithBindPage;

public final class OpenPageImpl implements IOpenPage {

    // Holder of the shared instance.
    public static final class Holder {
        /**
         * Created when Holder is first initialised, which the JVM does once, on the first access
         * to INSTANCE.
         */
        public static final OpenPageImpl INSTANCE = new OpenPageImpl();
    }

    @Override // com.autonavi.minimap.photograph.api.IOpenPage
    public final void startPickPhoto(IPageContext pageContext, int requestCode, String title, boolean isCrop, IOpenPage.PhotoSelectOptions option, boolean bIsUpLoadWithUid) {
        PageBundle bundle = new PageBundle();
        bundle.putBoolean("crop", isCrop);
        bundle.putString("title", title);
        bundle.putObject("option", option);
        // The result comes back under requestCode; when bIsUpLoadWithUid is true, the bind variant
        // of the picker is opened instead.
        pageContext.startPageForResult(bIsUpLoadWithUid ? PickPhotoWithBindPage.class : PickPhotoPage.class, bundle, requestCode);
    }

    @Override // com.autonavi.minimap.photograph.api.IOpenPage
    public final void startPickPhoto(IPageContext pageContext, int requestCode, IOpenPage.PhotoSource from, boolean bIsUpLoadWithUid) {
    }
}
