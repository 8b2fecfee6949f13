/*
 * Reads the clipboard through the manager's helper on whatever thread runs this task, turns the
 * result into a String (null stays null), and posts a main-thread runnable that passes the text to
 * the callback if one is set.
 */
package com.autonavi.minimap.bundle.share.passphrase;

import com.amap.api.services.support.MainThreadPoster;

public final class ClipTextTask implements Runnable {
    public final SharedPassphraseManager manager;
    public final SharedPassphraseManager.ClipTextCallback callback;

    public ClipTextTask(SharedPassphraseManager manager,
                 SharedPassphraseManager.ClipTextCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void run() {
        CharSequence sequence = manager.helper.checkClipboard();
        String text = sequence == null ? null : sequence.toString();
        MainThreadPoster.post(new Runnable() {
            @Override
            public final void run() {
                if (callback != null) {
                    callback.onObtain(text);
                }
            }
        });
    }
}
