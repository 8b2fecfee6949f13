package com.valdevia.ajx3.views;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.autonavi.minimap.ajx3.widget.view.ViewExtension;

/**
 * The "switchx" element: an on/off switch whose state the page sets by its attributes.
 */
public class Ajx3SwitchX extends android.widget.Switch implements ViewExtension {
    public final BaseProperty<Ajx3SwitchX> mProperty;

    public Ajx3SwitchX(IAjxContext context) {
        super(context.getNativeContext());
        mProperty = new BaseProperty<>(this, context);
    }

    @Override
    public BaseProperty getProperty() {
        return mProperty;
    }
}
