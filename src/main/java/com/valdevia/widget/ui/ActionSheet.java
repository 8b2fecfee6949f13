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

    /**
     * One action of the sheet: its title and the id of its icon.
     */
    public static class ActionItem {
        public final String text;
        public final int drawableId;

        public ActionItem(String text, int drawableId) {
            this.text = text;
            this.drawableId = drawableId;
        }
    }
}
