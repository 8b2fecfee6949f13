/*
 * Static helpers that take a SupportMenuItem, forward the content description or tooltip text to
 * it, and return the MenuItem that call gives back.
 */
package unnamed;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.core.internal.view.SupportMenuItem;

public final class MenuItemDefaults {
    @NonNull
    public static MenuItem $default$setContentDescription(SupportMenuItem menuItem, CharSequence contentDescription) {
        return menuItem.setContentDescription(contentDescription);
    }

    @NonNull
    public static MenuItem $default$setTooltipText(SupportMenuItem menuItem, CharSequence tooltipText) {
        return menuItem.setTooltipText(tooltipText);
    }
}
