/*
 * Closes the held connection when an operation completes, whatever the exception argument. The
 * closed callback is cleared first, so close() runs with none set.
 */
package com.amap.api.services.support;

import unnamed.ServerHolder;
import unnamed.BaseListener;

public final class CloseOnCompleteCallback implements BaseListener {
    public final ServerHolder connection;

    public CloseOnCompleteCallback(ServerHolder connection) {
        this.connection = connection;
    }

    @Override
    public final void onCompleted(Exception ex) {
        this.connection.setClosedCallback(null);
        this.connection.close();
    }
}
