/*
 * Callback reporting a click on an ActionSheet item by its position.
 */
package unnamed;

import com.valdevia.widget.ui.ActionSheet;

public interface ActionSheetCallback {
    void onActionSheetItemClick(ActionSheet sheet, int cancelPosition);
}
