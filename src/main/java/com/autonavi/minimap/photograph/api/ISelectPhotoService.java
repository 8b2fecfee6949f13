/*
 * Bundle service that hands out the photo page opener, an IOpenPage.
 */
package com.autonavi.minimap.photograph.api;

import com.autonavi.wing.IBundleService;

public interface ISelectPhotoService extends IBundleService {
    IOpenPage getOpenPage() ;
}
