package com.valdevia.widget.ui;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * A sheet of actions that slides up from the bottom; its listener is told which item was chosen.
 */
public class ActionSheet extends LinearLayout {
    public ActionSheet(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }
}
