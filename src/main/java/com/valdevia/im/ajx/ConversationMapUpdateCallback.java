/*
 * Reports the result of storing a message's local extension to the JS callback held by the
 * ConversationMapUpdate that created it, using that object's module helpers.
 */
package com.valdevia.im.ajx;

import unnamed.IMException;
import unnamed.ImCallback;

public class ConversationMapUpdateCallback implements ImCallback {
    public final ConversationMapUpdate update;

    public ConversationMapUpdateCallback(ConversationMapUpdate update) {
        this.update = update;
    }

    @Override
    public void onFailure(IMException exception) {
        update.module.failCallback(update.callback, exception);
    }

    @Override
    public void onSuccess() {
        update.module.successCallback(update.callback);
    }
}
