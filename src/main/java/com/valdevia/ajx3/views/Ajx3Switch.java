package com.valdevia.ajx3.views;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.autonavi.minimap.ajx3.widget.view.ViewExtension;

import unnamed.AjxSwitchProperty;

/**
 * The "switch" element: an on/off switch; its property tells the page when it is toggled.
 */
public class Ajx3Switch extends android.widget.Switch implements ViewExtension {
    public final AjxSwitchProperty mProperty;

    public Ajx3Switch(IAjxContext context) {
        super(context.getNativeContext());
        mProperty = new AjxSwitchProperty(this, context);
    }

    @Override
    public BaseProperty getProperty() {
        return mProperty;
    }
}
