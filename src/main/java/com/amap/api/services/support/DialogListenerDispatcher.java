/*
 * Fans dialog show and dismiss events out to every non-null listener in a shared copy-on-write
 * list, so listeners can be added or removed during a dispatch without breaking it.
 */
package com.amap.api.services.support;

import android.app.Dialog;

import com.autonavi.map.dialog.IDialogLifecycleListener;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DialogListenerDispatcher implements IDialogLifecycleListener {
    public static volatile DialogListenerDispatcher instance = null;
    /**
     * Static, and replaced with an empty list by every constructor call, so constructing a
     * dispatcher discards any listeners registered earlier; it stays null until the first
     * construction.
     */
    public static CopyOnWriteArrayList listeners = null;

    public DialogListenerDispatcher() {
        listeners = new CopyOnWriteArrayList();
    }

    @Override // com.autonavi.map.dialog.IDialogLifecycleListener
    public final void onShow(WeakReference<? extends Dialog> weakReference) {
        // The iterator walks a snapshot taken here, so listeners added during the loop are first
        // called on the next event.
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            IDialogLifecycleListener iDialogLifecycleListener = (IDialogLifecycleListener) it.next();
            if (iDialogLifecycleListener != null) {
                iDialogLifecycleListener.onShow(weakReference);
            }
        }
    }

    @Override // com.autonavi.map.dialog.IDialogLifecycleListener
    public final void onDismiss(WeakReference<? extends Dialog> weakReference) {
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            IDialogLifecycleListener iDialogLifecycleListener = (IDialogLifecycleListener) it.next();
            if (iDialogLifecycleListener != null) {
                iDialogLifecycleListener.onDismiss(weakReference);
            }
        }
    }
}
