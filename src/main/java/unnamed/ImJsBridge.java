/*
 * Forwards IM events to JavaScript callbacks. addCallback stores one callback per event name and,
 * on the first registration, attaches conversation, connection, auth and message listeners to the
 * ImSessionManager's managers; removeCallback and clearCallbacks detach them again once no
 * callback remains. Each listener copies the current callbacks and calls every one of them with an
 * event type string and a payload. The event name used as the map key therefore does not filter
 * which events a callback receives.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.autonavi.minimap.ajx3.core.JsFunctionCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;

public class ImJsBridge {
    /**
     * Maps an event name to one callback; adding under an existing name replaces the earlier
     * callback.
     */
    public final ConcurrentHashMap<String, JsFunctionCallback> callbacks = new ConcurrentHashMap<>();
    public final ImSessionManager imClient;

    /**
     * Tracks whether the four listeners are attached, so they are added once and removed once.
     */
    public boolean registered = false;

    public ImJsBridge(ImSessionManager client) {
        this.imClient = client;
    }

    /**
     * Removes the entry only when the stored callback is this same instance, so a stale callback
     * cannot remove a newer one under the same name. Removing the last entry detaches the
     * listeners.
     */
    public synchronized void removeCallback(@NonNull String eventName,
            @NonNull JsFunctionCallback callback) {
        JsFunctionCallback registeredCallback = callbacks.get(eventName);
        if (registeredCallback == callback) {
            callbacks.remove(eventName);
            if (callbacks.isEmpty()) {
                unregisterListeners();
            }
        }
    }

    /**
     * Drops all callbacks and detaches the listeners in one step, however many were registered.
     */
    public synchronized void clearCallbacks() {
        callbacks.clear();
        unregisterListeners();
    }

    public synchronized void addCallback(@NonNull String eventName,
            @NonNull JsFunctionCallback callback) {
        callbacks.put(eventName, callback);
        // Only the first callback after a detach attaches the listeners; later calls only update
        // the map.
        if (!registered) {
            registered = true;
            imClient.getConvManager().addConversationListener(conversationListener);
            imClient.getContextManager().addConnectionListener(connectionListener);
            imClient.getContextManager().addAuthListener(authListener);
            imClient.getMsgManager().addMessageListener(messageListener);
        }
    }

    /**
     * Returns early when nothing is attached, so a second call does nothing; each manager is
     * null-checked before its listener is removed.
     */
    public final void unregisterListeners() {
        if (!registered) {
            return;
        }
        registered = false;
        ImService convManager = imClient.getConvManager();
        if (convManager != null) {
            convManager.removeConversationListener(conversationListener);
        }
        ImClient contextManager = imClient.getContextManager();
        if (contextManager != null) {
            contextManager.removeConnectionListener(connectionListener);
            contextManager.removeAuthListener(authListener);
        }
        MessageRegistry msgManager = imClient.getMsgManager();
        if (msgManager != null) {
            msgManager.removeMessageListener(messageListener);
        }

    }

    /**
     * Forwarded conversation events are sent under a type name, with onAdded and onRemoved renamed
     * to onConversationListAdded and onConversationListRemoved.
     */
    public ConvListener conversationListener = new ConvListener() {
        @Override
        public void onConversationListRefreshed(List<Conversation> conversations) {
            dispatchConversations(conversations, "onConversationListRefreshed");
        }

        @Override
        public void onConversationListChanged(List<Conversation> conversations) {

        }

        @Override
        public void onConversationListLastMessageChanged(List<Conversation> conversations) {
            dispatchConversations(conversations, "onConversationListLastMessageChanged");
        }

        @Override
        public void onConversationListUnreadCountChanged(List<Conversation> conversations) {
            dispatchConversations(conversations, "onConversationListUnreadCountChanged");
        }

        @Override
        public void onConversationListDraftChanged(List<Conversation> conversations) {
            dispatchConversations(conversations, "onConversationListDraftChanged");
        }

        @Override
        public void onConversationListSilenceChanged(List<Conversation> conversations) {

        }

        @Override
        public void onAdded(List<Conversation> conversations) {
            dispatchConversations(conversations, "onConversationListAdded");
        }

        @Override
        public void onRemoved(List<Conversation> conversations) {
            dispatchConversations(conversations, "onConversationListRemoved");
        }

        @Override
        public void onBizTypeChanged(List<Conversation> conversations) {
            dispatchConversations(conversations, "onBizTypeChanged");
        }

        @Override
        public void onConversationListExtensionChanged(List<Conversation> conversations) {
            dispatchConversations(conversations, "onConversationListExtensionChanged");
        }

        public final void dispatchConversations(List<Conversation> conversation, String type) {
            List<JsFunctionCallback> callbackList;
            synchronized (this) {
                // Copies the callbacks into a list, so delivery works on a fixed set even if
                // callbacks are added or removed while events are sent.
                callbackList = new ArrayList<>(callbacks.values());
            }
            if (!callbackList.isEmpty()) {
                // The conversations are converted to JSON only when a callback exists, and once
                // per event rather than once per callback.
                String data = ConversationUtil.conversationsToJson(conversation).toString();
                for (JsFunctionCallback callback : callbackList) {
                    callback.callback(type, data);
                }
                if (ImLog.debugEnabled) {
                    ImLog.logDebug("AjxModuleIm", type + ": " + data);
                }
            }
        }
    };

    public ImClient.ImConnectionListener connectionListener = new ImClient.ImConnectionListener() {
        @Override
        public void onStatusChanged(ConnectionStatus status) {
            List<JsFunctionCallback> callbackList;
            synchronized (this) {
                callbackList = new ArrayList<>(callbacks.values());
            }
            if (!callbackList.isEmpty()) {
                for (JsFunctionCallback callback : callbackList) {
                    // The payload is the status name as plain text, not JSON.
                    callback.callback("onConnectionStatusChanged", status.getName());
                }
            }
        }
    };

    public ImClient.ImAuthListener authListener = new ImClient.ImAuthListener() {
        @Override
        public void onAuthSuccess() {

        }

        @Override
        public void onLoginStatusChanged(ImStatus status) {
            // The payload is a two-element JSON array of the status value and the current uid,
            // with a null or empty uid sent as an empty string, so the array always has two
            // entries.
            JSONArray array = new JSONArray();
            array.put(status.getStatus());
            String uid = imClient.getCurrentUid();
            if (TextUtils.isEmpty(uid)) {
                array.put("");
            } else {
                array.put(uid);
            }
            dispatch("onLoginStatusChanged", array.toString());
        }

        @Override
        public void onUserKickOut(String from) {
            dispatch("onUserKickOut", from);
        }

        @Override
        public void onError(IMException exception) {
            // Errors are delivered as the exception's own JSON string.
            dispatch("onError", exception.toJsonString());
        }

        public final void dispatch(String key, String data) {
            List<JsFunctionCallback> callbackList;
            synchronized (this) {
                callbackList = new ArrayList<>(callbacks.values());
            }
            if (!callbackList.isEmpty()) {
                for (JsFunctionCallback callback : callbackList) {
                    callback.callback(key, data);
                    // Unlike the other dispatchers, this logs every delivery at info level
                    // whatever ImLog.debugEnabled says.
                    ImLog.logInfo("AjxModuleIm",
                            "disp a t c hAuthStatus: " + key + "/" + data + "/ callback: "
                                    + callback);
                }
            }
        }
    };

    public PageListListener messageListener = new PageListListener() {
        @Override
        public void onPagesAdded(List<ImMessage> messageList) {
            // New messages go out as onNewMessageListArrived and removed ones as
            // onMessageListRecalled, each as a list converted by MessageJsonConverter.
            dispatchMessages("onNewMessageListArrived", messageList);
        }

        @Override
        public void onPagesRemoved(List<ImMessage> messageList) {
            dispatchMessages("onMessageListRecalled", messageList);
        }

        public void dispatchMessages(String type, List<ImMessage> messages) {
            List<JsFunctionCallback> callbackList;
            synchronized (this) {
                callbackList = new ArrayList<>(callbacks.values());
            }
            if (!callbackList.isEmpty()) {
                String data = MessageJsonConverter.messagesToJson(messages).toString();
                for (JsFunctionCallback callback : callbackList) {
                    callback.callback(type, data);
                }

                if (ImLog.debugEnabled) {
                    ImLog.logDebug("AjxModuleIm", type + ":" + data);
                }
            }
        }
    };
}
