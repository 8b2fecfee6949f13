package unnamed;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;

import com.valdevia.pages.fragmentcontainer.page.AbstractBasePage;

/**
 * The presenter of a page: the page's host calls it through the page's life. By default back
 * closes the page and every other event is let through; subclasses forward what their page
 * handles.
 */
public class BasePageDelegate<P extends AbstractBasePage> implements ViewBase {
    public P page;

    public BasePageDelegate(P page) {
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
    public PageCallbacks.BackPressResult onBackPressed() {
        return PageCallbacks.BackPressResult.TYPE_NORMAL;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** The result of a page that this page started with requestCode. */
    public void onDialogResult(int requestCode, PageCallbacks.DialogResult result, ValueStore data) {
    }
}
