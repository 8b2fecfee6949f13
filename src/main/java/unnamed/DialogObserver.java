package unnamed;

import android.app.Dialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the dialogs that are showing, by weak reference, as ObservableDialog reports them.
 */
public final class DialogObserver {

    private static final DialogObserver INSTANCE = new DialogObserver();

    private final List<WeakReference<? extends Dialog>> showing = new ArrayList<>();

    public static DialogObserver getInstance() {
        return INSTANCE;
    }

    public synchronized void onShow(WeakReference<? extends Dialog> dialog) {
        showing.add(dialog);
    }

    /** Drops the dialog, and any that has been collected. */
    public synchronized void onDismiss(WeakReference<? extends Dialog> dialog) {
        Dialog target = dialog.get();
        for (Iterator<WeakReference<? extends Dialog>> it = showing.iterator(); it.hasNext(); ) {
            Dialog d = it.next().get();
            if (d == null || d == target) {
                it.remove();
            }
        }
    }
}
