/*
 * Registers the bundle implementation of ISelectPhotoService. Its getOpenPage returns the shared
 * OpenPageImpl.Holder.INSTANCE, so every caller receives the same opener object.
 */
package com.autonavi.minimap.photograph.impl;

import com.amap.api.services.a.OpenPageImpl;
import com.amap.api.services.support.BaseBundleService;
import com.autonavi.annotation.BundleInterface;
import com.autonavi.minimap.photograph.api.IOpenPage;
import com.autonavi.minimap.photograph.api.ISelectPhotoService;

@BundleInterface(ISelectPhotoService.class)
public class SelectPhotoService extends BaseBundleService implements ISelectPhotoService {
    @Override
    public final IOpenPage getOpenPage() {
        return OpenPageImpl.Holder.INSTANCE;
    }
}
