package unnamed;

import com.valdevia.pages.fragmentcontainer.page.AbstractBasePage;

/**
 * The presenter of a page: the page's host calls it through the page's life. The life events are
 * ViewBase's (by default back closes the page and every other event is let through); subclasses
 * forward what their page handles.
 */
public class BasePageDelegate<P extends AbstractBasePage> implements ViewBase {
    public P page;

    public BasePageDelegate(P page) {
        this.page = page;
    }

    public P getPage() {
        return page;
    }

    /** The result of a page that this page started with requestCode. */
    public void onDialogResult(int requestCode, PageCallbacks.DialogResult result, ValueStore data) {
    }
}
