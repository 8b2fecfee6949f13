package com.valdevia.widget.ui;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * An alert dialog's view; its listener is told which button was pressed.
 */
public class AlertView extends LinearLayout {
    public AlertView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }
}
