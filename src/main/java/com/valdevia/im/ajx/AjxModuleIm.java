/*
 * Bridges a script runtime to an instant-messaging engine. Each script-callable method parses its
 * string arguments, looks up the per-domain session through MediaEngineManager, and forwards the
 * request to that session's conversation, sync, message or group manager; answers come back
 * through a JsFunctionCallback. Most public methods come in pairs: one fixed to a default domain
 * and one taking the domain as its first argument. Both delegate to one private implementation,
 * which also receives the public method's name for logging. Engine events flow the other way: the
 * module registers itself as group and list-change listener, and one shared MessageListener routes
 * message events to the script callback stored for each conversation ID. Failures reach the script
 * as a JsException first argument, while success paths mostly pass a null first argument followed
 * by the result.
 */
package com.valdevia.im.ajx;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.exception.JsException;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxMethod;
import com.autonavi.minimap.ajx3.modules.AjxModule;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AudioMessage;
import unnamed.ConversationCallback;
import unnamed.Conversation;
import unnamed.CreateGroupCallback;
import unnamed.DataMessageBuilder;
import unnamed.ImDownloadCallback;
import unnamed.ExtensionParser;
import unnamed.GeoMessageBuilder;
import unnamed.GroupListener;
import unnamed.GroupMember;
import unnamed.ImCallback;
import unnamed.ImJsBridge;
import unnamed.ImMessage;
import unnamed.ImSessionManager;
import unnamed.ImageCompressType;
import unnamed.ImageMessageContent;
import unnamed.IMException;
import unnamed.ListChangeListener;
import unnamed.ImLog;
import unnamed.MediaEngineManager;
import unnamed.MessageJsonConverter;
import unnamed.MessageListener;
import unnamed.MessageRegistry;
import unnamed.MessageSendProgress;
import unnamed.ConversationResultCallback;
import unnamed.TextMessageBuilder;
import unnamed.ActionCallback;
import unnamed.ConversationUtil;
import unnamed.VerifyCallback;

@Keep
@AjxModule("im")
public class AjxModuleIm extends AbstractModule implements
        GroupListener, ListChangeListener {

    /**
     * The context goes to AbstractModule and nothing else happens here. Sessions, listeners and
     * callbacks are bound only when a script calls one of the methods below.
     */
    public AjxModuleIm(IAjxContext context) {
        super(context);
    }


    public static final String MODULE_NAME = "im";
    /**
     * This is null, so successCallback and most success branches put null in the first callback
     * argument. That is the same slot where failures put a JsException, so the script can tell the
     * two outcomes apart by that argument.
     */
    static final String CALLBACK_STR = null;
    private static final String TAG = "AjxModuleIm";
    /**
     * Key of the optional nested JSON object that holds extension key/value pairs in the create
     * and send payloads.
     */
    private static final String KEY_EXTENSION = "extension";
    /**
     * Lowest coordinate that sendGeo accepts. The -361 fallback used for a missing latitude or
     * longitude lies below it, so absent coordinates are rejected, while -360 itself passes.
     */
    private static final double MIN_GEO_VALUE = -360;
    /**
     * Bridge key under which mBizServiceCallback was added. It is set together with that callback
     * in setServiceEventListener and read back when the callback is removed, including in
     * onModuleDestroy.
     */
    private String mBizType;
    /**
     * Empty array used only as a monitor around mGroupListenerList. Adding, clearing and the three
     * notify loops all hold it, so the list is not changed while events are being fanned out.
     */
    private final byte[] groupLock = new byte[0];
    /**
     * Records which bridge a service callback was added to. onModuleDestroy has no domain
     * argument, so it uses this map to remove the callback from that same bridge.
     */
    private final HashMap<JsFunctionCallback, ImJsBridge> callBackMap = new HashMap<>();
    /**
     * Maps the shared message listener to the registry it was last registered with.
     * onModuleDestroy reads it back to unregister the listener conversation by conversation.
     */
    private final HashMap<MessageListener, MessageRegistry> messageMap =
            new HashMap<>();
    /**
     * Script callbacks that receive group events. An add skips a callback already in the list, and
     * removal clears the whole list at once.
     */
    private final ArrayList<JsFunctionCallback> mGroupListenerList = new ArrayList<>();
    /**
     * Conversation ID to script callback for message events. setConversationEventListener creates
     * the map lazily, so the listener below and onModuleDestroy both check it for null first.
     */
    private HashMap<String, JsFunctionCallback> mConversationCallbackMap;
    /**
     * Last callback passed to setServiceEventListener, or null once it has been cleared or the
     * module is destroyed.
     */
    private JsFunctionCallback mBizServiceCallback;
    /**
     * One listener instance serves every watched conversation. It is registered once per
     * conversation ID and picks the script callback from the conversation ID carried by each
     * event, not from a captured value.
     */
    private MessageListener mMessageListener =
            new MessageListener() {
                @Override
                public void onSendProgress(MessageSendProgress progress) {
                    // Events can arrive before any conversation callback was set, when the map is
                    // still null. Such events are dropped, as are progress events without a
                    // conversation ID.
                    if (mConversationCallbackMap == null || progress == null) {
                        return;
                    }
                    String cId = progress.getConversationId();
                    if (TextUtils.isEmpty(cId)) {
                        return;
                    }
                    JsFunctionCallback callback = mConversationCallbackMap.get(cId);
                    if (callback == null) {
                        return;
                    }
                    // The event name goes in the first argument and the progress JSON from toJson
                    // in the second. The script tells event kinds apart by that name.
                    callback.callback(
                            "onMessageSentProgressChanged", progress.toJson().toString());
                }

                @Override
                public void onAdded(List<ImMessage> messages) {
                    if (messages == null || messages.isEmpty() || mConversationCallbackMap == null) {
                        return;
                    }
                    // Only the first message picks the target: the whole batch goes to the
                    // callback of that message's conversation. A null first element drops the
                    // whole batch. For example, two new messages of conversation c1 reach c1's
                    // callback as one JSON array holding both.
                    ImMessage msg = messages.get(0);
                    String cid = msg == null ? null : msg.getConversationId();
                    if (TextUtils.isEmpty(cid)) {
                        return;
                    }
                    JsFunctionCallback callback = mConversationCallbackMap.get(cid);
                    if (callback == null) {
                        return;
                    }
                    // The full list is converted, not just the first message. The JSON is built
                    // only after a callback was found, so conversations nobody watches cost no
                    // serialization.
                    String json = MessageJsonConverter.toJsonArray(messages).toString();
                    callback.callback("onMessagesAdded", json);
                    // The message JSON can be large, so it is logged only when debug logging is
                    // enabled.
                    if (ImLog.debugEnabled) {
                        ImLog.debug(TAG, "onMessagesAdded:" + json);
                    }
                }

                @Override
                public void onChanged(List<ImMessage> messages) {
                    if (messages == null || messages.isEmpty() || mConversationCallbackMap == null) {
                        return;
                    }
                    ImMessage msg = messages.get(0);
                    String cid = msg == null ? null : msg.getConversationId();
                    if (TextUtils.isEmpty(cid)) {
                        return;
                    }
                    JsFunctionCallback callback = mConversationCallbackMap.get(cid);
                    if (callback == null) {
                        return;
                    }
                    String json = MessageJsonConverter.toJsonArray(messages).toString();
                    callback.callback("onMessagesChanged", json);
                    if (ImLog.debugEnabled) {
                        ImLog.debug(TAG, "onMessagesChanged:" + json);
                    }
                }

                @Override
                public void onRemoved(List<ImMessage> messages) {
                    if (messages == null || messages.isEmpty() || mConversationCallbackMap == null) {
                        return;
                    }
                    ImMessage msg = messages.get(0);
                    String cid = msg == null ? null : msg.getConversationId();
                    if (TextUtils.isEmpty(cid)) {
                        return;
                    }
                    JsFunctionCallback callback = mConversationCallbackMap.get(cid);
                    if (callback == null) {
                        return;
                    }
                    String json = MessageJsonConverter.toJsonArray(messages).toString();
                    callback.callback("onMessagesRemoved", json);
                    if (ImLog.debugEnabled) {
                        ImLog.debug(TAG, "onMessagesRemoved:" + json);
                    }
                }
            };

    /**
     * Turns an engine error into a JsException with the error's code and message, passed as the
     * only callback argument. It does nothing when either the callback or the error is null, so
     * callers can pass an optional callback straight through. It stays package-visible and final,
     * so tasks in this package that receive this module can use it.
     */
    final void failCallback(JsFunctionCallback resultCallback, IMException e) {
        if (resultCallback == null || e == null) {
            return;
        }
        resultCallback.callback(new JsException(e.getErrorCode(), e.getMessage()));
    }


    /**
     * The three member events share notifyGroupMemberEvent and differ only in the event name the
     * script sees.
     */
    @Override
    public void onAdded(List<GroupMember> list) {
        notifyGroupMemberEvent("onAddedGroupMembers", list);
    }

    @Override
    public void onRemoved(List<GroupMember> list) {
        notifyGroupMemberEvent("onRemovedGroupMembers", list);
    }

    @Override
    public void onUpdated(List<GroupMember> list) {
        notifyGroupMemberEvent("onUpdatedGroupMembers", list);
    }

    @Override
    public void onGroupSilenceAllChanged(List<Conversation> list) {
    }

    /**
     * Conversation-level group events are turned into JSON by ConversationUtil.conversationsToJson
     * and sent under the given name to every registered group callback.
     */
    @Override
    public void onTitleChanged(List<Conversation> list) {
        notifyGroupEvent("onGroupTitleChanged", list);
    }

    @Override
    public void onGroupSilencedEndtimeChanged(List<Conversation> list) {
    }

    @Override
    public void onOwnerChanged(List<Conversation> list) {
        notifyGroupEvent("onGroupOwnerChanged", list);
    }

    @Override
    public void onGroupSilencedStatusChanged(List<Conversation> list) {
    }

    @Override
    public void onIconChanged(List<Conversation> list) {
        notifyGroupEvent("onGroupIconChanged", list);
    }

    @Override
    public void onGroupAdminChanged(List<Conversation> list) {
        // This event is forwarded under the name onGroupOwnerChanged, the same name that
        // onOwnerChanged uses.
        notifyGroupEvent("onGroupOwnerChanged", list);
    }

    @Override
    public void onMemberCountChanged(List<Conversation> list) {
        notifyGroupEvent("onGroupMemberCountChanged", list);
    }

    /**
     * Dismissal and kick events carry only conversation IDs, so they go through
     * notifyGroupConversationChange, which sends a plain JSON array of strings.
     */
    @Override
    public void onDismissed(List<String> list) {
        notifyGroupConversationChange("onGroupDispand", list);
    }

    @Override
    public void onKicked(List<String> list) {
        notifyGroupConversationChange("onGroupKicked", list);
    }

    /**
     * A null or empty ID list still notifies every listener, with the data string []. For the IDs
     * c1 and c2 the data is ["c1","c2"].
     */
    private void notifyGroupConversationChange(String action,
                                               List<String> conversationIDs) {
        JSONArray array = new JSONArray();
        if (conversationIDs != null && !conversationIDs.isEmpty()) {
            for (String id : conversationIDs) {
                array.put(id);
            }
        }

        // The JSON depends only on the argument, so it is built before the lock is taken; the lock
        // covers just the loop over the shared list.
        String data = array.toString();
        synchronized (groupLock) {
            for (JsFunctionCallback jsFunctionCallback : mGroupListenerList) {
                jsFunctionCallback.callback(action, data);
            }
            ImLog.info(TAG, "actionName:" + action + " data:" + data);
        }
    }

    /**
     * Here the JSON is built inside the lock. The same data string goes to every registered
     * callback, in the order they were added.
     */
    private void notifyGroupEvent(String action, List<Conversation> list) {
        synchronized (groupLock) {
            String data = ConversationUtil.conversationsToJson(list).toString();
            for (JsFunctionCallback jsFunctionCallback : mGroupListenerList) {
                jsFunctionCallback.callback(action, data);
            }
            ImLog.info(TAG, "actionName:" + action + "," + "data:" + data);
        }
    }

    private void notifyGroupMemberEvent(String action, List<GroupMember> list) {
        synchronized (groupLock) {
            // Members go through ConversationUtil.membersToJson, and the resulting string is
            // shared by all listeners instead of being rebuilt for each one.
            String data = ConversationUtil.membersToJson(list).toString();
            for (JsFunctionCallback jsFunctionCallback : mGroupListenerList) {
                jsFunctionCallback.callback(action, data);
            }
            ImLog.info(TAG, "actionName:" + action + " data:" + data);
        }
    }

    /**
     * Signals completion with CALLBACK_STR, which is null, as the only argument. A null callback
     * is ignored, so fire-and-forget calls from the script are allowed.
     */
    final void successCallback(JsFunctionCallback resultCallback) {
        if (resultCallback == null) {
            return;
        }
        resultCallback.callback(CALLBACK_STR);
    }

    /**
     * Text paired with code -2, the code that the parameter checks in this class report to the
     * script.
     */
    private static final String MSG_PARAM_NULL = "param is null.";
    /**
     * Prefix of the -2 error sent when a send payload is not valid JSON; the JSONException message
     * follows it.
     */
    private static final String MSG_CONTENT_PARSE_ERROR = "content parse error: ";
    /**
     * These fragments build error log lines, for example convID:c1,memberIds:u1,operatorNick:Bo.
     */
    private static final String MSG_COUNT = ",count:";
    private static final String MSG_ICON = ",icon:";
    private static final String MSG_MEMBER_IDS = ",memberIds:";
    private static final String MSG_OFFSET = ",offset:";
    private static final String MSG_OPERATOR_NICK = ",operatorNick:";


    /**
     * ajx methods
     */
    @AjxMethod("addGroupConversationEventListener")
    public void addGroupConversationEventListener(JsFunctionCallback resultCallback) {
        // Every method in this first group passes the fixed default domain and its own name to the
        // private implementation. The name appears in log lines and error texts, and it is handed
        // on to any task the implementation submits.
        addGroupConversationEventListener(
                "amap", resultCallback, "addGroupConversationEventListener");
    }

    @AjxMethod("addMembers")
    public void addMembers(String conversationId, String operatorNick, String memberIds,
                           JsFunctionCallback resultCallback) {
        // Only the domain is filled in here; validation of the IDs and the callback happens in the
        // private addMembers.
        addMembers("amap", conversationId, operatorNick,
                memberIds, resultCallback, "addMembers");
    }

    @AjxMethod("clearConversationUnreadMessageCount")
    public void clearConversationUnreadMessageCount(
            String conversationId, JsFunctionCallback resultCallback) {
        clearConversationUnreadMessageCount(
                "amap",
                conversationId, resultCallback, "clearConversationUnreadMessageCount");
    }

    @AjxMethod("createGroupConversation")
    public void createGroupConversation(String param, JsFunctionCallback resultCallback) {
        // param is one JSON object string; the private createGroupConversation lists the keys it
        // reads.
        createGroupConversation("amap", param,
                resultCallback, "createGroupConversation");
    }

    @AjxMethod("createSingleConversation")
    public void createSingleConversation(
            String peerUid, String paramJson, JsFunctionCallback resultCallback) {
        createSingleConversation("amap", peerUid,
                paramJson, resultCallback, "createSingleConversation");
    }

    @AjxMethod("deleteMessage")
    public void deleteMessage(String conversationId, String messageId,
                              JsFunctionCallback resultCallback) {
        deleteMessage("amap", conversationId, messageId,
                resultCallback, "deleteMessage");
    }

    @AjxMethod("deleteMessageList")
    public void deleteMessageList(String conversationId, String messageList,
                                  JsFunctionCallback resultCallback) {
        deleteMessageList("amap", conversationId, messageList,
                resultCallback, "deleteMessageList");
    }

    @AjxMethod("disbandGroup")
    public void disbandGroup(String conversationId, JsFunctionCallback resultCallback) {
        disbandGroup("amap", conversationId, resultCallback,
                "disbandGroup");
    }

    @AjxMethod("downloadAudio")
    public void downloadAudio(String url, JsFunctionCallback resultCallback,
                              JsFunctionCallback progressCallback) {
        // Two callbacks are passed: the first receives the final path or error, the second,
        // optional one receives progress updates.
        downloadAudio("amap", url, resultCallback, progressCallback,
                "downloadAudio");
    }

    @AjxMethod("getCachedConversationList")
    public void getCachedConversationList(JsFunctionCallback resultCallback) {
        getCachedConversationList("amap", resultCallback,
                "getCachedConversationList");
    }

    @AjxMethod("getConversationById")
    public void getConversationById(String conversationId, JsFunctionCallback resultCallback) {
        getConversationById("amap", conversationId, resultCallback,
                "getConversationById");
    }

    @AjxMethod("getConversationUnreadMessageCount")
    public void getConversationUnreadMessageCount(
            String conversationId, JsFunctionCallback resultCallback) {
        getConversationUnreadMessageCount(
                "amap",
                conversationId, resultCallback, "getConversationUnreadMessageCount");
    }

    @AjxMethod("hideConversation")
    public void hideConversation(String conversationId, JsFunctionCallback resultCallback) {
        hideConversation("amap", conversationId, resultCallback,
                "hideConversation");
    }

    @AjxMethod("initialize")
    public void initialize(String configurationParams, final JsFunctionCallback callback) {
        // Unlike the other methods, this one takes no domain. The configuration string goes to the
        // static MediaEngineManager.updateImConfig, and the verify result is mapped straight onto
        // the script callback: success through successCallback, errors through failCallback.
        MediaEngineManager.updateImConfig(configurationParams, new VerifyCallback() {
            @Override
            public void onError(IMException e) {
                failCallback(callback, e);
            }

            @Override
            public void onSuccess() {
                successCallback(callback);
            }
        });
    }

    /**
     * The sync invoke mode makes the boolean the script's direct return value instead of a
     * callback argument.
     */
    @AjxMethod(value = "isLogin", invokeMode = "sync")
    public boolean isLogin() {
        return isLogin("amap", "isLogin");
    }

    @AjxMethod("loadAllMembers")
    public void loadAllMembers(String conversationId, JsFunctionCallback resultCallback) {
        loadAllMembers("amap", conversationId, resultCallback,
                "loadAllMembers");
    }

    @AjxMethod("loadConversationList")
    public void loadConversationList(String cursor, int pageSize,
                                     JsFunctionCallback resultCallback) {
        // cursor and pageSize are passed through unchecked; the private loadConversationList adds
        // an end-of-list flag to the result.
        loadConversationList("amap", cursor, pageSize,
                resultCallback, "loadConversationList");
    }

    @AjxMethod("loadLocalMembers")
    public void loadLocalMembers(String conversationId, String offset,
                                 String pageSize, JsFunctionCallback resultCallback) {
        // offset and pageSize arrive as strings and must contain only digits; the private
        // loadLocalMembers checks that before anything else runs.
        loadLocalMembers("amap", conversationId, offset, pageSize,
                resultCallback, "loadLocalMembers");
    }

    @AjxMethod("loadMessageList")
    public void loadMessageList(String conversationId, long timestamp, int count,
                                JsFunctionCallback resultCallback) {
        // timestamp is the starting point for the history page and count is its size; neither
        // value is checked here or in the private method.
        loadMessageList("amap", conversationId, timestamp, count,
                resultCallback, "loadMessageList");
    }

    @AjxMethod("login")
    public void login(String account, JsFunctionCallback resultCallback) {
        // The account string is passed on unchecked; the session is built in the private login.
        login("amap", account, resultCallback, "login");
    }

    @AjxMethod(value = "loginStatus", invokeMode = "sync")
    public int loginStatus() {
        // Returns the raw status number from the login state without interpreting it; the sync
        // mode hands it straight back to the script.
        return loginStatus("amap", "loginStatus");
    }

    @AjxMethod("logout")
    public void logout(JsFunctionCallback callback) {
        logout("amap", callback, "logout");
    }

    @AjxMethod("quitGroup")
    public void quitGroup(String conversationId, String reason, JsFunctionCallback callback) {
        quitGroup("amap", conversationId, reason, callback,
                "quitGroup");
    }

    @AjxMethod("readMessage")
    public void readMessage(String conversationId, String messageId,
                            JsFunctionCallback resultCallback) {
        readMessage("amap", conversationId, messageId, resultCallback,
                "readMessage");
    }

    @AjxMethod("readMessageList")
    public void readMessageList(String conversationId, String messageList,
                                JsFunctionCallback resultCallback) {
        readMessageList("amap", conversationId, messageList,
                resultCallback, "readMessageList");
    }

    @AjxMethod("recallMessage")
    public void recallMessage(String conversationId, String messageId, JsFunctionCallback callback) {
        recallMessage("amap", conversationId, messageId, callback,
                "recallMessage");
    }

    @AjxMethod("removeGroupConversationEventListener")
    public void removeGroupConversationEventListener() {
        // Takes no callback and clears all group listeners, not only the ones added through this
        // default-domain variant.
        removeGroupConversationEventListener(
                "amap", "removeGroupConversationEventListener");
    }

    @AjxMethod("removeMembers")
    public void removeMembers(String conversationId, String operatorNick, String memberIds,
                              JsFunctionCallback resultCallback) {
        removeMembers("amap", conversationId, operatorNick,
                memberIds, resultCallback, "removeMembers");
    }

    @AjxMethod("resendMessage")
    public void resendMessage(
            String conversationId, String messageId, JsFunctionCallback resultCallback) {
        resendMessage("amap", conversationId, messageId, resultCallback,
                "resendMessage");
    }

    @AjxMethod("saveConversationDraft")
    public void saveConversationDraft(
            String conversationId, String draft, JsFunctionCallback resultCallback) {
        saveConversationDraft("amap", conversationId, draft,
                resultCallback, "saveConversationDraft");
    }

    @AjxMethod("sendAudio")
    public void sendAudio(String conversationId, String message,
                          JsFunctionCallback resultCallback) {
        // message is a JSON payload string, not plain text; each send method parses its own keys
        // from it.
        sendAudio("amap", conversationId, message, resultCallback,
                "sendAudio");
    }

    @AjxMethod("sendData")
    public void sendData(String conversationId, String stringData,
                         JsFunctionCallback resultCallback) {
        sendData("amap", conversationId, stringData, resultCallback,
                "sendData");
    }

    @AjxMethod("sendGeo")
    public void sendGeo(String conversationId, String data, JsFunctionCallback resultCallback) {
        sendGeo("amap", conversationId, data, resultCallback, "sendGeo");
    }

    @AjxMethod("sendImage")
    public void sendImage(
            String conversationId, String message, JsFunctionCallback resultCallback) {
        sendImage("amap", conversationId, message, resultCallback,
                "sendImage");
    }

    @AjxMethod("sendText")
    public void sendText(String conversationId, String message, JsFunctionCallback resultCallback) {
        sendText("amap", conversationId, message, resultCallback,
                "sendText");
    }

    @AjxMethod("setConversationActive")
    public void setConversationActive(String conversationId, int active,
                                      JsFunctionCallback callback) {
        setConversationActive("amap", conversationId, active, callback,
                "setConversationActive");
    }

    @AjxMethod("setConversationEventListener")
    public void setConversationEventListener(
            String conversationId, JsFunctionCallback resultCallback) {
        setConversationEventListener("amap", conversationId,
                resultCallback, "setConversationEventListener");
    }

    /**
     * A void method in sync mode: the callback is stored or replaced before the script's call
     * returns.
     */
    @AjxMethod(value = "setServiceEventListener", invokeMode = "sync")
    public void setServiceEventListener(JsFunctionCallback serviceCallback) {
        setServiceEventListener("amap", serviceCallback,
                "setServiceEventListener");
    }

    @AjxMethod("updateGroupIcon")
    public void updateGroupIcon(String conversationId, String icon, String operatorNick,
                                JsFunctionCallback resultCallback) {
        updateGroupIcon("amap", conversationId, icon, operatorNick,
                resultCallback, "updateGroupIcon");
    }

    @AjxMethod("updateGroupTitle")
    public void updateGroupTitle(String conversationId, String title, String operatorNick,
                                 JsFunctionCallback resultCallback) {
        updateGroupTitle("amap", conversationId, title, operatorNick,
                resultCallback, "updateGroupTitle");
    }

    @AjxMethod("updateMessageLocalExtension")
    public void updateMessageLocalExtension(String conversationId,
                                            String messageId, String jsonString, JsFunctionCallback resultCallback) {
        // jsonString may be empty, in which case an empty map is submitted instead of an error.
        updateMessageLocalExtension("amap", conversationId,
                messageId, jsonString, resultCallback, "updateMessageLocalExtension");
    }

    @AjxMethod(value = "getAudioFilePath", invokeMode = "sync")
    public String getAudioFilePath(String url) {
        // Sync, so the local path string is returned directly to the script.
        return getAudioFilePath("amap", url,
                "getAudioFilePath");
    }

    @AjxMethod(value = "isLoginWithDomain", invokeMode = "sync")
    public boolean isLoginWithDomain(String domain) {
        // The WithDomain variants from here on take the domain from the script as their first
        // argument. Apart from that and the method name used for logging, they match the
        // default-domain methods above.
        return isLogin(domain, "isLoginWithDomain");
    }

    @AjxMethod(value = "loginStatusWithDomain", invokeMode = "sync")
    public int loginStatusWithDomain(String domain) {
        return loginStatus(domain, "loginStatusWithDomain");
    }

    @AjxMethod("loginWithDomain")
    public void loginWithDomain(String domain,
                                String account,
                                JsFunctionCallback resultCallback) {
        // Login and logout are the calls that store and drop a domain's session in
        // MediaEngineManager, so these two variants decide which domains have a stored session.
        login(domain, account, resultCallback, "loginWithDomain");
    }

    @AjxMethod("logoutWithDomain")
    public void logoutWithDomain(String domain, JsFunctionCallback callback) {
        logout(domain, callback, "logoutWithDomain");
    }

    @AjxMethod("addGroupConversationEventListenerWithDomain")
    public void addGroupConversationEventListenerWithDomain(
            String domain,
            JsFunctionCallback resultCallback) {
        // Only the first subscriber's domain is used to register with the engine; the private
        // method explains why.
        addGroupConversationEventListener(
                domain, resultCallback, "addGroupConversationEventListenerWithDomain");
    }

    @AjxMethod("addMembersWithDomain")
    public void addMembersWithDomain(
            String domain,
            String conversationId,
            String operatorNick,
            String memberIds,
            JsFunctionCallback resultCallback) {
        addMembers(domain, conversationId, operatorNick, memberIds,
                resultCallback, "addMembersWithDomain");
    }

    @AjxMethod("clearConversationUnreadMessageCountWithDomain")
    public void clearConversationUnreadMessageCountWithDomain(
            String domain,
            String conversationId,
            JsFunctionCallback resultCallback) {
        clearConversationUnreadMessageCount(
                domain,
                conversationId, resultCallback, "clearConversationUnreadMessageCountWithDomain");
    }

    @AjxMethod("createGroupConversationWithDomain")
    public void createGroupConversationWithDomain(
            String domain,
            String param,
            JsFunctionCallback resultCallback) {
        createGroupConversation(domain, param, resultCallback, "createGroupConversationWithDomain");
    }

    @AjxMethod("createSingleConversationWithDomain")
    public void createSingleConversationWithDomain(
            String domain,
            String peerUid,
            String paramJson,
            JsFunctionCallback resultCallback) {
        createSingleConversation(domain, peerUid, paramJson, resultCallback,
                "createSingleConversationWithDomain");
    }

    @AjxMethod("deleteMessageWithDomain")
    public void deleteMessageWithDomain(
            String domain,
            String conversationId,
            String messageId,
            JsFunctionCallback resultCallback) {
        deleteMessage(domain, conversationId, messageId, resultCallback,
                "deleteMessageWithDomain");
    }

    @AjxMethod("deleteMessageListWithDomain")
    public void deleteMessageListWithDomain(
            String domain,
            String conversationId,
            String messageList,
            JsFunctionCallback resultCallback) {
        deleteMessageList(domain, conversationId, messageList,
                resultCallback, "deleteMessageListWithDomain");
    }

    @AjxMethod("disbandGroupWithDomain")
    public void disbandGroupWithDomain(
            String domain,
            String conversationId,
            JsFunctionCallback resultCallback) {
        disbandGroup(domain, conversationId, resultCallback, "disbandGroupWithDomain");
    }

    @AjxMethod("downloadAudioWithDomain")
    public void downloadAudioWithDomain(
            String domain,
            String url,
            JsFunctionCallback resultCallback,
            JsFunctionCallback progressCallback) {
        // Delegates exactly like downloadAudio, including the silent return when url or
        // resultCallback is missing.
        downloadAudio(domain, url, resultCallback, progressCallback,
                "downloadAudioWithDomain");
    }

    @AjxMethod(value = "getAudioFilePathWithDomain", invokeMode = "sync")
    public String getAudioFilePathWithDomain(
            String domain,
            String url) {
        return getAudioFilePath(domain, url, "getAudioFilePathWithDomain");
    }

    @AjxMethod("getCachedConversationListWithDomain")
    public void getCachedConversationListWithDomain(
            String domain,
            JsFunctionCallback resultCallback) {
        getCachedConversationList(domain, resultCallback,
                "getCachedConversationListWithDomain");
    }

    @AjxMethod("getConversationByIdWithDomain")
    public void getConversationByIdWithDomain(
            String domain,
            String conversationId,
            JsFunctionCallback resultCallback) {
        getConversationById(domain, conversationId, resultCallback,
                "getConversationByIdWithDomain");
    }

    @AjxMethod("getConversationUnreadMessageCountWithDomain")
    public void getConversationUnreadMessageCountWithDomain(
            String domain,
            String conversationId,
            JsFunctionCallback resultCallback) {
        getConversationUnreadMessageCount(
                domain,
                conversationId, resultCallback, "getConversationUnreadMessageCountWithDomain");
    }

    @AjxMethod("hideConversationWithDomain")
    public void hideConversationWithDomain(
            String domain,
            String conversationId,
            JsFunctionCallback resultCallback) {
        hideConversation(
                domain, conversationId, resultCallback, "hideConversationWithDomain");
    }

    @AjxMethod("loadAllMembersWithDomain")
    public void loadAllMembersWithDomain(
            String domain,
            String conversationId,
            JsFunctionCallback resultCallback) {
        loadAllMembers(domain, conversationId, resultCallback,
                "loadAllMembersWithDomain");
    }

    @AjxMethod("loadConversationListWithDomain")
    public void loadConversationListWithDomain(
            String domain,
            String cursor,
            int pageSize,
            JsFunctionCallback resultCallback) {
        loadConversationList(domain, cursor, pageSize,
                resultCallback, "loadConversationListWithDomain");
    }

    @AjxMethod("loadLocalMembersWithDomain")
    public void loadLocalMembersWithDomain(
            String domain,
            String conversationId,
            String offset,
            String pageSize,
            JsFunctionCallback resultCallback) {
        loadLocalMembers(domain, conversationId, offset, pageSize, resultCallback,
                "loadLocalMembersWithDomain");
    }

    @AjxMethod("loadMessageListWithDomain")
    public void loadMessageListWithDomain(
            String domain,
            String conversationId,
            long timestamp,
            int count,
            JsFunctionCallback resultCallback) {
        loadMessageList(
                domain, conversationId, timestamp, count, resultCallback,
                "loadMessageListWithDomain");
    }

    @AjxMethod("quitGroupWithDomain")
    public void quitGroupWithDomain(
            String domain,
            String conversationId,
            String reason,
            JsFunctionCallback callback) {
        quitGroup(domain, conversationId, reason, callback, "quitGroupWithDomain");
    }

    @AjxMethod("readMessageWithDomain")
    public void readMessageWithDomain(
            String domain,
            String conversationId,
            String messageId,
            JsFunctionCallback resultCallback) {
        readMessage(domain, conversationId, messageId, resultCallback, "readMessageWithDomain");
    }

    @AjxMethod("readMessageListWithDomain")
    public void readMessageListWithDomain(
            String domain,
            String conversationId,
            String messageList,
            JsFunctionCallback resultCallback) {
        readMessageList(domain, conversationId, messageList, resultCallback,
                "readMessageListWithDomain");
    }

    @AjxMethod("recallMessageWithDomain")
    public void recallMessageWithDomain(
            String domain,
            String conversationId,
            String messageId,
            JsFunctionCallback callback) {
        recallMessage(domain, conversationId, messageId, callback, "recallMessageWithDomain");
    }

    @AjxMethod("removeGroupConversationEventListenerWithDomain")
    public void removeGroupConversationEventListenerWithDomain(
            String domain) {
        // Clears every group callback, including ones added under other domains, but unregisters
        // this module only from the given domain's manager.
        removeGroupConversationEventListener(
                domain, "removeGroupConversationEventListenerWithDomain");
    }

    @AjxMethod("removeMembersWithDomain")
    public void removeMembersWithDomain(
            String domain,
            String conversationId,
            String operatorNick,
            String memberIds,
            JsFunctionCallback resultCallback) {
        removeMembers(domain, conversationId, operatorNick, memberIds,
                resultCallback, "removeMembersWithDomain");
    }

    @AjxMethod("resendMessageWithDomain")
    public void resendMessageWithDomain(
            String domain,
            String conversationId,
            String messageId,
            JsFunctionCallback resultCallback) {
        resendMessage(domain, conversationId, messageId, resultCallback,
                "resendMessageWithDomain");
    }

    @AjxMethod("saveConversationDraftWithDomain")
    public void saveConversationDraftWithDomain(
            String domain,
            String conversationId,
            String draft,
            JsFunctionCallback resultCallback) {
        saveConversationDraft(domain, conversationId, draft, resultCallback,
                "saveConversationDraftWithDomain");
    }

    @AjxMethod("sendAudioWithDomain")
    public void sendAudioWithDomain(
            String domain,
            String conversationId,
            String message,
            JsFunctionCallback resultCallback) {
        sendAudio(domain, conversationId, message, resultCallback, "sendAudioWithDomain");
    }

    @AjxMethod("sendDataWithDomain")
    public void sendDataWithDomain(
            String domain,
            String conversationId,
            String stringData,
            JsFunctionCallback resultCallback) {
        sendData(domain, conversationId, stringData, resultCallback, "sendDataWithDomain");
    }

    @AjxMethod("sendGeoWithDomain")
    public void sendGeoWithDomain(
            String domain,
            String conversationId,
            String data,
            JsFunctionCallback resultCallback) {
        sendGeo(domain, conversationId, data, resultCallback, "sendGeoWithDomain");
    }

    @AjxMethod("sendImageWithDomain")
    public void sendImageWithDomain(
            String domain,
            String conversationId,
            String message,
            JsFunctionCallback resultCallback) {
        sendImage(domain, conversationId, message, resultCallback, "sendImageWithDomain");
    }

    @AjxMethod("sendTextWithDomain")
    public void sendTextWithDomain(
            String domain,
            String conversationId,
            String message,
            JsFunctionCallback resultCallback) {
        sendText(domain, conversationId, message, resultCallback, "sendTextWithDomain");
    }

    @AjxMethod("setConversationActiveWithDomain")
    public void setConversationActiveWithDomain(
            String domain,
            String conversationId,
            int active,
            JsFunctionCallback callback) {
        setConversationActive(domain, conversationId, active, callback,
                "setConversationActiveWithDomain");
    }

    @AjxMethod("setConversationEventListenerWithDomain")
    public void setConversationEventListenerWithDomain(
            String domain,
            String conversationId,
            JsFunctionCallback resultCallback) {
        setConversationEventListener(domain, conversationId, resultCallback,
                "setConversationEventListenerWithDomain");
    }

    @AjxMethod(value = "setServiceEventListenerWithDomain", invokeMode = "sync")
    public void setServiceEventListenerWithDomain(
            String domain,
            JsFunctionCallback serviceCallback) {
        // The given domain decides both which bridge the previous callback is removed from and
        // which one the new callback is added to.
        setServiceEventListener(domain, serviceCallback, "setServiceEventListenerWithDomain");
    }

    @AjxMethod("updateGroupIconWithDomain")
    public void updateGroupIconWithDomain(
            String domain,
            String conversationId,
            String icon,
            String operatorNick,
            JsFunctionCallback resultCallback) {
        updateGroupIcon(domain, conversationId, icon, operatorNick,
                resultCallback, "updateGroupIconWithDomain");
    }

    @AjxMethod("updateGroupTitleWithDomain")
    public void updateGroupTitleWithDomain(
            String domain,
            String conversationId,
            String title,
            String operatorNick,
            JsFunctionCallback resultCallback) {
        updateGroupTitle(domain, conversationId, title, operatorNick,
                resultCallback, "updateGroupTitleWithDomain");
    }

    @AjxMethod("updateMessageLocalExtensionWithDomain")
    public void updateMessageLocalExtensionWithDomain(
            String domain,
            String conversationId,
            String messageId,
            String jsonString,
            JsFunctionCallback resultCallback) {
        updateMessageLocalExtension(domain, conversationId, messageId, jsonString,
                resultCallback, "updateMessageLocalExtensionWithDomain");
    }

    /**
     * The module registers itself as group and list-change listener only when the list is still
     * empty, that is, for the first subscriber; later callbacks are only appended. The domain
     * therefore takes effect only on that first call: a later call with another domain adds its
     * callback without registering with that domain's session.
     */
    private void addGroupConversationEventListener(
            String domain, JsFunctionCallback resultCallback, String methodName) {
        ImLog.info(TAG, methodName);
        synchronized (groupLock) {
            if (mGroupListenerList.isEmpty()) {
                MediaEngineManager.getInstance()
                        .getOrCreateSession(domain)
                        .getConvManager()
                        .addGroupListener(this);
                MediaEngineManager.getInstance()
                        .getOrCreateSession(domain)
                        .getConvManager()
                        .addListChangeListener(this);
            }
            // contains compares with equals, so adding the same callback object twice leaves one
            // entry, and that callback receives each event once.
            if (!mGroupListenerList.contains(resultCallback)) {
                mGroupListenerList.add(resultCallback);
            }
        }
    }

    /**
     * Validation runs before any session lookup. A null callback is only logged, since there is
     * nowhere to report to. An empty conversation ID or member ID string answers -2 with
     * MSG_PARAM_NULL. The member string reaches MemberAddTask unparsed, and operatorNick is not
     * checked at all.
     */
    private void addMembers(
            String domain,
            String conversationId,
            String operatorNick,
            String memberIds,
            JsFunctionCallback resultCallback,
            String methodName) {
        if (resultCallback == null) {
            ImLog.error(TAG, methodName + " callback is null.");
            return;
        }

        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(memberIds)) {
            resultCallback.callback(new JsException(-2, MSG_PARAM_NULL));
            String msg = methodName
                    + " param is null,"
                    + "convID:"
                    + conversationId
                    + MSG_MEMBER_IDS
                    + memberIds
                    + MSG_OPERATOR_NICK
                    + operatorNick;
            ImLog.error(TAG, msg);
            return;
        }

        // The task is submitted under the conversation ID and receives this module as its first
        // argument, together with the domain, callback, method name and raw inputs.
        MediaEngineManager.getInstance()
                .getOrCreateSession(domain)
                .getConvManager()
                .submit(
                        conversationId,
                        new MemberAddTask(
                                this,
                                domain,
                                resultCallback,
                                methodName,
                                conversationId,
                                memberIds,
                                operatorNick));
    }

    /**
     * Nothing is checked here: the conversation ID and the callback, even if null, go straight to
     * a MarkAllReadTask submitted under that ID.
     */
    private void clearConversationUnreadMessageCount(
            String domain, String conversationId, JsFunctionCallback callback, String methodName) {
        ImLog.info(TAG, methodName + ": " + conversationId);
        MediaEngineManager.getInstance()
                .getOrCreateSession(domain)
                .getConvManager()
                .submit(conversationId, new MarkAllReadTask(this, callback, methodName));
    }

    /**
     * Reads title, icon, bizType, creatorNick, extension and memberIds from one JSON object.
     * Missing string keys become empty strings through optString, so only malformed JSON or an
     * empty param is rejected here.
     */
    private void createGroupConversation(
            String domain, String param, JsFunctionCallback callback, String methodName) {
        ImLog.info(TAG, methodName + "," + "param:" + param);
        if (callback == null) {
            ImLog.error(TAG, methodName + " callback is null.");
            return;
        }

        // A callback is guaranteed from here on, so this method reports errors without further
        // null checks, including in the JSONException branch.
        if (TextUtils.isEmpty(param)) {
            callback.callback(new JsException(-2, MSG_PARAM_NULL));
            ImLog.error(TAG, methodName + " param is null.");
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(param);
            final String title = jsonObject.optString("title");
            final String iconPath = jsonObject.optString("icon");
            String bizType = jsonObject.optString("bizType");
            String creatorNick = jsonObject.optString("creatorNick");
            HashMap<String, String> extension;
            // Extension values are turned into strings with optString, so {"extension":{"n":3}}
            // yields the entry n to "3". The map is always created, empty when the key is absent,
            // and sized to the number of keys.
            JSONObject extensionJson = jsonObject.optJSONObject(KEY_EXTENSION);
            int extensionLength = extensionJson == null ? 0 : extensionJson.length();
            extension = new HashMap<>(extensionLength);
            if (extensionJson != null) {
                Iterator<String> iterator = extensionJson.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = extensionJson.optString(key);
                    extension.put(key, value);
                }
            }
            // A missing memberIds array gives an empty list rather than an error, so the group is
            // requested with no member IDs.
            JSONArray memberIds = jsonObject.optJSONArray("memberIds");
            List<String> memberIdList = new ArrayList<>();
            if (memberIds != null) {
                int length = memberIds.length();
                for (int i = 0; i < length; i++) {
                    // A member id that is not a JSON string is added in its string form.
                    memberIdList.add(memberIds.optString(i));
                }
            }
            MediaEngineManager.getInstance()
                    .getOrCreateSession(domain)
                    .getConvManager()
                    .createGroup(
                            memberIdList,
                            title,
                            iconPath,
                            bizType,
                            creatorNick,
                            extension,
                            new CreateGroupCallback() {
                                @SuppressWarnings("WrongConstant")
                                @Override
                                public void onSuccess(Conversation conversation) {
                                    if (callback != null) {
                                        // The created conversation is sent as its JSON object
                                        // string, after the null first argument.
                                        callback.callback(CALLBACK_STR, conversation.toJsonObject().toString());
                                    }
                                    ImLog.info(TAG, "onSuccess()");
                                }

                                @Override
                                public void onFailure(IMException error) {
                                    // The callback gets the engine's code through failCallback;
                                    // the full error text goes only to the log.
                                    failCallback(callback, error);
                                    ImLog.error(TAG, "onFailure()," + "error:" + error.toString());
                                }
                            });
        } catch (JSONException e) {
            // Only the JSONObject constructor throws here. Malformed input such as {title: is
            // reported with -2 and the parser's message.
            callback.callback(new JsException(-2, "exception:" + e.getMessage()));
            ImLog.error(TAG, methodName + " exception:" + e.getMessage());
        }
    }

    /**
     * Unlike group creation, the callback is optional here and peerUid is not checked. paramJson
     * must be a JSON object with a non-empty bizType, and extension stays null when the payload
     * has no extension object, whereas createGroupConversation always passes a map.
     */
    private void createSingleConversation(
            String domain, String peerUid, String paramJson, JsFunctionCallback callback, String methodName) {
        ImLog.info(TAG, methodName + ": " + peerUid + "/" + paramJson);
        if (TextUtils.isEmpty(paramJson)) {
            if (callback != null) {
                callback.callback(new JsException(-2, MSG_PARAM_NULL));
            }
            return;
        }
        String bizType;
        HashMap<String, String> extension = null;
        try {
            JSONObject jsonObject = new JSONObject(paramJson);
            // The empty fallback sends a missing bizType to the isEmpty check below. For example,
            // {"extension":{}} parses fine but fails with bizType is null.
            bizType = jsonObject.optString("bizType", "");
            JSONObject jsonExtension = jsonObject.optJSONObject(KEY_EXTENSION);
            if (jsonExtension != null) {
                extension = new HashMap<>();
                Iterator<String> iterator = jsonExtension.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // Each extension value is reduced to its string form, so {"a":true} becomes a
                    // to "true".
                    String value = jsonExtension.optString(key, "");
                    extension.put(key, value);
                }
            }
        } catch (JSONException e) {
            if (callback != null) {
                callback.callback(new JsException(-2, "parse param error: " + e.getMessage()));
            }
            ImLog.error(TAG, methodName + " parse param error: " + e.getMessage());
            return;
        }
        // This check runs after parsing so that bad JSON and a missing bizType produce different
        // error texts, both with code -2.
        if (TextUtils.isEmpty(bizType)) {
            if (callback != null) {
                callback.callback(new JsException(-2, "bizType is null."));
            }
            return;
        }
        MediaEngineManager.getInstance()
                .getOrCreateSession(domain)
                .getConvManager()
                .createSingleConversation(
                        peerUid,
                        bizType,
                        extension,
                        new ConversationResultCallback() {
                            @SuppressWarnings("WrongConstant")
                            @Override
                            public void onSuccess(Conversation conversation) {
                                if (callback != null) {
                                    // The JSON is built only when there is a callback to send it
                                    // to, and it is reused for the debug log line.
                                    String json = conversation.toJsonObject().toString();
                                    callback.callback(CALLBACK_STR, json);
                                    if (ImLog.debugEnabled) {
                                        ImLog.debug(TAG, methodName + ": " + json);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(IMException error) {
                                failCallback(callback, error);
                            }
                        });
    }

    /**
     * Only messageId is checked: an empty one answers -2 message is null. before any session
     * lookup. The request then goes to a ConversationReadTask submitted under the conversation ID,
     * with the callback passed along even if null.
     */
    private void deleteMessage(
            String domain,
            String conversationId,
            String messageId,
            JsFunctionCallback callback,
            String methodName) {
        ImLog.info(TAG, methodName + ": " + conversationId + "/" + messageId);
        if (TextUtils.isEmpty(messageId)) {
            if (callback != null) {
                callback.callback(new JsException(-2, "message is null."));
            }
            return;
        }
        MediaEngineManager.getInstance()
                .getOrCreateSession(domain)
                .getConvManager()
                .submit(
                        conversationId,
                        new ConversationReadTask(
                                this, messageId, callback, methodName, conversationId));
    }

    /**
     * The message list string is passed to ConversationIdTask unparsed and unchecked; nothing here
     * rejects an empty list or conversation ID.
     */
    private void deleteMessageList(
            String domain,
            String conversationId,
            String messageList,
            JsFunctionCallback callback,
            String methodName) {
        ImLog.info(TAG, methodName + ": " + conversationId + "/" + messageList);
        MediaEngineManager.getInstance()
                .getOrCreateSession(domain)
                .getConvManager()
                .submit(
                        conversationId,
                        new ConversationIdTask(
                                this, messageList, callback, methodName, conversationId));
    }

    /**
     * The validation matches quitGroup: a missing callback is only logged, and an empty
     * conversation ID answers -2. The work itself is done by a DisbandGroupTask submitted under
     * that ID.
     */
    private void disbandGroup(
            String domain, String conversationId, JsFunctionCallback resultCallback, String methodName) {
        if (resultCallback == null) {
            ImLog.error(TAG, methodName + " callback is null.");
            return;
        }

        if (TextUtils.isEmpty(conversationId)) {
            resultCallback.callback(new JsException(-2, MSG_PARAM_NULL));
            ImLog.error(TAG, methodName + " param is null.");
            return;
        }

        MediaEngineManager.getInstance()
                .getOrCreateSession(domain)
                .getConvManager()
                .submit(
                        conversationId,
                        new DisbandGroupTask(
                                this, domain, resultCallback, methodName, conversationId));
    }

    /**
     * A missing url or result callback aborts with only a log line, so the script receives no
     * answer. The progress callback is optional: progress events without it are logged and
     * dropped.
     */
    private void downloadAudio(
            String domain,
            final String url,
            final JsFunctionCallback callback,
            final JsFunctionCallback progressCallback,
            final String methodName) {
        if (TextUtils.isEmpty(url) || callback == null) {
            ImLog.error(
                    TAG,
                    methodName
                            + " param is error "
                            + "url:"
                            + url
                            + ",resultCallback:"
                            + callback
                            + ",progressCallback:"
                            + progressCallback);
            return;
        }

        ImLog.info(TAG, methodName + "-url:" + url);
        // Downloads go through the session's sync manager, not its conversation manager, and are
        // not tied to any conversation ID.
        MediaEngineManager.getInstance()
                .getOrCreateSession(domain)
                .getSyncManager()
                .downloadFile(
                        url,
                        new ImDownloadCallback() {
                            @Override
                            public void onProgress(long cur, long total) {
                                if (progressCallback == null) {
                                    ImLog.error(TAG, methodName + "-onProgress.");
                                    return;
                                }
                                // Progress is sent as a two-field JSON object. For example, 512 of
                                // 2048 bytes arrives as {"current":512,"total":2048}, after a null
                                // first argument.
                                JSONObject object = new JSONObject();
                                try {
                                    object.put("current", cur);
                                    object.put("total", total);
                                } catch (JSONException e) {
                                    // A JSON build error is only logged; the object built so far
                                    // is still sent below.
                                    ImLog.error(
                                            TAG,
                                            methodName
                                                    + "-onProgress build json error:"
                                                    + android.util.Log.getStackTraceString(e));
                                }
                                progressCallback.callback(null, object.toString());
                            }

                            @Override
                            public void onSuccess(String localFilePath) {
                                // The callback was already checked before the download started, so
                                // this guard only matters if that earlier check changes.
                                if (callback == null) {
                                    ImLog.error(
                                            TAG, methodName + " jsFunctionCallback is null.");
                                    return;
                                }
                                // An empty path counts as a failure with code -9, so the script
                                // sees success only together with a non-empty path.
                                if (TextUtils.isEmpty(localFilePath)) {
                                    failCallback(
                                            callback,
                                            new IMException(
                                                    -9, "downloaded file path is empty!"));
                                    return;
                                }
                                // On success the local file path is the second argument, after
                                // null, matching how getAudioFilePath later returns the same kind
                                // of path directly.
                                callback.callback(null, localFilePath);
                                ImLog.info(
                                        TAG, methodName + "-onSuccess:" + localFilePath);
                            }

                            @Override
                            public void onError(IMException error) {
                                if (callback == null) {
                                    ImLog.error(
                                            TAG,
                                            methodName
                                                    + "-onFailure:"
                                                    + android.util.Log.getStackTraceString(error));
                                    return;
                                }
                                // The engine error is rewrapped with code -9 and its full stack
                                // trace text as the message, so the engine's own error code does
                                // not reach the script.
                                failCallback(
                                        callback,
                                        new IMException(
                                                -9, android.util.Log.getStackTraceString(error)));
                                ImLog.error(
                                        TAG,
                                        methodName
                                                + "-onFailure:"
                                                + android.util.Log.getStackTraceString(error));
                            }
                        });
    }

    /**
     * An empty url returns an empty string rather than null, so the sync caller gets a string in
     * that case. Otherwise the sync manager maps the url to its local path.
     */
    private String getAudioFilePath(String domain, String url, String methodName) {
        if (TextUtils.isEmpty(url)) {
            ImLog.error(TAG, methodName + " error url is empty!");
            return "";
        }
        return MediaEngineManager.getInstance()
                .getOrCreateSession(domain)
                .getSyncManager()
                .getLocalFilePath(url);
    }

    /**
     * Answers immediately from the manager's cached conversations. The JSON array is the only
     * callback argument here, not preceded by null as in the other success paths.
     */
    private void getCachedConversationList(
            String domain, JsFunctionCallback callback, String methodName) {
        ImLog.info(TAG, methodName);
        String json =
                ConversationUtil.conversationsToJson(
                        MediaEngineManager.getInstance()
                                .getOrCreateSession(domain)
                                .getConvManager()
                                .getCachedConversations())
                        .toString();
        callback.callback(json);
    }

    /**
     * Passing an anonymous ConversationResultCallback to submit shows that submit delivers the
     * Conversation for the given ID, or an IMException, to the object it is given.
     */
    private void getConversationById(
            String domain, String conversationId, JsFunctionCallback callback, String methodName) {
        ImLog.info(TAG, methodName + ": " + conversationId);
        MediaEngineManager.getInstance()
                .getOrCreateSession(domain)
                .getConvManager()
                .submit(
                        conversationId,
                        new ConversationResultCallback() {
                            @SuppressWarnings("WrongConstant")
                            @Override
                            public void onSuccess(Conversation conversation2) {
                                if (callback != null) {
                                    // The whole conversation is sent as its JSON object string,
                                    // after the null first argument.
                                    callback.callback(CALLBACK_STR, conversation2.toJsonObject().toString());
                                }
                            }

                            @Override
                            public void onFailure(IMException error) {
                                failCallback(callback, error);
                            }
                        });
    }

    private void getConversationUnreadMessageCount(
            String domain, String conversationId, JsFunctionCallback callback, String methodName) {
        ImLog.info(TAG, methodName + ": " + conversationId);
        MediaEngineManager.getInstance()
                .getOrCreateSession(domain)
                .getConvManager()
                .submit(
                        conversationId,
                        new ConversationResultCallback() {
                            @SuppressWarnings("WrongConstant")
                            @Override
                            public void onSuccess(Conversation conversation) {
                                if (callback != null) {
                                    // The unread count itself is the second argument, not a JSON
                                    // string; failures are logged in full before being reported.
                                    callback.callback(CALLBACK_STR, conversation.getUnreadCount());
                                }
                            }

                            @Override
                            public void onFailure(IMException error) {
                                ImLog.error(
                                        TAG, methodName + " getConversation fail: " + error.toString());
                                failCallback(callback, error);
                            }
                        });
    }

    /**
     * Hiding goes through the manager's own hideConversation rather than submit, and the outcome
     * is mapped straight onto successCallback or failCallback.
     */
    private void hideConversation(
            final String domain,
            String conversationId,
            final JsFunctionCallback callback,
            final String methodName) {
        ImLog.info(TAG, methodName + ": " + conversationId);
        MediaEngineManager.getInstance()
                .getOrCreateSession(domain)
                .getConvManager()
                .hideConversation(
                        conversationId,
                        new ImCallback() {
                            @Override
                            public void onSuccess() {
                                successCallback(callback);
                            }

                            @Override
                            public void onFailure(IMException error) {
                                failCallback(callback, error);
                            }
                        });
    }

    /**
     * Asks the session's conversation manager and logs the answer, so each sync check leaves two
     * log lines.
     */
    private boolean isLogin(String domain, String methodName) {
        ImLog.info(TAG, methodName);
        boolean ret =
                MediaEngineManager.getInstance()
                        .getOrCreateSession(domain)
                        .getConvManager()
                        .isLoggedIn();
        ImLog.info(TAG, "isLogin: " + ret);
        return ret;
    }

    /**
     * Requires a callback and a non-empty conversation ID, like the other group-member operations,
     * and then submits a MembersFetchTask under that ID.
     */
    private void loadAllMembers(
            String domain, String conversationId, JsFunctionCallback resultCallback, String methodName) {
        if (resultCallback == null) {
            ImLog.error(TAG, methodName + " callback is null.");
            return;
        }

        if (TextUtils.isEmpty(conversationId)) {
            resultCallback.callback(new JsException(-2, MSG_PARAM_NULL));
            ImLog.error(TAG, methodName + " param is null," + "convID:" + conversationId);
            return;
        }

        MediaEngineManager.getInstance()
                .getOrCreateSession(domain)
                .getConvManager()
                .submit(
                        conversationId,
                        new MembersFetchTask(
                                this, domain, resultCallback, methodName, conversationId));
    }

    /**
     * The cursor and pageSize go to loadConversations unchecked. On success isEnd becomes a third
     * argument, 1 or 0; the last page, for example, arrives as (null, json, 1).
     */
    private void loadConversationList(
            String domain, String cursor, int pageSize, JsFunctionCallback callback, final String methodName) {
        ImLog.info(TAG, methodName + ": " + cursor + "/" + pageSize);
        MediaEngineManager.getInstance()
                .getOrCreateSession(domain)
                .getConvManager()
                .loadConversations(
                        cursor,
                        pageSize,
                        new ConversationCallback() {
                            @Override
                            public void onSuccess(List<Conversation> conversations, boolean isEnd) {
                                if (callback != null) {
                                    String result = ConversationUtil.conversationsToJson(conversations).toString();
                                    callback.callback(CALLBACK_STR, result, isEnd ? 1 : 0);
                                    if (ImLog.debugEnabled) {
                                        ImLog.debug(TAG, methodName + ": " + result);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(IMException error) {
                                failCallback(callback, error);
                            }
                        });
    }

    /**
     * Both paging values must be non-empty strings made only of digits.
     */
    private void loadLocalMembers(
            String domain,
            String conversationId,
            String offset,
            String pageSize,
            JsFunctionCallback resultCallback,
            String methodName) {
        if (resultCallback == null) {
            ImLog.error(TAG, methodName + " callback is null.");
            return;
        }

        // The isEmpty checks are needed because TextUtils.isDigitsOnly returns true for an empty
        // string. With offset "20" and pageSize "10" the request goes ahead. "-1" fails because
        // the minus sign is not a digit, and "" fails through isEmpty.
        if (TextUtils.isEmpty(conversationId)
                || TextUtils.isEmpty(offset)
                || TextUtils.isEmpty(pageSize)
                || !TextUtils.isDigitsOnly(offset)
                || !TextUtils.isDigitsOnly(pageSize)) {
            resultCallback.callback(new JsException(-2, MSG_PARAM_NULL));
            ImLog.error(
                    TAG,
                    methodName
                            + " param is null,"
                            + "convID:"
                            + conversationId
                            + MSG_OFFSET
                            + offset
                            + MSG_COUNT
                            + pageSize);
            return;
        }

        // The paging values are handed over as the validated strings, not as numbers.
        MediaEngineManager.getInstance()
                .getOrCreateSession(domain)
                .getConvManager()
                .submit(
                        conversationId,
                        new ConversationPageQuery(
                                this,
                                domain,
                                resultCallback,
                                methodName,
                                conversationId,
                                offset,
                                pageSize));
    }

    private void loadMessageList(
            String domain,
            String conversationId,
            long beginTimestamp,
            int pageSize,
            JsFunctionCallback callback,
            String methodName) {
        // Nothing is validated here; the timestamp and page size go as they are to a
        // MessageHistoryTask submitted under the conversation ID.
        ImLog.info(TAG, methodName + ": " + conversationId + "/" + beginTimestamp + "/" + pageSize);
        MediaEngineManager.getInstance()
                .getOrCreateSession(domain)
                .getConvManager()
                .submit(
                        conversationId,
                        new MessageHistoryTask(this, beginTimestamp, pageSize, callback, methodName));
    }

    private void login(
            final String domain, String account, final JsFunctionCallback callback, final String methodName) {
        ImLog.info(TAG, methodName);
        // A fresh ImSessionManager is built for the domain instead of going through
        // getOrCreateSession, so the login runs on a session that MediaEngineManager does not hold
        // yet.
        final ImSessionManager session = new ImSessionManager(domain);
        session.getConvManager()
                .login(
                        account,
                        new ActionCallback() {
                            @Override
                            public void onSuccess() {
                                successCallback(callback);
                                // The session is stored only after a successful login, so a failed
                                // login leaves MediaEngineManager's sessions unchanged. The script
                                // is told of success just before the session is stored.
                                MediaEngineManager.getInstance().putSession(domain, session);
                            }

                            @Override
                            public void onFailure(IMException error) {
                                failCallback(callback, error);
                            }
                        });
    }

    /**
     * Goes through getOrCreateSession like the other sync queries and returns the status number
     * unchanged.
     */
    private int loginStatus(String domain, String methodName) {
        ImLog.info(TAG, methodName);
        return MediaEngineManager.getInstance()
                .getOrCreateSession(domain)
                .getConvManager()
                .getLoginState()
                .getStatus();
    }

    private void logout(
            final String domain, final JsFunctionCallback callback, final String methodName) {
        ImLog.info(TAG, methodName);
        MediaEngineManager.getInstance()
                .getOrCreateSession(domain)
                .getConvManager()
                .logout(
                        new ActionCallback() {
                            @Override
                            public void onSuccess() {
                                successCallback(callback);
                                // The domain's session is removed only after the logout succeeds,
                                // so a failed logout keeps it in MediaEngineManager.
                                MediaEngineManager.getInstance().removeSession(domain);
                            }

                            @Override
                            public void onFailure(IMException error) {
                                failCallback(callback, error);
                            }
                        });
    }

    /**
     * Only the callback and the conversation ID are required; reason is passed to QuitGroupTask as
     * given, even when it is null or empty.
     */
    private void quitGroup(
            String domain, String conversationId, String reason, JsFunctionCallback callback, String methodName) {
        if (callback == null) {
            ImLog.error(TAG, methodName + " callback is null.");
            return;
        }

        if (TextUtils.isEmpty(conversationId)) {
            callback.callback(new JsException(-2, MSG_PARAM_NULL));
            ImLog.error(TAG, methodName + " param is null.");
            return;
        }

        MediaEngineManager.getInstance()
                .getOrCreateSession(domain)
                .getConvManager()
                .submit(
                        conversationId,
                        new QuitGroupTask(
                                this, domain, callback, methodName, conversationId, reason));
    }

    /**
     * Rejects an empty messageId before any lookup. Once the conversation resolves, the single ID
     * is wrapped in a one-element list so it can share updateMessagesToRead with readMessageList.
     */
    private void readMessage(
            final String domain,
            String conversationId,
            final String messageId,
            final JsFunctionCallback callback,
            final String methodName) {
        ImLog.info(TAG, methodName + ": " + conversationId + "/" + messageId);
        if (TextUtils.isEmpty(messageId)) {
            if (callback != null) {
                callback.callback(new JsException(-2, "message is null."));
            }
            return;
        }
        MediaEngineManager.getInstance()
                .getOrCreateSession(domain)
                .getConvManager()
                .submit(
                        conversationId,
                        new ConversationResultCallback() {
                            @Override
                            public void onSuccess(Conversation conversation) {
                                ArrayList<String> messageIds = new ArrayList<>();
                                messageIds.add(messageId);
                                // The domain is passed along with the IDs. Success is reported as
                                // soon as updateMessagesToRead returns.
                                conversation.updateMessagesToRead(domain, messageIds);
                                successCallback(callback);
                            }

                            @Override
                            public void onFailure(IMException error) {
                                failCallback(callback, error);
                                ImLog.error(
                                        TAG, methodName + " getConversation fail: " + error.getMessage());
                            }
                        });
    }

    /**
     * The message list string is turned into IDs by MessageJsonConverter.parseStringList only
     * after the conversation has resolved; the list itself is not checked for emptiness here.
     */
    private void readMessageList(
            final String domain,
            String conversationId,
            final String messageList,
            final JsFunctionCallback callback,
            final String methodName) {
        ImLog.info(TAG, methodName + ": " + conversationId + "/" + messageList);
        MediaEngineManager.getInstance()
                .getOrCreateSession(domain)
                .getConvManager()
                .submit(
                        conversationId,
                        new ConversationResultCallback() {
                            @Override
                            public void onSuccess(Conversation conversation) {
                                conversation.updateMessagesToRead(
                                        domain, MessageJsonConverter.parseStringList(messageList));
                                successCallback(callback);
                            }

                            @Override
                            public void onFailure(IMException error) {
                                failCallback(callback, error);
                                ImLog.error(
                                        TAG, methodName + " getConversation fail: " + error.getMessage());
                            }
                        });
    }

    /**
     * No parameter is checked; the conversation ID, message ID and callback go to a
     * ConversationRemoveTask submitted under that ID.
     */
    private void recallMessage(
            String domain,
            String conversationId,
            String messageId,
            JsFunctionCallback callback,
            String methodName) {
        ImLog.info(TAG, methodName + ": " + conversationId + "/" + messageId);
        MediaEngineManager.getInstance()
                .getOrCreateSession(domain)
                .getConvManager()
                .submit(
                        conversationId,
                        new ConversationRemoveTask(
                                this, messageId, callback, methodName, conversationId));
    }

    /**
     * Drops every script callback at once, whichever call added it, and then unregisters this
     * module from the given domain's manager. The list is cleared under the lock, while the engine
     * calls run outside it.
     */
    private void removeGroupConversationEventListener(String domain, String methodName) {
        ImLog.info(TAG, methodName);
        synchronized (groupLock) {
            mGroupListenerList.clear();
        }
        MediaEngineManager.getInstance()
                .getOrCreateSession(domain)
                .getConvManager()
                .removeGroupListener(this);
        MediaEngineManager.getInstance()
                .getOrCreateSession(domain)
                .getConvManager()
                .removeListChangeListener(this);
    }

    /**
     * The validation and logging match addMembers; only the submitted task differs, here a
     * MemberChangeTask taking the same arguments in the same order.
     */
    private void removeMembers(
            String domain,
            String conversationId,
            String operatorNick,
            String memberIds,
            JsFunctionCallback resultCallback,
            String methodName) {
        if (resultCallback == null) {
            ImLog.error(TAG, methodName + " callback is null.");
            return;
        }

        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(memberIds)) {
            resultCallback.callback(new JsException(-2, MSG_PARAM_NULL));
            String msg = methodName
                    + " param is null,"
                    + "convID:"
                    + conversationId
                    + MSG_MEMBER_IDS
                    + memberIds
                    + MSG_OPERATOR_NICK
                    + operatorNick;
            ImLog.error(TAG, msg);
            return;
        }

        MediaEngineManager.getInstance()
                .getOrCreateSession(domain)
                .getConvManager()
                .submit(
                        conversationId,
                        new MemberChangeTask(
                                this,
                                domain,
                                resultCallback,
                                methodName,
                                conversationId,
                                memberIds,
                                operatorNick));
    }

    /**
     * The request is passed through unchecked to a ResendMessageTask, which receives the
     * conversation ID as well as being submitted under it.
     */
    private void resendMessage(
            String domain,
            String conversationId,
            String messageId,
            JsFunctionCallback callback,
            String methodName) {
        ImLog.info(TAG, methodName + ": " + conversationId + "/" + messageId);
        MediaEngineManager.getInstance()
                .getOrCreateSession(domain)
                .getConvManager()
                .submit(
                        conversationId,
                        new ResendMessageTask(this, conversationId, messageId, callback, methodName));
    }

    /**
     * The draft is not checked, so an empty or null draft is passed on to ConversationFetchTask
     * together with the domain.
     */
    private void saveConversationDraft(
            final String domain,
            String conversationId,
            final String draft,
            final JsFunctionCallback callback,
            final String methodName) {
        ImLog.info(TAG, methodName + ": " + conversationId);
        MediaEngineManager.getInstance()
                .getOrCreateSession(domain)
                .getConvManager()
                .submit(
                        conversationId,
                        new ConversationFetchTask(this, domain, draft, callback, methodName));
    }

    /**
     * The payload needs localPath and a positive duration; extension is parsed by
     * ExtensionParser.parseExtension from the optional nested object.
     */
    private void sendAudio(
            String domain,
            String conversationId,
            String message,
            JsFunctionCallback callback,
            String methodName) {
        ImLog.info(TAG, methodName + ": " + conversationId + "/" + message);
        String localPath;
        long duration;
        HashMap<String, String> extension;
        try {
            JSONObject jsonObject = new JSONObject(message);
            localPath = jsonObject.optString("localPath", "");
            // optInt falls back to -1 when duration is absent, and the int result widens into the
            // long field.
            duration = jsonObject.optInt("duration", -1);
            extension = ExtensionParser.parseExtension(jsonObject.optJSONObject(KEY_EXTENSION));
        } catch (JSONException e) {
            if (callback != null) {
                callback.callback(new JsException(-2, MSG_CONTENT_PARSE_ERROR + e.getMessage()));
            }
            return;
        }
        // The check uses <= 0, so zero is rejected as well as the -1 fallback. For example,
        // {"localPath":"/a.amr","duration":0} fails, while a duration of 3 passes.
        if (TextUtils.isEmpty(localPath) || duration <= 0) {
            if (callback != null) {
                callback.callback(new JsException(-2, "localPath is null or duration is -1."));
            }
            return;
        }

        // The raw payload string is passed to MessageSendTask too, after the parsed AudioMessage
        // and extension.
        AudioMessage audioMessage = new AudioMessage();
        audioMessage.setLocalPath(localPath);
        audioMessage.setDuration(duration);
        MediaEngineManager.getInstance()
                .getOrCreateSession(domain)
                .getConvManager()
                .submit(
                        conversationId,
                        new MessageSendTask(
                                this, audioMessage, extension, callback, methodName, conversationId, message));
    }

    /**
     * Needs a non-empty stringData and a subType other than -1. The -1 fallback marks a missing
     * subType, so an explicit -1 is rejected the same way.
     */
    private void sendData(
            String domain,
            String conversationId,
            String message,
            JsFunctionCallback callback,
            String methodName) {
        ImLog.info(TAG, methodName + ": " + conversationId + "/" + message);
        String stringData;
        int subType;
        HashMap<String, String> extension;
        try {
            JSONObject object = new JSONObject(message);
            stringData = object.optString("stringData", "");
            subType = object.optInt("subType", -1);
            extension = ExtensionParser.parseExtension(object.optJSONObject(KEY_EXTENSION));
        } catch (JSONException e) {
            if (callback != null) {
                callback.callback(new JsException(-2, MSG_CONTENT_PARSE_ERROR + e.getMessage()));
            }
            return;
        }
        if (TextUtils.isEmpty(stringData) || subType == -1) {
            if (callback != null) {
                callback.callback(new JsException(-2, "stringData is null or subType is -1."));
            }
            return;
        }
        DataMessageBuilder dataMessage = new DataMessageBuilder();
        // getBytes uses the platform default charset, which is UTF-8 on Android, so the text is
        // sent as its UTF-8 bytes.
        dataMessage.setData(stringData.getBytes());
        dataMessage.setSubType(subType);
        MediaEngineManager.getInstance()
                .getOrCreateSession(domain)
                .getConvManager()
                .submit(
                        conversationId,
                        new DataSendTask(
                                this, dataMessage, extension, callback, methodName, conversationId, message));
    }

    /**
     * Needs imageLocalPath and both coordinates; locationName may be empty.
     */
    private void sendGeo(
            String domain,
            String conversationId,
            String message,
            JsFunctionCallback callback,
            String methodName) {
        ImLog.info(TAG, methodName + ": " + conversationId + "/" + message);
        String localPath;
        double latitude;
        double longitude;
        String locationName;
        HashMap<String, String> extension;
        try {
            JSONObject jsonObject = new JSONObject(message);
            localPath = jsonObject.optString("imageLocalPath", "");
            // A missing or non-numeric latitude or longitude falls back to -361, one below
            // MIN_GEO_VALUE.
            latitude = jsonObject.optDouble("latitude", -361);
            longitude = jsonObject.optDouble("longitude", -361);
            locationName = jsonObject.optString("locationName", "");
            extension = ExtensionParser.parseExtension(jsonObject.optJSONObject(KEY_EXTENSION));
        } catch (JSONException e) {
            if (callback != null) {
                callback.callback(new JsException(-2, MSG_CONTENT_PARSE_ERROR + e.getMessage()));
            }
            return;
        }
        // For example, latitude 31.2 with longitude absent gives -361 < -360, and the request
        // fails with invalid param. No upper bound is checked, so any value from -360 upward
        // passes.
        if (TextUtils.isEmpty(localPath)
                || latitude < MIN_GEO_VALUE
                || longitude < MIN_GEO_VALUE) {
            if (callback != null) {
                callback.callback(new JsException(-2, "invalid param."));
            }
            return;
        }

        // The builder is filled from the parsed values and handed to a RecordSendTask together
        // with the raw payload.
        GeoMessageBuilder geoMessage = new GeoMessageBuilder();
        geoMessage.setImageLocalPath(localPath);
        geoMessage.setLatitude(latitude);
        geoMessage.setLongitude(longitude);
        geoMessage.setLocationName(locationName);
        MediaEngineManager.getInstance()
                .getOrCreateSession(domain)
                .getConvManager()
                .submit(
                        conversationId,
                        new RecordSendTask(
                                this, geoMessage, extension, callback, methodName, conversationId, message));
    }

    /**
     * Only localPath is required. mimeType may be empty, and width, height and compressType keep
     * their -1 fallback when absent.
     */
    private void sendImage(
            String domain,
            String conversationId,
            String message,
            JsFunctionCallback callback,
            String methodName) {
        ImLog.info(TAG, methodName + ": " + conversationId + "/" + message);
        String localPath;
        String mimeType;
        int width;
        int height;
        int compressType;
        HashMap<String, String> extension;
        try {
            JSONObject object = new JSONObject(message);
            localPath = object.optString("localPath", "");
            mimeType = object.optString("mimeType", "");
            width = object.optInt("width", -1);
            height = object.optInt("height", -1);
            // The -1 fallback for compressType reaches ImageCompressType.fromValue unchanged, like
            // the other optional image fields.
            compressType = object.optInt("compressType", -1);
            extension = ExtensionParser.parseExtension(object.optJSONObject(KEY_EXTENSION));
        } catch (JSONException e) {
            if (callback != null) {
                callback.callback(new JsException(-2, MSG_CONTENT_PARSE_ERROR + e.getMessage()));
            }
            return;
        }
        if (TextUtils.isEmpty(localPath)) {
            if (callback != null) {
                callback.callback(new JsException(-2, "localPath is null."));
            }
            return;
        }
        // The image content is built with the session's app key, so the session is looked up
        // twice: once here and once for the submit below.
        ImageMessageContent imageMessage =
                new ImageMessageContent(
                        MediaEngineManager.getInstance().getOrCreateSession(domain).getAppKey());
        imageMessage.setLocalPath(localPath);
        imageMessage.setMimeType(mimeType);
        imageMessage.setWidth(width);
        imageMessage.setHeight(height);
        imageMessage.setCompressType(ImageCompressType.fromValue(compressType));
        MediaEngineManager.getInstance()
                .getOrCreateSession(domain)
                .getConvManager()
                .submit(
                        conversationId,
                        new MessageUploadTask(
                                this, imageMessage, extension, callback, methodName, conversationId, message));
    }

    /**
     * Needs a JSON payload with a non-empty text field. For example, {"text":""} is rejected with
     * text is null., while {"text":"hi"} is sent through MapSendTask.
     */
    private void sendText(
            String domain,
            String conversationId,
            String message,
            JsFunctionCallback callback,
            String methodName) {
        ImLog.info(TAG, methodName + ": " + conversationId + "/" + message);
        String text;
        HashMap<String, String> extension;
        try {
            JSONObject object = new JSONObject(message);
            text = object.optString("text", "");
            extension = ExtensionParser.parseExtension(object.optJSONObject(KEY_EXTENSION));
        } catch (JSONException e) {
            if (callback != null) {
                callback.callback(new JsException(-2, MSG_CONTENT_PARSE_ERROR + e.getMessage()));
            }
            return;
        }
        if (TextUtils.isEmpty(text)) {
            if (callback != null) {
                callback.callback(new JsException(-2, "text is null."));
            }
            return;
        }
        // The raw payload string is also handed to the task, after the builder and the parsed
        // extension map.
        TextMessageBuilder textMessage = new TextMessageBuilder();
        textMessage.setText(text);
        MediaEngineManager.getInstance()
                .getOrCreateSession(domain)
                .getConvManager()
                .submit(
                        conversationId,
                        new MapSendTask(
                                this, textMessage, extension, callback, methodName, conversationId, message));
    }

    /**
     * After the conversation resolves, the current login state is checked again before anything
     * changes; a logged-out session fails with code -4.
     */
    private void setConversationActive(
            final String domain,
            final String conversationId,
            final int active,
            final JsFunctionCallback callback,
            final String methodName) {
        ImLog.info(
                TAG,
                methodName + ": " + (TextUtils.isEmpty(conversationId) ? "" : conversationId));
        MediaEngineManager.getInstance()
                .getOrCreateSession(domain)
                .getConvManager()
                .submit(
                        conversationId,
                        new ConversationResultCallback() {
                            @Override
                            public void onSuccess(Conversation conversation) {
                                boolean loggedIn =
                                        MediaEngineManager.getInstance()
                                                .getOrCreateSession(domain)
                                                .getConvManager()
                                                .isLoggedIn();
                                if (!loggedIn) {
                                    failCallback(
                                            callback,
                                            new IMException(
                                                    -4,
                                                    String.format(
                                                            "%s, you are not login.",
                                                            methodName + " fail")));
                                    return;
                                }
                                // Only 1 means active. Any other number, such as 0 or 2, sets the
                                // conversation inactive.
                                conversation.setActive(active == 1);
                                successCallback(callback);
                            }

                            @Override
                            public void onFailure(IMException error) {
                                ImLog.error(
                                        TAG, methodName + " getConversation fail: " + error.toString());
                                failCallback(callback, error);
                            }
                        });
    }

    /**
     * A null callback stops watching the conversation; a non-null one starts or replaces it. The
     * shared mMessageListener is registered per conversation ID and resolves the script callback
     * through mConversationCallbackMap at event time.
     */
    private void setConversationEventListener(
            String domain, String conversationId, JsFunctionCallback callback, String methodName) {
        ImLog.info(TAG, methodName + ": " + conversationId + "/" + callback);
        if (mConversationCallbackMap == null) {
            mConversationCallbackMap = new HashMap<>();
        }
        MessageRegistry messageRegistry =
                MediaEngineManager.getInstance().getOrCreateSession(domain).getMsgManager();
        if (callback != null) {
            // put replaces any earlier callback for the same ID, so each conversation has at most
            // one script callback.
            mConversationCallbackMap.put(conversationId, callback);
            messageRegistry.registerListener(conversationId, mMessageListener);
            // The registry is recorded so onModuleDestroy can unregister the listener without
            // knowing the domain.
            messageMap.put(mMessageListener, messageRegistry);
        } else {
            // Removing the map entry first means that any event still delivered for this
            // conversation finds no callback and is dropped.
            mConversationCallbackMap.remove(conversationId);
            messageRegistry.clearListener(conversationId);
        }
    }

    private void setServiceEventListener(
            String domain, JsFunctionCallback serviceCallback, String methodName) {
        ImLog.info(
                TAG, methodName + ": " + (serviceCallback == null ? "null" : serviceCallback.toString()));
        // The previous callback is removed from the group manager of the domain passed now, which
        // may not be the domain it was added under.
        if (mBizServiceCallback != null) {
            ImJsBridge jsBridge = MediaEngineManager.getInstance()
                    .getOrCreateSession(domain)
                    .getGroupManager();
            jsBridge.removeCallback(mBizType, mBizServiceCallback);
        }
        // The new callback replaces the old one even when it is null, which clears the service
        // listener.
        mBizServiceCallback = serviceCallback;
        mBizType = "setServiceEventListener";
        if (serviceCallback != null) {
            ImJsBridge jsBridge = MediaEngineManager.getInstance()
                    .getOrCreateSession(domain)
                    .getGroupManager();
            jsBridge.addCallback("setServiceEventListener", serviceCallback);
            // Recording the bridge lets onModuleDestroy remove this callback from the same bridge
            // later.
            callBackMap.put(serviceCallback, jsBridge);
        }
    }

    /**
     * Requires a callback, a conversation ID and an icon path that names an existing local file.
     * All three kinds of failure answer -2.
     */
    private void updateGroupIcon(
            String domain,
            String conversationId,
            String icon,
            String operatorNick,
            JsFunctionCallback resultCallback,
            String methodName) {
        if (resultCallback == null) {
            ImLog.error(TAG, methodName + " callback is null.");
            return;
        }

        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(icon)) {
            resultCallback.callback(new JsException(-2, MSG_PARAM_NULL));
            ImLog.error(
                    TAG, methodName + " param is null,convID:" + conversationId + MSG_ICON + icon);
            return;
        }

        try {
            // A SecurityException from the existence check is reported exactly like a missing
            // file.
            if (!new File(icon).exists()) {
                resultCallback.callback(new JsException(-2, "icon file is not exist."));
                ImLog.error(
                        TAG,
                        methodName
                                + " icon file is not exist,"
                                + "conversationId:"
                                + conversationId
                                + MSG_ICON
                                + icon);
                return;
            }
        } catch (SecurityException e) {
            resultCallback.callback(new JsException(-2, "icon file is not exist."));
            ImLog.error(
                    TAG,
                    methodName
                            + " icon file is not exist,"
                            + "conversationId:"
                            + conversationId
                            + MSG_ICON
                            + icon);
            return;
        }

        MediaEngineManager.getInstance()
                .getOrCreateSession(domain)
                .getConvManager()
                .submit(
                        conversationId,
                        new ConversationSendTask(
                                this,
                                domain,
                                methodName,
                                resultCallback,
                                operatorNick,
                                conversationId,
                                icon));
    }

    /**
     * The title must be non-empty, while operatorNick is passed on unchecked. The work goes to a
     * LoginCheckedTask submitted under the conversation ID.
     */
    private void updateGroupTitle(
            String domain,
            String conversationId,
            String title,
            String operatorNick,
            JsFunctionCallback resultCallback,
            String methodName) {
        if (resultCallback == null) {
            ImLog.error(TAG, methodName + " callback is null.");
            return;
        }

        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(title)) {
            resultCallback.callback(new JsException(-2, MSG_PARAM_NULL));
            ImLog.error(
                    TAG, methodName + " param is null,convID:" + conversationId + ",title:" + title);
            return;
        }

        MediaEngineManager.getInstance()
                .getOrCreateSession(domain)
                .getConvManager()
                .submit(
                        conversationId,
                        new LoginCheckedTask(
                                this,
                                domain,
                                resultCallback,
                                methodName,
                                operatorNick,
                                conversationId,
                                title));
    }

    /**
     * jsonString is optional. When it is present, each top-level key becomes a string entry, and a
     * parse error answers -2 before anything is submitted.
     */
    private void updateMessageLocalExtension(
            String domain,
            String conversationId,
            String messageId,
            String jsonString,
            JsFunctionCallback callback,
            String methodName) {
        ImLog.info(TAG, methodName + ": " + conversationId + "/" + messageId);
        HashMap<String, String> map = new HashMap<>();
        // An empty or null jsonString skips parsing, and an empty map is still submitted.
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // Values are reduced to strings, so {"read":1,"tag":{"x":2}} gives read to "1"
                    // and tag to {"x":2}.
                    String value = jsonObject.optString(key, "");
                    map.put(key, value);
                }
            } catch (JSONException e) {
                if (callback != null) {
                    callback.callback(
                            new JsException(-2, "parse local extension error: " + e.getMessage()));
                }
                return;
            }
        }

        // Submitted under the conversation ID with the message ID, the map and the callback; the
        // conversation ID itself is not checked.
        MediaEngineManager.getInstance()
                .getOrCreateSession(domain)
                .getConvManager()
                .submit(
                        conversationId,
                        new ConversationMapUpdate(this, messageId, map, callback, methodName));
    }


    /**
     * Undoes the module's registrations in order: the service callback, the per-conversation
     * message listener, the group listeners, and then the base class teardown.
     */
    @Override
    public void onModuleDestroy() {
        JsFunctionCallback callback = mBizServiceCallback;
        String bizType = mBizType;
        ImJsBridge jsBridge = callBackMap.get(callback);
        // The callback is removed only when the callback, its key and its bridge are all known,
        // which is the case only if setServiceEventListener stored a non-null callback.
        if (callback != null && !TextUtils.isEmpty(bizType) && jsBridge != null) {
            jsBridge.removeCallback(bizType, callback);
        }
        // This runs even when nothing was registered; HashMap accepts the null key, so a null
        // callback is harmless here.
        callBackMap.remove(callback);
        mBizServiceCallback = null;
        mBizType = null;

        if (mConversationCallbackMap != null) {
            // The listener is unregistered from the registry recorded last, once for each watched
            // conversation ID, and only then is the map cleared.
            MessageRegistry registry = messageMap.get(mMessageListener);
            if (registry != null) {
                for (String cid : mConversationCallbackMap.keySet()) {
                    registry.unregisterListener(cid, mMessageListener);
                }
            }
            messageMap.remove(mMessageListener);
            mConversationCallbackMap.clear();
        }
        // The no-argument overload clears the group callback list and unregisters this module from
        // the default domain's manager.
        removeGroupConversationEventListener();
        // The base class teardown runs last, after every engine registration made by this module
        // has been undone.
        super.onModuleDestroy();
        ImLog.info(TAG, "onDestroy: " + this.toString());
    }
}
