/*
 * Bridges the AIM message engine to app listeners. msgListener and msgChangeListener receive
 * engine callbacks and fan them out two ways. Per-conversation MessageListeners, held weakly with
 * one per cid, get added, removed and changed messages grouped by cid through dispatchToListeners.
 * Global PageListListeners get only added messages that pass the filter (type 1) and recalled
 * messages (type 11), wrapped as ImMessage with their conversation's biz type. That biz type comes
 * from the conversation manager, or from an asynchronous AIMConvService lookup when the cid is not
 * known yet. The engine listeners stay attached only while some listener of either kind exists,
 * and the registered flag prevents attaching them twice.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.dingpaas.aim.AIMConvGetConvListener;
import com.alibaba.dingpaas.aim.AIMConvService;
import com.alibaba.dingpaas.aim.AIMConversation;
import com.alibaba.dingpaas.aim.AIMMessage;
import com.alibaba.dingpaas.aim.AIMModule;
import com.alibaba.dingpaas.aim.AIMMsgChangeListener;
import com.alibaba.dingpaas.aim.AIMMsgListener;
import com.alibaba.dingpaas.aim.AIMMsgSendMediaProgress;
import com.alibaba.dingpaas.aim.AIMMsgService;
import com.alibaba.dingpaas.aim.AIMNewMessage;
import com.alibaba.dingpaas.base.DPSError;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class MessageRegistry {
    /**
     * A put replaces any earlier listener for the same cid. Entries whose listener was collected
     * are removed lazily when an event for that cid arrives. All access happens under this
     * object's monitor.
     */
    public final HashMap<String, WeakReference<MessageListener>> conversationListeners = new HashMap<>();
    /**
     * Copy-on-write lets notifyGlobalListeners iterate without the lock while listeners are added
     * or removed.
     */
    public final CopyOnWriteArraySet<PageListListener> globalListeners = new CopyOnWriteArraySet<>();
    /**
     * True while both engine listeners are attached; it is read and written only inside
     * synchronized methods.
     */
    public boolean registered = false;
    public final ImSessionManager imContext;
    /**
     * Maps each dispatched message's localid to its mid; getMessageIds hands this live map out,
     * and reads need no lock.
     */
    public final ConcurrentHashMap<String, String> messageIds = new ConcurrentHashMap<>();
    public AIMMsgListener msgListener = new AIMMsgListener() {

        @Override
        public void onAddedMessages(final ArrayList<AIMNewMessage> messages) {
            // Null or empty input gives an empty list, so both dispatches below do nothing.
            ArrayList<AIMMessage> messageList = new ArrayList<>();
            if (messages != null && !messages.isEmpty()) {
                for (AIMNewMessage message : messages) {
                    messageList.add(message.msg);
                }
            }
            // Conversation listeners receive every added message; global listeners receive only
            // the ones ImMessageUtils.isFiltered lets through.
            dispatchToListeners(messageList, 1);
            dispatchAddedFiltered(messageList);
        }

        @Override
        public void onRemovedMessages(final ArrayList<AIMMessage> messages) {
            // Removals reach conversation listeners only.
            dispatchToListeners(messages, 2);
        }

        // Stored-message events are ignored.
        @Override
        public void onStoredMessages(final ArrayList<AIMMessage> messages) {

        }
    };
    public AIMMsgChangeListener msgChangeListener = new AIMMsgChangeListener() {

        @Override
        public void onMsgExtensionChanged(ArrayList<AIMMessage> updatedList) {
            dispatchToListeners(updatedList, 3);
        }

        @Override
        public void onMsgLocalExtensionChanged(ArrayList<AIMMessage> updatedList) {
            dispatchToListeners(updatedList, 3);
        }

        @Override
        public void onMsgReadStatusChanged(ArrayList<AIMMessage> updatedList) {
            dispatchToListeners(updatedList, 3);
        }

        @Override
        public void onMsgRecalled(ArrayList<AIMMessage> recalledList) {
            // A recall reaches conversation listeners as a change (type 3) and global listeners as
            // type 11, which notifyGlobalListeners maps to onPagesRemoved.
            dispatchToListeners(recalledList, 3);
            dispatchByType(11, recalledList);
        }

        @Override
        public void onMsgSendMediaProgressChanged(AIMMsgSendMediaProgress progress) {
            if (progress != null) {
                String cid = progress.cid;
                WeakReference<MessageListener> listenerWeakReference;
                if (!TextUtils.isEmpty(cid)) {
                    // Progress goes only to the listener registered for progress.cid, under the
                    // registry lock because the map is a plain HashMap.
                    synchronized (MessageRegistry.this) {
                        listenerWeakReference = conversationListeners.get(cid);
                        if (listenerWeakReference != null) {
                            MessageListener listener = listenerWeakReference.get();
                            if (listener == null) {
                                conversationListeners.remove(cid);
                            } else {
                                listener.onSendProgress(new MessageSendProgress(progress));
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onMsgStatusChanged(ArrayList<AIMMessage> updatedList) {
            dispatchToListeners(updatedList, 3);
        }

        @Override
        public void onMsgUnreadCountChanged(ArrayList<AIMMessage> updatedList) {
            dispatchToListeners(updatedList, 3);
        }

        @Override
        public void onMsgUserExtensionChanged(ArrayList<AIMMessage> updatedList) {
            dispatchToListeners(updatedList, 3);
        }
    };

    /**
     * Nothing is attached here; the engine listeners are attached on the first listener
     * registration or on refreshRegistration.
     */
    public MessageRegistry(ImSessionManager imContext) {
        this.imContext = imContext;
    }

    public synchronized void addGlobalListener(PageListListener listener) {
        if (listener != null) {
            // The set ignores a second add of the same listener, and registerAimListeners attaches
            // the engine listeners only while registered is false.
            this.globalListeners.add(listener);
            this.registerAimListeners();
        }
    }

    public Map<String, String> getMessageIds() {
        return this.messageIds;
    }

    /**
     * This runs without the registry lock. If every message is filtered out, the empty list makes
     * dispatchByType return at once.
     */
    public final void dispatchAddedFiltered(ArrayList<AIMMessage> list) {
        if (list != null && !list.isEmpty()) {
            ArrayList<AIMMessage> global = new ArrayList<>();
            for (AIMMessage m : list) {
                if (!ImMessageUtils.isFiltered(this.imContext, m)) {
                    global.add(m);
                }
            }
            dispatchByType(1, global);
        }
    }

    public final void dispatchByType(final int type, final ArrayList<AIMMessage> messages) {
        if (messages != null && !messages.isEmpty()) {
            // The collected ids are used only for the debug log.
            final ConvOpResult resMsgId = new ConvOpResult();
            List<ImMessage> resultList = null;
            List<AIMMessage> withoutTypeMessageList = null;
            Set<String> convIds = null;
            for (AIMMessage aimMsg : messages) {
                // For example, with messages in a known cid A and an unknown cid B, A's messages
                // are delivered now and B's after the asynchronous lookup, so the two groups may
                // arrive out of order.
                Conversation tempConversation = this.imContext.getConvManager().getConversation(aimMsg.cid);
                if (tempConversation != null) {
                    ImMessage targetMsg;
                    if (resultList == null) {
                        resultList = new ArrayList<>();
                    }
                    targetMsg = new ImMessage(imContext, aimMsg);
                    targetMsg.setBizType(tempConversation.getBizType());
                    resultList.add(targetMsg);
                    resMsgId.add(targetMsg.getMessageId());
                } else {
                    if (withoutTypeMessageList == null) {
                        withoutTypeMessageList = new ArrayList<>();
                    }
                    withoutTypeMessageList.add(aimMsg);
                    if (convIds == null) {
                        convIds = new HashSet<>();
                    }
                    convIds.add(aimMsg.cid);
                }
            }
            // resultList stays null when no conversation was known; notifyGlobalListeners ignores
            // a null list.
            this.notifyGlobalListeners(type, resultList);
            if (ImLog.debugEnabled && !resMsgId.isEmpty()) {
                ImLog.debug("AIMMsgEventDispatcher", "dispatch global " + this.describeEvent(type) + ":" + resMsgId);
            }
            this.dispatchUnresolved(type, withoutTypeMessageList, convIds);
        }
    }

    public final void dispatchUnresolved(int type, List<AIMMessage> messages, Set<String> convIds) {
        // Both arguments are built together in dispatchByType, so they are either both null or
        // both filled.
        if (messages != null && !messages.isEmpty() && convIds != null && !convIds.isEmpty()) {
            AIMConvService imConvService = this.imContext.getImModule().getConvService();
            if (imConvService != null) {
                // The lookup is asynchronous. Messages whose cid is missing from the result are
                // dropped. If a cid appeared twice in the result, its message would be added
                // twice.
                imConvService.getConversations(new ArrayList<>(convIds), new AIMConvGetConvListener() {
                    @Override
                    public void onFailure(DPSError dpsError) {
                        ImLog.error("AIMMsgEventDispatcher", "handleWithoutBizTypeMessageList fail: " + dpsError.toString());
                    }

                    @Override
                    public void onSuccess(ArrayList<AIMConversation> aimConversations) {
                        List<ImMessage> result = new ArrayList<>();
                        ConvOpResult resMsgId = new ConvOpResult();
                        for (AIMMessage aimMsg : messages) {
                            for (AIMConversation item : aimConversations) {
                                if (aimMsg.cid.equals(item.cid)) {
                                    ImMessage targetMsg = new ImMessage(imContext, aimMsg);
                                    targetMsg.setBizType(item.getBizType());
                                    result.add(targetMsg);
                                    resMsgId.add(targetMsg.getMessageId());
                                }
                            }
                        }
                        notifyGlobalListeners(type, result);
                        if (ImLog.debugEnabled && !resMsgId.isEmpty()) {
                            ImLog.debug("AIMMsgEventDispatcher", "dispatch global " + describeEvent(type) + ":" + resMsgId);
                        }
                    }
                });
            }
        }
    }

    public synchronized void registerConversation(String cid, MessageListener listener) {
        if (listener != null) {
            // Only a weak reference is kept, so the caller must hold the listener strongly or it
            // silently stops receiving events; a null listener is ignored.
            this.conversationListeners.put(cid, new WeakReference<>(listener));
            this.registerAimListeners();
        }
    }

    public synchronized void unregisterConversation(String cid) {
        // Removes whatever listener is registered for cid, then detaches the engine listeners if
        // no listener of either kind remains.
        this.conversationListeners.remove(cid);
        this.unregisterAimListeners();
    }

    public synchronized void unregisterConversationListener(String cid, MessageListener listener) {
        if (listener != null) {
            WeakReference<MessageListener> weakRef = this.conversationListeners.get(cid);
            MessageListener existing = weakRef != null ? weakRef.get() : null;
            // Compares by identity: a different or already collected listener leaves the entry in
            // place.
            if (existing == listener) {
                this.conversationListeners.remove(cid);
                this.unregisterAimListeners();
            }

        }
    }

    public synchronized void refreshRegistration() {
        this.registerAimListeners();
    }

    public final synchronized void registerAimListeners() {
        // Attaches only when at least one listener exists and nothing is attached yet.
        if (!this.conversationListeners.isEmpty() || !this.globalListeners.isEmpty()) {
            if (!this.registered) {
                AIMModule imModule = this.imContext.getImModule();
                // With no module or service, an error is logged and registered stays false, so a
                // later call tries again.
                AIMMsgService aimMsgService = imModule == null ? null : imModule.getMsgService();
                if (aimMsgService != null) {
                    ImLog.info("AIMMsgEventDispatcher", "registerAIMListener");
                    this.registered = true;
                    aimMsgService.addMsgListener(this.msgListener);
                    aimMsgService.addMsgChangeListener(this.msgChangeListener);
                } else {
                    ImLog.error("AIMMsgEventDispatcher", "registerAIMListener error: aimMsgService is null.");
                }
            }
        }
    }

    public final synchronized void unregisterAimListeners() {
        if (this.conversationListeners.isEmpty() && this.globalListeners.isEmpty()) {
            if (this.registered) {
                // The flag is cleared before the service lookup, so even when the service is null
                // the next registerAimListeners will attach again.
                this.registered = false;
                AIMMsgService aimMsgService = this.imContext.getImModule().getMsgService();
                if (aimMsgService != null) {
                    ImLog.info("AIMMsgEventDispatcher", "unregisterAIMListener");
                    aimMsgService.removeMsgListener(this.msgListener);
                    aimMsgService.removeMsgChangeListener(this.msgChangeListener);
                } else {
                    ImLog.warn("AIMMsgEventDispatcher", "unregisterAIMListener error: aimMsgService is null.");
                }
            }

        }
    }

    public final void notifyGlobalListeners(int type, List<ImMessage> list) {
        if (this.globalListeners != null) {
            if (list != null && !list.isEmpty()) {
                for (PageListListener listener : this.globalListeners) {
                    if (listener != null) {
                        // Only types 1 and 11 reach global listeners; any other type is skipped
                        // without notice.
                        switch (type) {
                            case 1:
                                listener.onPagesAdded(list);
                                break;
                            case 11:
                                listener.onPagesRemoved(list);
                        }
                    }
                }
            }
        }
    }

    public synchronized void removeGlobalListener(PageListListener listener) {
        if (listener != null) {
            this.globalListeners.remove(listener);
            this.unregisterAimListeners();
        }
    }

    public synchronized void clearAll() {
        // Also forgets every recorded localid to mid pair; with both listener sets empty, the
        // engine listeners are then detached.
        this.messageIds.clear();
        this.conversationListeners.clear();
        this.globalListeners.clear();
        this.unregisterAimListeners();
    }

    /**
     * Synchronized, so every conversation listener callback runs while the registry lock is held.
     */
    public final synchronized void dispatchToListeners(ArrayList<AIMMessage> arr, int type) {
        if (arr == null) {
            return;
        }
        ConvOpResult resMsgId;
        List<AIMMessage> tempList;
        List<ImMessage> tempTargetList;
        resMsgId = new ConvOpResult();
        // Groups messages by cid while keeping arrival order within each group. For example, [A1,
        // B1, A2] becomes A:[A1, A2] and B:[B1], so A's listener gets one call with two messages.
        HashMap<String, List<AIMMessage>> listHashMap = new HashMap<>(1);
        for (AIMMessage aimMsg : arr) {
            String cid = aimMsg.getCid();
            tempList = listHashMap.get(cid);
            if (tempList == null) {
                tempList = new ArrayList<>();
                listHashMap.put(cid, tempList);
            }
            tempList.add(aimMsg);
            // Recorded even when no listener exists for the cid; a later event with the same
            // localid overwrites the mid. ConcurrentHashMap rejects null keys and values, so both
            // must be non-null.
            messageIds.put(aimMsg.localid, aimMsg.mid);
            resMsgId.add(aimMsg.localid);
        }
        if (!this.conversationListeners.isEmpty()) {
            for (Map.Entry<String, List<AIMMessage>> listEntry : listHashMap.entrySet()) {
                String cidKey = listEntry.getKey();
                WeakReference<MessageListener> listenerWeakReference = this.conversationListeners.get(cidKey);
                if (listenerWeakReference != null) {
                    MessageListener listener = listenerWeakReference.get();
                    // The listener was collected, so its entry is dropped and this cid's messages
                    // are not delivered.
                    if (listener == null) {
                        this.conversationListeners.remove(cidKey);
                    } else {
                        tempList = listEntry.getValue();
                        if (tempList != null && !tempList.isEmpty()) {
                            tempTargetList = ImMessageUtils.toImMessages(imContext, tempList);
                            switch (type) {
                                case 1:
                                    listener.onAdded(tempTargetList);
                                    break;
                                case 2:
                                    listener.onRemoved(tempTargetList);
                                    break;
                                case 3:
                                    listener.onChanged(tempTargetList);
                            }
                        }
                    }
                }
            }
        }
        // Logs local ids rather than mids.
        if (ImLog.debugEnabled && !resMsgId.isEmpty()) {
            ImLog.debug("AIMMsgEventDispatcher", String.format("dispatch %s, msg ids: %s", this.describeEvent(type), resMsgId.toString()));
        }
    }

    // event types: 1 added, 2 removed, 3 changed, 11 recalled
    public final String describeEvent(int type) {
        switch (type) {
            case 1:
                return "onAdded";
            case 2:
                return "onRemoved";
            case 3:
                return "onChanged";
            case 11:
                return "onRecalled";
            default:
                return "UNKNOWN";
        }
    }

    /**
     * Public alias for addGlobalListener.
     */
    public void addMessageListener(PageListListener listener) {
        addGlobalListener(listener);
    }

    public void removeMessageListener(PageListListener listener) {
        removeGlobalListener(listener);
    }

    /**
     * Called once the user is logged in: listens to the engine again.
     */
    public void init() {
        // Attaches the engine listeners only if some listener is still registered and nothing is
        // attached.
        refreshRegistration();
    }

    /**
     * Called on logout: drops every listener.
     */
    public void reset() {
        // Also clears messageIds, not only the listeners.
        clearAll();
    }

    public void registerListener(String cid, MessageListener listener) {
        // Public alias; the registry keeps only a weak reference to the listener.
        registerConversation(cid, listener);
    }

    public void unregisterListener(String cid, MessageListener listener) {
        // Removes the entry only when the given listener is the registered instance.
        unregisterConversationListener(cid, listener);
    }

    public void clearListener(String cid) {
        // Unlike unregisterListener, this removes the cid's entry whichever listener it holds.
        unregisterConversation(cid);
    }
}
