package com.valdevia.ajx3.views;

import android.widget.FrameLayout;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.autonavi.minimap.ajx3.widget.view.ViewExtension;

import unnamed.FaceScanCameraProperty;

/**
 * The "facescan" element of the newer face check: the camera preview area it lays out.
 */
public class Ajx3Facescan extends FrameLayout implements ViewExtension {
    public final FaceScanCameraProperty mProperty;

    public Ajx3Facescan(IAjxContext context) {
        super(context.getNativeContext());
        mProperty = new FaceScanCameraProperty(this, context);
    }

    @Override
    public BaseProperty getProperty() {
        return mProperty;
    }
}
