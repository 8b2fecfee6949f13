package com.valdevia.ajx3.views;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.widget.view.Container;

/**
 * The "lottie" element: a container for the page's animation.
 */
public class Ajx3Lottie extends Container {

    public Ajx3Lottie(IAjxContext context) {
        super(context);
    }
}
