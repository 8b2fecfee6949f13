/*
 * Keeps cached conversations in two structures at once: a synchronized list that is re-sorted
 * after changes, and a map keyed by conversation id. add, remove, applyChanges and clear update
 * both together, so each id appears at most once in each. add inserts or replaces whole
 * conversations. applyChanges edits cached conversations in place from AIMConversation updates
 * according to the change type, and hands back the ones it did not know. The store is only passed
 * on to ImMessage when a last message is rebuilt.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.dingpaas.aim.AIMConversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 会话缓存
 */
public class ConversationCache {

    /**
     * 会话列表
     */
    public final List<Conversation> conversationList = Collections.synchronizedList(new ArrayList<>());
    /**
     * conversationId -> Conversation
     */
    public final ConcurrentHashMap<String, Conversation> conversationsById = new ConcurrentHashMap<>();

    /**
     * SessionManager实例
     */
    public final ImSessionManager store;

    public ConversationCache(ImSessionManager store) {
        this.store = store;
    }

    /**
     * 向列表中追加会话
     *
     * @param conversations
     */
    public List<Conversation> add(List<Conversation> conversations) {
        // Returns only the conversations whose id was new. For example, with A cached, adding [A',
        // B] puts A' in place of A in both structures and returns [B].
        List<Conversation> result = new ArrayList<>();
        if (conversations == null) {
            return result;
        }

        for (Conversation conversation : conversations) {
            // Null entries and entries with an empty id are skipped and never cached.
            if (conversation == null) {
                continue;
            }
            String id = conversation.getConversationId();
            if (TextUtils.isEmpty(id)) {
                continue;
            }


            if (conversationsById.containsKey(id)) {
                Conversation old = conversationsById.remove(id);
                // The old object must also leave the list; otherwise the list would hold both A
                // and A' while the map knows only A'.
                conversationList.remove(old);
            } else {
                result.add(conversation);
            }
            conversationsById.put(id, conversation);
            conversationList.add(conversation);
        }
        // Sorted once after the whole batch rather than after each insert.
        ConversationUtil.sortConversations(conversationList);
        return result;
    }

    /**
     * 获取会话列表
     *
     * @return
     */
    public List<Conversation> getAll() {
        // Returns the live synchronized list itself, so callers see later changes and must
        // synchronize on it while iterating.
        return conversationList;
    }

    /**
     * 删除会话
     *
     * @param cids
     * @param result 返回删除会话的id列表
     */
    public List<Conversation> remove(List<String> cids, @NonNull ConvOpResult result) {
        // Ids that are empty or not cached are skipped silently. Each removed conversation goes
        // into the returned list and its id into result.
        List<Conversation> removeList = new ArrayList<>();
        if (cids == null) {
            return removeList;
        }
        for (String cid : cids) {
            if (TextUtils.isEmpty(cid)) {
                continue;
            }
            if (conversationsById.containsKey(cid)) {
                Conversation removed = conversationsById.remove(cid);
                if(removed != null){
                    conversationList.remove(removed);
                    removeList.add(removed);
                    result.add(removed.getConversationId());
                }
            }
        }
        return removeList;
    }

    /**
     * 根据ID获取会话
     *
     * @return
     */
    public Conversation getConversation(String cid) {
        return conversationsById.get(cid);
    }

    /**
     * 根据变更类型更新会话
     *
     * @param conversations
     * @param changeType
     */
    public List<Conversation> applyChanges(List<AIMConversation> conversations, List<AIMConversation> modified, MessageChangeType changeType, @NonNull ConvOpResult result) {
        // Returns null, not an empty list, when there is nothing to apply. Conversations missing
        // from the cache are appended to modified for the caller and stay uncached.
        if (conversations == null || conversations.isEmpty()) {
            return null;
        }
        List<Conversation> updateList = new ArrayList<>();
        for (AIMConversation aimConversation : conversations) {
            String cid = aimConversation.cid;
            Conversation localConv = conversationsById.get(cid);
            if (localConv == null) {
                modified.add(aimConversation);
                continue;
            }
            // Every cached id is recorded in result and returned in the update list, even for a
            // change type the switch ignores. Each handled type copies modifyTime plus its one
            // field.
            result.add(cid);
            switch (changeType) {
                case TYPE_NOTIFICATION_CHANGED:
                    localConv.setModifyTs(aimConversation.modifyTime);
                    localConv.setMute(aimConversation.muteNotification);
                    break;
                case TYPE_DRAFT_CHANGED:
                    localConv.setModifyTs(aimConversation.modifyTime);
                    localConv.setDraft(aimConversation.draft);
                    break;
                case TYPE_BIZ_TYPE_CHANGED:
                    localConv.setModifyTs(aimConversation.modifyTime);
                    localConv.setBizType(aimConversation.bizType);
                    break;
                case TYPE_UNREAD_COUNT_CHANGED:
                    localConv.setModifyTs(aimConversation.modifyTime);
                    localConv.setUnreadCount(aimConversation.redPoint);
                    break;
                case TYPE_TOP_CHANGED:
                    localConv.setModifyTs(aimConversation.modifyTime);
                    localConv.setTopRank(aimConversation.topRank);
                    break;
                case TYPE_EXTENSION_CHANGED:
                    localConv.setModifyTs(aimConversation.modifyTime);
                    localConv.setExtension(aimConversation.extension);
                    break;
                case TYPE_LAST_MESSAGE_CHANGED:
                    localConv.setModifyTs(aimConversation.modifyTime);
                    // A missing last message, or one with an empty localid, clears the last
                    // message instead of wrapping it.
                    if (aimConversation.lastMsg == null || TextUtils.isEmpty(aimConversation.lastMsg.localid)) {
                        localConv.setLastMessage(null);
                    } else {
                        localConv.setLastMessage(new ImMessage(store, aimConversation.lastMsg));
                    }
                    break;
                default:
                    break;
            }
            updateList.add(localConv);
        }
        // Entries were edited in place, not re-inserted, so the list is sorted again here.
        ConversationUtil.sortConversations(conversationList);
        return updateList;
    }

    /**
     * 清除所有会话相关缓存
     */
    public void clear() {
        conversationList.clear();
        conversationsById.clear();
    }
}
