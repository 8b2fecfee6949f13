package com.valdevia.ajx3.views;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.autonavi.minimap.ajx3.widget.view.ViewExtension;
import com.google.zxing.ajx3.QRView;

import unnamed.AjxQRViewProperty;

/**
 * The "qrview" element: the code scanner view with the page's framing, colours and listeners.
 */
public class AjxQRView extends QRView implements ViewExtension {
    public final AjxQRViewProperty mProperty;

    public AjxQRView(IAjxContext context) {
        super(context.getNativeContext());
        mProperty = new AjxQRViewProperty(this, context);
    }

    @Override
    public BaseProperty getProperty() {
        return mProperty;
    }
}
