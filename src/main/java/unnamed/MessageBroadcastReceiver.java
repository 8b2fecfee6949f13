/*
 * Broadcast receiver bound to one WebSocketConnection: on any broadcast, if
 * WebSocketConnection.isNetConnected holds for the owner and its handler exists, it queues message
 * 1.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class MessageBroadcastReceiver extends BroadcastReceiver {
    public final WebSocketConnection owner;

    public MessageBroadcastReceiver(WebSocketConnection webSocketConnectionImpl) {
        super();
        this.owner = webSocketConnectionImpl;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (WebSocketConnection.isNetConnected(this.owner) &&
                this.owner.handler != null) {
            // Removing first leaves at most one pending message 1, however many broadcasts arrive.
            this.owner.handler.removeMessages(1);
            this.owner.handler.sendEmptyMessage(1);
        }
    }

}
