/*
 * Adapts a CommonActionSheetPage to the AjxPageBase lifecycle. Key presses go to the page's own
 * handler, and the page builds its content once it is created.
 */
package unnamed;

import android.view.KeyEvent;

import com.valdevia.photograph.CommonActionSheetPage;

public class ActionSheetPageDelegate extends AjxPageBase<CommonActionSheetPage> {
    public ActionSheetPageDelegate(CommonActionSheetPage page) {
        super(page);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return page.handleKeyDown(keyCode, event);
    }

    @Override
    public void onPageCreated() {
        page.setupContent();
    }
}
