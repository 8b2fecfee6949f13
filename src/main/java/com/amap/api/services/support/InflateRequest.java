package com.amap.api.services.support;

import com.autonavi.minimap.photograph.CropPhotoPage;
import com.autonavi.minimap.photograph.view.CropPhotoView;

/**
 * Hears the crop view's edit status: once the user starts moving or zooming the photo, the page's
 * reset button is selected, which is what lets its click undo the edit.
 */
public final class InflateRequest implements CropPhotoView.OnEditStatusChangeLis {
    public final CropPhotoPage page;

    public InflateRequest(CropPhotoPage page) {
        this.page = page;
    }

    @Override
    public final void onStatusChange(int status) {
        if (status == CropPhotoView.BEGIN_EDIT && page.resetButton != null) {
            page.resetButton.setSelected(true);
        }
    }
}
