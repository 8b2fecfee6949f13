/*
 * A property holder for AjxMapView that adds nothing to BaseProperty; the view delegates
 * attribute, size and style handling here.
 */
package com.cynetia.solution.ajxmodule.view;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;

@SuppressWarnings("unused")
public class AjxMapViewProperty extends BaseProperty<AjxMapView> {
    public AjxMapViewProperty(AjxMapView view, IAjxContext iAjxContext) {
        super(view, iAjxContext);
    }
}
