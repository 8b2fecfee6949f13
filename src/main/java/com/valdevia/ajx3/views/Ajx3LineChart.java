package com.valdevia.ajx3.views;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.widget.view.Container;

/**
 * The "linechart" element: a container the page draws its line chart into.
 */
public class Ajx3LineChart extends Container {

    public Ajx3LineChart(IAjxContext context) {
        super(context);
    }
}
