package com.valdevia.ajx3.facescan;

import android.widget.FrameLayout;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.autonavi.minimap.ajx3.widget.view.ViewExtension;

import unnamed.CameraConfig;
import unnamed.FaceScanProperty;

/**
 * The "facescan" element: the area where the face check shows the camera preview, laid out for
 * a 4:3 camera.
 */
public class Ajx3FaceScanView extends FrameLayout implements ViewExtension {
    public final FaceScanProperty mProperty;

    public Ajx3FaceScanView(IAjxContext context) {
        super(context.getNativeContext());
        mProperty = new FaceScanProperty(this, new CameraConfig(1280, 960, 4f / 3f), context);
    }

    @Override
    public BaseProperty getProperty() {
        return mProperty;
    }
}
