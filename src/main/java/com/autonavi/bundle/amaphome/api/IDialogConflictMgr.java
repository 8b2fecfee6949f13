package com.autonavi.bundle.amaphome.api;

import com.autonavi.bundle.amaphome.model.DialogConflictInfo;

/**
 * Queues the dialogs that want to show on the home page so that only one shows at a time.
 */
public interface IDialogConflictMgr {

    /**
     * Puts the dialog in the queue; false when the manager does not take it.
     */
    boolean addToQueue(DialogConflictInfo info);

    /**
     * Told by the manager when a queued dialog's turn comes.
     */
    interface IConflictCallback {
    }
}
