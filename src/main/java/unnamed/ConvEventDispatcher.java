/*
 * Connects the messaging SDK's conversation, group and group-member callbacks to the app. Each
 * callback wraps the SDK objects through ConversationUtil, updates the shared ConversationCache
 * where whole conversations are concerned, then calls every registered app listener in turn. The
 * register and unregister methods attach this dispatcher's SDK listener objects to a conversation
 * or group service, and the add and remove methods maintain the app-side listener sets.
 * Conversation changes that the cache cannot apply are re-added and announced as additions. The
 * group listener set is static, so every dispatcher instance shares it.
 */
package unnamed;

import com.alibaba.dingpaas.aim.AIMConvChangeListener;
import com.alibaba.dingpaas.aim.AIMConvListListener;
import com.alibaba.dingpaas.aim.AIMConvService;
import com.alibaba.dingpaas.aim.AIMConvTypingCommand;
import com.alibaba.dingpaas.aim.AIMConvTypingMessageContent;
import com.alibaba.dingpaas.aim.AIMConversation;
import com.alibaba.dingpaas.aim.AIMGroupAnnouncement;
import com.alibaba.dingpaas.aim.AIMGroupChangeListener;
import com.alibaba.dingpaas.aim.AIMGroupMember;
import com.alibaba.dingpaas.aim.AIMGroupMemberChangeListener;
import com.alibaba.dingpaas.aim.AIMGroupRoleChangedNotify;
import com.alibaba.dingpaas.aim.AIMGroupService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public class   ConvEventDispatcher {
    private static final String TAG = "AIMConvEventDispatcher";

    /**
     * These are copy-on-write sets. Each dispatch loop walks a snapshot, so a listener added or
     * removed while callbacks run takes effect from the next event, and adding the same listener
     * twice keeps one entry.
     */
    private final CopyOnWriteArraySet<ConvListener> convListeners = new CopyOnWriteArraySet<>();
    private final CopyOnWriteArraySet<ListChangeListener> memberListeners = new CopyOnWriteArraySet<>();
    /**
     * Each dispatcher has one instance of each group listener, so unregister passes the very
     * object that register added.
     */
    private final GroupChangeListener groupChangeListener = new GroupChangeListener();
    private final GroupMemberListener groupMemberListener = new GroupMemberListener();

    /**
     * Unlike the other listener sets, this one is static. A GroupListener added through any
     * dispatcher receives group events from the GroupChangeListener of every dispatcher registered
     * with a group service.
     */
    private final static CopyOnWriteArraySet<GroupListener> groupListeners
            = new CopyOnWriteArraySet<>();

    private final ConversationCache repository;
    private final ImSessionManager context;
    /**
     * This flag guards only the conversation-service registration. It is kept per dispatcher, not
     * per service, so after registering with one service, a call with another service does nothing
     * until unregister runs.
     */
    private boolean isRegistered = false;

    ConvEventDispatcher(ConversationCache repository, ImSessionManager context) {
        this.repository = repository;
        this.context = context;
    }

    /**
     * Handles additions, full refreshes and removals of whole conversations, keeping the cache and
     * the ConvListener set in step.
     */
    private AIMConvListListener convListListener = new AIMConvListListener() {

        @Override
        public void onAddedConversations(ArrayList<AIMConversation> aimConversations) {
            // Collects notes from wrapping, which are logged below only when debug logging is on
            // and something was recorded.
            ConvOpResult reason = new ConvOpResult();
            ArrayList<Conversation> convs = ConversationUtil.wrapAndCollectIds(context, aimConversations, reason);
            // The list returned by add is not used here, so listeners receive every wrapped
            // conversation. appendConvs, by contrast, passes on only what add returns.
            repository.add(convs);
            for(ConvListener listener : convListeners) {
                if (listener != null) {
                    listener.onAdded(convs);
                }
            }
            if (ImLog.debugEnabled && !reason.isEmpty()) {
                ImLog.debug(TAG, "OnAdded: " + reason.toString());
            }
        }

        @Override
        public void onRefreshedConversations(ArrayList<AIMConversation> aimConversations) {
            // Uses wrapConversations rather than wrapAndCollectIds, so a refresh records no notes
            // and logs nothing.
            ArrayList<Conversation> convs = ConversationUtil.wrapConversations(context, aimConversations);
            // Clearing first leaves the cache holding exactly the refreshed list; clearing after
            // the add would wipe it out.
            repository.clear();
            repository.add(convs);
            for(ConvListener listener : convListeners) {
                if (listener != null) {
                    listener.onRefreshed(convs);
                }
            }
        }

        @Override
        public void onRemovedConversations(ArrayList<String> convIds) {
            ConvOpResult reason = new ConvOpResult();
            List<Conversation> removes = repository.remove(convIds, reason);
            // Listeners and the log run only when the cache actually dropped something, so ids
            // absent from the cache produce no event.
            if (removes != null && !removes.isEmpty()) {
                for(ConvListener listener : convListeners) {
                    if (listener != null) {
                        listener.onRemoved(removes);
                    }
                }
                if (ImLog.debugEnabled && !reason.isEmpty()) {
                    ImLog.debug(TAG, "OnRemoved: " + reason.toString());
                }
            }
        }
    };

    /**
     * Seven change kinds are forwarded, each tagged with its MessageChangeType. Status, typing,
     * message clearing, local extension, tag and user extension changes are received and ignored.
     */
    private AIMConvChangeListener convChangeListener = new AIMConvChangeListener() {
        @Override
        public void onConvStatusChanged(ArrayList<AIMConversation> aimConversations) {}
        @Override
        public void onConvTypingEvent(String conversationId, AIMConvTypingCommand command, AIMConvTypingMessageContent typingMessageContent) {}
        @Override
        public void onConvClearMessage(ArrayList<AIMConversation> aimConversations) {}
        @Override
        public void onConvLocalExtensionChanged(ArrayList<AIMConversation> aimConversations) {}
        @Override
        public void onConvUTagsChanged(ArrayList<AIMConversation> aimConversations) {}
        @Override
        public void onConvUserExtensionChanged(ArrayList<AIMConversation> aimConversations) {}
        @Override
        public void onConvBizTypeChanged(ArrayList<AIMConversation> aimConversations) {
            dispatchConvChanges(aimConversations, MessageChangeType.TYPE_BIZ_TYPE_CHANGED);
        }

        @Override
        public void onConvDraftChanged(ArrayList<AIMConversation> aimConversations) {
            dispatchConvChanges(aimConversations, MessageChangeType.TYPE_DRAFT_CHANGED);
        }

        @Override
        public void onConvExtensionChanged(ArrayList<AIMConversation> aimConversations) {
            dispatchConvChanges(aimConversations, MessageChangeType.TYPE_EXTENSION_CHANGED);
        }

        @Override
        public void onConvLastMessageChanged(ArrayList<AIMConversation> aimConversations) {
            dispatchConvChanges(aimConversations, MessageChangeType.TYPE_LAST_MESSAGE_CHANGED);
        }

        @Override
        public void onConvNotificationChanged(ArrayList<AIMConversation> aimConversations) {
            dispatchConvChanges(aimConversations, MessageChangeType.TYPE_NOTIFICATION_CHANGED);
        }

        @Override
        public void onConvTopChanged(ArrayList<AIMConversation> aimConversations) {
            dispatchConvChanges(aimConversations, MessageChangeType.TYPE_TOP_CHANGED);
        }

        @Override
        public void onConvUnreadCountChanged(ArrayList<AIMConversation> aimConversations) {
            dispatchConvChanges(aimConversations, MessageChangeType.TYPE_UNREAD_COUNT_CHANGED);
        }
    };

    /**
     * Each conversation list is wrapped once per event, and the same list goes to every group
     * listener. Dismissed and kicked events carry plain id lists and pass through unwrapped.
     * Member limit, permission, announcement and role changes are not forwarded.
     */
    private class GroupChangeListener implements AIMGroupChangeListener {

        @Override
        public void onGroupAdminChanged(ArrayList<AIMConversation> list) {
            List<Conversation> conversationList = ConversationUtil.wrapConversationList(context, list);
            // There is no null check here, unlike the conversation loops; addGroupListener never
            // stores null, so none can appear.
            for (GroupListener listener : groupListeners) {
                listener.onGroupAdminChanged(conversationList);
            }
        }

        @Override
        public void onGroupMemberLimitChanged(ArrayList<AIMConversation> list) {

        }

        @Override
        public void onGroupMemberPermissionsChanged(ArrayList<AIMConversation> list) {

        }

        @Override
        public void onGroupAnnouncementChanged(String s, AIMGroupAnnouncement aimGroupAnnouncement) {

        }

        @Override
        public void onGroupDismissed(ArrayList<String> list) {
            for (GroupListener listener : groupListeners) {
                listener.onDismissed(list);
            }
        }

        @Override
        public void onGroupIconChanged(ArrayList<AIMConversation> list) {
            List<Conversation> conversationList = ConversationUtil.wrapConversationList(context, list);
            for (GroupListener listener : groupListeners) {
                listener.onIconChanged(conversationList);
            }
        }

        @Override
        public void onGroupKicked(ArrayList<String> list) {
            for (GroupListener listener : groupListeners) {
                listener.onKicked(list);
            }
        }

        @Override
        public void onGroupMemberCountChanged(ArrayList<AIMConversation> list) {
            List<Conversation> conversationList = ConversationUtil.wrapConversationList(context, list);
            for (GroupListener listener : groupListeners) {
                listener.onMemberCountChanged(conversationList);
            }
        }

        @Override
        public void onGroupMemberRoleChanged(AIMGroupRoleChangedNotify aimGroupRoleChangedNotify) {

        }

        @Override
        public void onGroupOwnerChanged(ArrayList<AIMConversation> list) {
            List<Conversation> conversationList = ConversationUtil.wrapConversationList(context, list);
            for (GroupListener listener : groupListeners) {
                listener.onOwnerChanged(conversationList);
            }
        }

        @Override
        public void onGroupSilenceAllChanged(ArrayList<AIMConversation> list) {
            List<Conversation> conversationList = ConversationUtil.wrapConversationList(context, list);
            for (GroupListener listener : groupListeners) {
                listener.onGroupSilenceAllChanged(conversationList);
            }
        }

        @Override
        public void onGroupSilencedEndtimeChanged(ArrayList<AIMConversation> list) {
            List<Conversation> conversationList = ConversationUtil.wrapConversationList(context, list);
            for (GroupListener listener : groupListeners) {
                listener.onGroupSilencedEndtimeChanged(conversationList);
            }
        }

        @Override
        public void onGroupSilencedStatusChanged(ArrayList<AIMConversation> list) {
            List<Conversation> conversationList = ConversationUtil.wrapConversationList(context, list);
            for (GroupListener listener : groupListeners) {
                listener.onGroupSilencedStatusChanged(conversationList);
            }
        }

        @Override
        public void onGroupTitleChanged(ArrayList<AIMConversation> list) {
            List<Conversation> conversationList = ConversationUtil.wrapConversationList(context, list);
            for (GroupListener listener : groupListeners) {
                listener.onTitleChanged(conversationList);
            }
        }
    }

    /**
     * Forwards member additions, removals and updates to every ListChangeListener. Members are
     * wrapped without the session context, unlike conversations.
     */
    private class GroupMemberListener implements AIMGroupMemberChangeListener {

        @Override
        public void onAddedMembers(ArrayList<AIMGroupMember> list) {
            List<GroupMember> members = ConversationUtil.wrapMembers(list);
            for (ListChangeListener listener : memberListeners) {
                listener.onAdded(members);
            }
        }

        @Override
        public void onRemovedMembers(ArrayList<AIMGroupMember> list) {
            List<GroupMember> members = ConversationUtil.wrapMembers(list);
            for (ListChangeListener listener : memberListeners) {
                listener.onRemoved(members);
            }
        }

        @Override
        public void onUpdatedMembers(ArrayList<AIMGroupMember> list) {
            List<GroupMember> members = ConversationUtil.wrapMembers(list);
            for (ListChangeListener listener : memberListeners) {
                listener.onUpdated(members);
            }
        }
    }

    /**
     * Has the cache apply one kind of change to each incoming conversation: applyChanges returns
     * the conversations it updated and fills failed with those it could not. For example, if three
     * conversations arrive with TYPE_TOP_CHANGED and two are updated while one is not, listeners
     * get onTopChanged with the two, then appendConvs adds the third and fires onAdded with it.
     */
    private void dispatchConvChanges(ArrayList<AIMConversation> items, MessageChangeType changeType) {
        ArrayList<AIMConversation> failed = new ArrayList<>();
        ConvOpResult reason = new ConvOpResult();
        List<Conversation> success = repository.applyChanges(items, failed, changeType, reason);
        // A null or empty success list skips both the log and the listeners, but failed items are
        // still handled below.
        if (success != null && !success.isEmpty()) {
            if (ImLog.debugEnabled && !reason.isEmpty()) {
                ImLog.debug(TAG, changeType.getLabel() + " : " + reason.toString());
            }
            for(ConvListener listener : convListeners) {
                if (listener != null) {
                    // Each change type maps to one listener method. A type with no case here is
                    // applied to the cache but announced to no one.
                    switch (changeType) {
                        case TYPE_LAST_MESSAGE_CHANGED:
                            listener.onLastMessageChanged(success);
                            break;
                        case TYPE_BIZ_TYPE_CHANGED:
                            listener.onBizTypeChanged(success);
                            break;
                        case TYPE_UNREAD_COUNT_CHANGED:
                            listener.onUnreadCountChanged(success);
                            break;
                        case TYPE_EXTENSION_CHANGED:
                            listener.onExtensionChanged(success);
                            break;
                        case TYPE_NOTIFICATION_CHANGED:
                            listener.onNotificationChanged(success);
                            break;
                        case TYPE_TOP_CHANGED:
                            listener.onTopChanged(success);
                            break;
                        case TYPE_DRAFT_CHANGED:
                            listener.onDraftChanged(success);
                            break;
                    }
                }
            }
        }

        // conversations the cache could not update are announced as added
        if (!failed.isEmpty()) {
            appendConvs(failed);
        }
    }

    /**
     * Wraps the conversations and stores them, then announces the list that the cache's add
     * returned rather than the wrapped list.
     */
    private void appendConvs(ArrayList<AIMConversation> items) {
        ConvOpResult reason = new ConvOpResult();
        ArrayList<Conversation> convs = ConversationUtil.wrapAndCollectIds(context, items, reason);
        List<Conversation> valids = repository.add(convs);
        for(ConvListener listener : convListeners) {
            if (listener != null) {
                listener.onAdded(valids);
            }
        }
        if (ImLog.debugEnabled && !reason.isEmpty()) {
            ImLog.debug(TAG, "append: " + reason.toString());
        }
    }

    /**
     * Synchronized with unregister so the flag and both SDK calls change together. A null service,
     * or a second call while registered, does nothing.
     */
    synchronized public void registerConvListeners(AIMConvService convService) {
        if (convService != null && !isRegistered) {
            isRegistered = true;
            convService.addConvListListener(convListListener);
            convService.addConvChangeListener(convChangeListener);
        }
    }

    /**
     * Removes both listeners only while the flag is set. A service other than the one registered
     * with still clears the flag and receives the removal calls.
     */
    synchronized public void unregisterConvListeners(AIMConvService service) {
        if (service != null && isRegistered) {
            isRegistered = false;
            service.removeConvListListener(convListListener);
            service.removeConvChangeListener(convChangeListener);
        }
    }

    /**
     * Unlike the conversation pair, no registration flag is kept for group services, so each call
     * hands the same listener object to the service. A null service is logged as an error and
     * ignored.
     */
    synchronized public void registerGroupMemberChangeListener2(AIMGroupService aimGroupService) {
        if (aimGroupService == null) {
            ImLog.error(TAG, "registerGroupMemberChangeListener() aIMGroupService is null");
            return;
        }
        aimGroupService.addGroupMemberChangeListener(groupMemberListener);
    }

    synchronized public void unregisterGroupMemberChangeListener2(AIMGroupService aIMGroupService) {
        if (aIMGroupService == null) {
            ImLog.error(TAG, "unregisterGroupMemberChangeListener() aIMGroupService is null");
            return;
        }
        aIMGroupService.removeGroupMemberChangeListener(groupMemberListener);
    }

    /**
     * Follows the same pattern: this dispatcher's single GroupChangeListener is handed to the
     * service, and a null service is rejected and logged.
     */
    synchronized public void registerGroupChangeListener(AIMGroupService aIMGroupService) {
        if (aIMGroupService == null) {
            ImLog.error(TAG, "registerAIMGroupChangeListener() aIMGroupService is null");
            return;
        }
        aIMGroupService.addGroupChangeListener(groupChangeListener);
    }

    synchronized public void unregisterGroupChangeListener(AIMGroupService aimGroupService) {
        if (aimGroupService == null) {
            ImLog.error(TAG, "unregisterAIMGroupChangeListener() aimGroupService is null");
            return;
        }
        aimGroupService.removeGroupChangeListener(groupChangeListener);
    }

    /**
     * 添加群信息修改侦听器
     * @param listener 群信息修改侦听器
     */
    public void addGroupListener(GroupListener listener) {
        if (listener != null) {
            groupListeners.add(listener);
        }
    }

    /**
     * 移除群信息修改侦听器
     * @param listener 群信息修改侦听器
     */
    public void removeGroupListener(GroupListener listener) {
        // Removing a listener that is not in the set leaves the set unchanged.
        if (listener != null) {
            groupListeners.remove(listener);
        }
    }

    /**
     * 添加成员列表侦听器
     * @param listener 成员列表侦听器
     */
    public void addMemberListener(ListChangeListener listener) {
        if (listener != null) {
            memberListeners.add(listener);
        }
    }

    /**
     * 移除成员列表侦听器
     * @param listener 成员列表侦听器
     */
    public void removeMemberListener(ListChangeListener listener) {
        if (listener != null) {
            memberListeners.remove(listener);
        }
    }

    /**
     * 添加会话列表侦听器
     * @param listener 会话列表侦听器
     */
    public void addConvListener(ConvListener listener) {
        if (listener != null) {
            convListeners.add(listener);
        }
    }

    /**
     * 移除会话列表侦听器
     * @param listener 会话列表侦听器
     */
    public void removeConvListener(ConvListener listener) {
        if (listener != null) {
            convListeners.remove(listener);
        }
    }
}
