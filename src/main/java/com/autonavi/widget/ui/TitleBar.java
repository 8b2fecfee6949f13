package com.autonavi.widget.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.valdevia.widget.ui.CommonTitleBar;

/**
 * The title bar the pages' layouts hold: the common title bar, whose parts are shown or hidden
 * by their widget bits (see CommonTitleBar's MODULE_ bits).
 */
public class TitleBar extends CommonTitleBar {

    public TitleBar(Context context) {
        super(context);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWidgetVisibility(int widgets, int visibility) {
        setModuleVisibility(widgets, visibility);
    }
}
