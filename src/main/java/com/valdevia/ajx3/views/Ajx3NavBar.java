package com.valdevia.ajx3.views;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.widget.view.Container;

/**
 * The "navbar" element: a bar at the top of a page that holds the page's own child views.
 */
public class Ajx3NavBar extends Container {

    public Ajx3NavBar(IAjxContext context) {
        super(context);
    }
}
