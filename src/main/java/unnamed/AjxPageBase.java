package unnamed;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;

import com.valdevia.pages.fragmentcontainer.page.AbstractBasePage;

/**
 * The presenter of a native page that scripts open (dialogs, sheets, camera and gallery): the
 * page's host calls it through the page's life. By default back closes the page and every other
 * event is let through.
 */
public class AjxPageBase<P extends AbstractBasePage> implements ViewBase {
    public P page;

    public AjxPageBase(P page) {
        this.page = page;
    }

    public P getPage() {
        return page;
    }

    public void onPageCreated() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onConfigurationChanged(Configuration configuration) {
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /** TYPE_NORMAL lets the host close the page. */
    public PagePresenter.BackPressResult onBackPressed() {
        return PagePresenter.BackPressResult.TYPE_NORMAL;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** The result of a page that this page started, with the code it was started with. */
    public void onPageEvent(int requestCode, PagePresenter.DialogResult result, ValueStore data) {
    }
}
