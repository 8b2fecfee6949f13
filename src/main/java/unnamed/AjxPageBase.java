package unnamed;

import com.valdevia.pages.fragmentcontainer.page.AbstractBasePage;

/**
 * The presenter of a native page that scripts open (dialogs, sheets, camera and gallery): a
 * BasePageDelegate whose subclasses take a started page's result as onPageEvent.
 */
public class AjxPageBase<P extends AbstractBasePage> extends BasePageDelegate<P> {

    public AjxPageBase(P page) {
        super(page);
    }

    /** The result of a page that this page started, with the code it was started with. */
    public void onPageEvent(int requestCode, PagePresenter.DialogResult result, ValueStore data) {
    }
}
