package unnamed;

import android.util.Base64;

import com.alibaba.dingpaas.aim.AIMConvService;
import com.alibaba.dingpaas.aim.AIMConversation;
import com.alibaba.dingpaas.aim.AIMGroupAddMembersListener;
import com.alibaba.dingpaas.aim.AIMGroupMember;
import com.alibaba.dingpaas.aim.AIMGroupService;
import com.alibaba.dingpaas.aim.AIMMessage;
import com.alibaba.dingpaas.aim.AIMModule;
import com.alibaba.dingpaas.aim.AIMMsgSendMsgListener;
import com.alibaba.dingpaas.aim.AIMMsgService;
import com.alibaba.dingpaas.aim.AIMSuccessListener;
import com.alibaba.dingpaas.base.DPSError;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会话: one IM conversation of a session. It keeps the SDK conversation's state (updated by the
 * conversation cache on change events) and runs the message and group operations on it through the
 * session's SDK services; without a logged-in session every operation fails with -4.
 */
public class Conversation {
    private static final String TAG = "Conversation";

    public final ImSessionManager session;
    public String conversationId;
    public ConversationType type = ConversationType.CONV_TYPE_UNKNOW;
    public String bizType;
    public String title;
    public String icon;
    public int memberCount;
    public String draft;
    public HashMap<String, String> extension = new HashMap<>();
    public ImMessage lastMessage;
    public long createTs;
    public long modifyTs;
    public long topRank;
    public int unreadCount;
    public boolean mute;
    public boolean active;

    /** A conversation not yet known by id, e.g. the answer of a group update. */
    public Conversation(ImSessionManager session) {
        this.session = session;
    }

    public Conversation(ImSessionManager session, AIMConversation conversation) {
        this.session = session;
        if (conversation == null) {
            return;
        }
        conversationId = conversation.cid;
        type = ConversationUtil.toConvType(conversation.type);
        bizType = conversation.bizType;
        title = conversation.title;
        icon = conversation.icon;
        memberCount = conversation.memberCount;
        draft = conversation.draft;
        if (conversation.extension != null) {
            extension = new HashMap<>(conversation.extension);
        }
        if (conversation.lastMsg != null) {
            lastMessage = new ImMessage(session, conversation.lastMsg);
        }
        createTs = conversation.createdAt;
        modifyTs = conversation.modifyTime;
        topRank = conversation.topRank;
        unreadCount = conversation.redPoint;
        mute = conversation.muteNotification;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public long getCreateTs() {
        return createTs;
    }

    public long getModifyTs() {
        return modifyTs;
    }

    public void setModifyTs(long modifyTs) {
        this.modifyTs = modifyTs;
    }

    public long getTopRank() {
        return topRank;
    }

    public void setTopRank(long topRank) {
        this.topRank = topRank;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public void setExtension(Map<String, String> extension) {
        this.extension = extension == null ? new HashMap<>() : new HashMap<>(extension);
    }

    public void setLastMessage(ImMessage lastMessage) {
        this.lastMessage = lastMessage;
    }

    /**
     * An active conversation is the one on screen: the SDK marks its incoming messages read.
     */
    public void setActive(boolean active) {
        this.active = active;
        AIMConvService convService = convService();
        if (convService == null) {
            return;
        }
        if (active) {
            convService.setActiveCid(conversationId);
        } else {
            convService.removeActiveCid(conversationId);
        }
    }

    public JSONObject toJsonObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("cid", conversationId);
            json.put("type", type.name());
            json.put("bizType", bizType);
            json.put("title", title);
            json.put("icon", icon);
            json.put("memberCount", memberCount);
            json.put("draft", draft);
            json.put("extension", new JSONObject(extension));
            if (lastMessage != null) {
                json.put("lastMessage", lastMessage.toJson());
            }
            json.put("createTs", createTs);
            json.put("modifyTs", modifyTs);
            json.put("topRank", topRank);
            json.put("unreadCount", unreadCount);
            json.put("mute", mute);
            json.put("active", active);
        } catch (JSONException e) {
            ImLog.error(TAG, "toJson: " + e);
        }
        return json;
    }

    // ---- messages

    public void sendText(TextMessageBuilder builder, HashMap extension, TaskCallback callback) {
        JSONObject content = new JSONObject();
        try {
            content.put("contentType", "text");
            content.put("text", builder.getText());
        } catch (JSONException e) {
            callback.onError(new IMException(-2, e.getMessage()));
            return;
        }
        send(content, extension, callback);
    }

    public void sendGeo(GeoMessageBuilder builder, HashMap extension, TaskCallback callback) {
        sendContent(builder, extension, callback);
    }

    public void sendAudio(AudioMessage audio, HashMap extension, TaskCallback callback) {
        sendContent(audio, extension, callback);
    }

    public void sendImage(ImageMessageContent image, HashMap extension, TaskCallback callback) {
        sendContent(image, extension, callback);
    }

    public void sendCustom(DataMessageBuilder builder, HashMap extension, TaskCallback callback) {
        JSONObject content = new JSONObject();
        try {
            content.put("contentType", "custom");
            content.put("subType", builder.getSubType());
            content.put("data", Base64.encodeToString(builder.getData(), Base64.NO_WRAP));
        } catch (JSONException e) {
            callback.onError(new IMException(-2, e.getMessage()));
            return;
        }
        send(content, extension, callback);
    }

    public void resendMessage(String cid, String localId, TaskCallback callback) {
        AIMMsgService msgService = msgService();
        if (msgService == null) {
            callback.onError(notLogin("resendMessage"));
            return;
        }
        msgService.resendMessage(cid, localId, sendListener(callback));
    }

    /** Older messages than {@code startTs}, at most {@code limit}, from the local store first. */
    public void loadMessages(long startTs, int limit, MsgListCallback callback) {
        AIMMsgService msgService = msgService();
        if (msgService == null) {
            callback.onFailure(notLogin("loadMessages"));
            return;
        }
        LocalMsgsListenerProxy proxy = new LocalMsgsListenerProxy(session, session.getMsgManager().messageIds, callback);
        proxy.setLocalFetchTime(startTs);
        msgService.listPreviousLocalMsgs(conversationId, startTs, limit, proxy);
    }

    public void deleteMessages(List<String> localIds, ImCallback callback) {
        AIMMsgService msgService = msgService();
        if (msgService == null) {
            callback.onFailure(notLogin("deleteMessages"));
            return;
        }
        msgService.deleteMessage(conversationId, new ArrayList<>(localIds), new MsgDeleteListenerProxy(callback));
    }

    public void recallMessage(String localId, ImCallback callback) {
        AIMMsgService msgService = msgService();
        if (msgService == null) {
            callback.onFailure(notLogin("recallMessage"));
            return;
        }
        msgService.recallMessage(conversationId, localId, successListener(callback));
    }

    public void updateMessageLocalExtension(String localId, HashMap extension, ImCallback callback) {
        AIMMsgService msgService = msgService();
        if (msgService == null) {
            callback.onFailure(notLogin("updateMessageLocalExtension"));
            return;
        }
        msgService.updateLocalExtension(conversationId, localId, toStringMap(extension), successListener(callback));
    }

    /** Marks the messages read in the session of {@code domain}. */
    public void updateMessagesToRead(String domain, List<String> localIds) {
        ImSessionManager domainSession = MediaEngineManager.getInstance().getOrCreateSession(domain);
        AIMModule module = domainSession.getImModule();
        if (module == null || module.getMsgService() == null) {
            ImLog.warn(TAG, "updateMessagesToRead fail, you are not login.");
            return;
        }
        module.getMsgService().updateMessageToRead(conversationId, new ArrayList<>(localIds));
    }

    public void clearUnreadMessages(ImCallback callback) {
        AIMConvService convService = convService();
        if (convService == null) {
            callback.onFailure(notLogin("clearUnreadMessages"));
            return;
        }
        convService.clearRedPoint(conversationId, new AimConvCompleteListenerProxy(callback));
    }

    public void updateDraft(String cid, String draft, ImCallback callback) {
        AIMConvService convService = convService();
        if (convService == null) {
            callback.onFailure(notLogin("updateDraft"));
            return;
        }
        convService.updateDraftMessage(cid, draft, new AimConvCompleteListenerProxy(callback));
    }

    // ---- group

    public void addGroupMembers(String domain, String operatorNick, String cid, List<GroupMemberInput> members, GroupAddCallback callback) {
        AIMGroupService groupService = groupService();
        if (groupService == null) {
            callback.onFailure(notLogin("addGroupMembers"));
            return;
        }
        groupService.addMembers(ConversationUtil.buildJoinParam(domain, cid, operatorNick, members), new AddMembersCallback(callback));
    }

    public void removeGroupMembers(String domain, String operatorNick, String cid, List<GroupMemberInput> members, CreateGroupCallback callback) {
        AIMGroupService groupService = groupService();
        if (groupService == null) {
            callback.onFailure(notLogin("removeGroupMembers"));
            return;
        }
        groupService.removeMembers(ConversationUtil.buildKickParam(domain, cid, operatorNick, members), new GroupUpdateListenerProxy(session, callback));
    }

    /** One page of the members kept locally, from {@code offset}. */
    public void listLocalGroupMembers(String cid, long offset, long count, final MediaListener callback) {
        AIMGroupService groupService = groupService();
        if (groupService == null) {
            callback.onItemSelected(notLogin("listLocalGroupMembers"));
            return;
        }
        groupService.listLocalMembers(cid, offset, count, new AIMGroupAddMembersListener() {
            @Override
            public void onSuccess(ArrayList<AIMGroupMember> members) {
                callback.onItemsLoaded(ConversationUtil.wrapMembers(members));
            }

            @Override
            public void onFailure(DPSError error) {
                callback.onItemSelected(new IMException(error));
            }
        });
    }

    public void getGroupMembers(String cid, final ListCallback callback) {
        AIMGroupService groupService = groupService();
        if (groupService == null) {
            callback.onError(notLogin("getGroupMembers"));
            return;
        }
        groupService.listAllMembers(cid, new AIMGroupAddMembersListener() {
            @Override
            public void onSuccess(ArrayList<AIMGroupMember> members) {
                callback.onUpdated(ConversationUtil.wrapMembers(members));
            }

            @Override
            public void onFailure(DPSError error) {
                callback.onError(new IMException(error));
            }
        });
    }

    public void quitGroup(String cid, String uid, CreateGroupCallback callback) {
        AIMGroupService groupService = groupService();
        if (groupService == null) {
            callback.onFailure(notLogin("quitGroup"));
            return;
        }
        groupService.leave(cid, new GroupUpdateListenerProxy(session, callback));
    }

    public void dismissGroup(String cid, CreateGroupCallback callback) {
        AIMGroupService groupService = groupService();
        if (groupService == null) {
            callback.onFailure(notLogin("dismissGroup"));
            return;
        }
        groupService.dismiss(cid, new GroupUpdateListenerProxy(session, callback));
    }

    public void updateGroupTitle(String cid, String title, String operatorNick, CreateGroupCallback callback) {
        AIMGroupService groupService = groupService();
        if (groupService == null) {
            callback.onFailure(notLogin("updateGroupTitle"));
            return;
        }
        groupService.updateTitle(cid, title, operatorNick, new GroupUpdateListenerProxy(session, callback));
    }

    public void updateGroupIcon(String domain, String cid, String icon, String operatorNick, CreateGroupCallback callback) {
        AIMGroupService groupService = groupService();
        if (groupService == null) {
            callback.onFailure(notLogin("updateGroupIcon"));
            return;
        }
        groupService.updateIcon(cid, icon, operatorNick, new GroupUpdateListenerProxy(session, callback));
    }

    // ---- helpers

    private void sendContent(MessageContent message, HashMap extension, TaskCallback callback) {
        JSONObject content = new JSONObject();
        try {
            content.put("contentType", message.contentType == null ? null : message.contentType.name());
            message.toJson(content);
        } catch (JSONException e) {
            callback.onError(new IMException(-2, e.getMessage()));
            return;
        }
        send(content, extension, callback);
    }

    private void send(JSONObject content, HashMap extension, TaskCallback callback) {
        AIMMsgService msgService = msgService();
        if (msgService == null) {
            callback.onError(notLogin("sendMessage"));
            return;
        }
        msgService.sendMessage(conversationId, content.toString(), toStringMap(extension), sendListener(callback));
    }

    private AIMMsgSendMsgListener sendListener(final TaskCallback callback) {
        return new AIMMsgSendMsgListener() {
            @Override
            public void onProgress(double progress) {
                callback.onProgress(progress);
            }

            @Override
            public void onSuccess(AIMMessage message) {
                ImMessage imMessage = new ImMessage(session, message);
                imMessage.setBizType(bizType);
                callback.onSuccess(imMessage);
            }

            @Override
            public void onFailure(DPSError error) {
                callback.onError(new IMException(error));
            }
        };
    }

    private static AIMSuccessListener successListener(final ImCallback callback) {
        return new AIMSuccessListener() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onFailure(DPSError error) {
                callback.onFailure(new IMException(error));
            }
        };
    }

    private static HashMap<String, String> toStringMap(Map<?, ?> map) {
        HashMap<String, String> result = new HashMap<>();
        if (map != null) {
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                result.put(String.valueOf(entry.getKey()), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
            }
        }
        return result;
    }

    private IMException notLogin(String api) {
        ImLog.warn(TAG, String.format("%s, you are not login.", api + " fail"));
        return new IMException(-4, String.format("%s, you are not login.", api + " fail"));
    }

    private AIMModule module() {
        return session == null ? null : session.getImModule();
    }

    private AIMConvService convService() {
        AIMModule module = module();
        return module == null ? null : module.getConvService();
    }

    private AIMMsgService msgService() {
        AIMModule module = module();
        return module == null ? null : module.getMsgService();
    }

    private AIMGroupService groupService() {
        AIMModule module = module();
        return module == null ? null : module.getGroupService();
    }
}
