/*
 * Groups the small callback types that page controllers use: a no-argument callback, the result of
 * a back press and the result of a dialog.
 */
package unnamed;

public interface PageCallbacks {
    interface VoidCallback {
        void invoke();
    }

    enum BackPressResult {
        TYPE_NORMAL,
        TYPE_FINISH,
        TYPE_IGNORE;
    }

    enum DialogResult {
        NONE,
        OK,
        CANCEL;
    }
}
