package com.valdevia.widget.ui;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The newer alert dialog's view; its listener is told which button was pressed.
 */
public class AlertViewNew extends LinearLayout {
    public AlertViewNew(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }
}
