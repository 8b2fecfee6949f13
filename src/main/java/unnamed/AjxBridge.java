/*
 * Gives process-wide access, through one lazily created instance, to the Ajx broadcast bus and to
 * intent routing. Receivers are added and removed per page id, and messages are broadcast by name.
 * Each intent is either forwarded to the scheme router or parked in it until the script side
 * reports ready, and registerSchemeReceiver must run for the router to hear that readiness
 * message.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.minimap.ajx3.Ajx;
import com.valdevia.common.PersistentConnection;

public class AjxBridge {
    private static AjxBridge instance;
    /**
     * One router per instance; it receives the readiness message and holds an intent that arrives
     * too early.
     */
    private final IntentSchemeRouter router = new IntentSchemeRouter();
    private PersistentConnection persistentConnection;

    public static AjxBridge getInstance() {
        if (instance == null) {
            instance = new AjxBridge();
        }
        return instance;
    }

    public void addReceiver(String ajxPageId, String msgName, Ajx.BroadcastReceiver receiver) {
        if (ajxPageId != null && receiver != null) {
            Ajx.getInstance().addBroadcastReceiver(ajxPageId, msgName, receiver);
        }
    }

    public void removeReceiver(String ajxPageId, String ajxTag, String msgName) {
        if (ajxPageId == null) {
            return;
        }
        Ajx.getInstance().removeBroadcastReceiver(ajxPageId, ajxTag, msgName);
    }

    public void removeReceiversByOwner(String ajxPageId) {
        Ajx.getInstance().removeBroadcastReceiverByLifeCycleOwner(ajxPageId);
    }

    public void broadcast2(String name, Object... args) {
        Ajx.getInstance().broadcast(name, args);
    }

    public void startConnection(long roomId) {
        // Created on first use and kept, so later calls invoke start on the same connection object
        // with the new room id.
        if (this.persistentConnection == null) {
            this.persistentConnection = new PersistentConnection();
        }
        this.persistentConnection.start(roomId);
    }

    public void registerSchemeReceiver() {
        Ajx.getInstance().addAjxMessageReceiver("_js_ready_to_route_scheme", router);
    }

    public void routeIntent(Intent intent) {
        if (router.isJsReady()) {
            router.forwardScheme(intent);
        } else {
            router.setPendingIntent(intent);
        }
    }
}
