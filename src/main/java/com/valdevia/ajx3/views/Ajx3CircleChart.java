package com.valdevia.ajx3.views;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.widget.view.Container;

/**
 * The "circlechart" element: a container the page draws its circle chart into.
 */
public class Ajx3CircleChart extends Container {

    public Ajx3CircleChart(IAjxContext context) {
        super(context);
    }
}
