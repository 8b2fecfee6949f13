package unnamed;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;

/**
 * The presenter of a page (AbstractBasePage's type parameter): the page hands it its life and its
 * events. Every event is optional: by default back lets the host close the page and the others
 * are let through.
 */
public interface ViewBase {

    default void onPageCreated() {
    }

    default void onStart() {
    }

    default void onResume() {
    }

    default void onPause() {
    }

    default void onStop() {
    }

    default void onDestroy() {
    }

    default void onConfigurationChanged(Configuration configuration) {
    }

    default void onWindowFocusChanged(boolean hasFocus) {
    }

    /** True when the key was handled. */
    default boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    default PageCallbacks.BackPressResult onBackPressed() {
        return PageCallbacks.BackPressResult.TYPE_NORMAL;
    }

    default void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** The result of a page that this page started with requestCode. */
    default void handleKeyEvent(int requestCode, PageCallbacks.DialogResult result, ValueStore data) {
    }

    /** New arguments for the page while it is open. */
    default void handlePageEvent(ValueStore arguments) {
    }

    /** Whether the page takes events now. */
    default boolean isEnabled() {
        return true;
    }
}
