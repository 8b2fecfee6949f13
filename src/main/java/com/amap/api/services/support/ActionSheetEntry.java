package com.amap.api.services.support;

import com.valdevia.widget.ui.ActionSheet;

/**
 * Wraps a title string, an int value and a tag for display in an
 * {@link ActionSheet}.
 */
public final class ActionSheetEntry {

    /**
     * Holds the title and the icon resource id.
     */
    public final ActionSheet.ActionItem actionItem;
    public boolean enabled = true;
    public final int itemId;

    public ActionSheetEntry(int iconResId, int tag, String title) {
        // The tag argument becomes itemId.
        this.itemId = tag;
        actionItem = new ActionSheet.ActionItem(title, iconResId);
    }
}
