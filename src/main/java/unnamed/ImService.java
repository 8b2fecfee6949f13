/*
 * Wraps the IM SDK's conversation and group services behind callback-style methods. One session
 * manager is shared by a conversation cache, an event dispatcher and an auth handler; the static
 * SelectionData the handler needs is whatever setInstance had stored when the constructor ran.
 * login registers loginListener, whose status transitions attach the dispatcher's listeners to the
 * SDK on login and detach them, reset messaging and clear the cache on logout. Lookups try the
 * cache first and fall back to the SDK. Failures use code -2 for bad arguments, -3 for a changed
 * uid and -4 when no IM module exists yet.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.dingpaas.aim.AIMConvCreateSingleConvListener;
import com.alibaba.dingpaas.aim.AIMConvCreateSingleConvParam;
import com.alibaba.dingpaas.aim.AIMConvService;
import com.alibaba.dingpaas.aim.AIMConversation;
import com.alibaba.dingpaas.aim.AIMGroupCreateGroupConvListener;
import com.alibaba.dingpaas.aim.AIMGroupService;
import com.alibaba.dingpaas.aim.AIMModule;
import com.alibaba.dingpaas.base.DPSError;

import java.util.HashMap;
import java.util.List;

public class ImService {

    public final ImSessionManager session;
    public final ConvEventDispatcher dispatcher;
    public final ConversationCache conversationCache;
    /**
     * Static and shared by every instance; while it is null, getAuthStatus reports not logged in
     * whatever the auth handler's state.
     */
    public static SelectionData sInstance;
    public ImAuthHandler loader;

    public ImService(ImSessionManager session) {
        conversationCache = new ConversationCache(session);
        dispatcher = new ConvEventDispatcher(conversationCache, session);
        // Reads sInstance at construction, so a value set later by setInstance does not reach this
        // handler.
        loader = new ImAuthHandler(sInstance, session);
        this.session = session;
    }

    /**
     * Only the first call that stores a non-null value has effect; later calls are ignored.
     */
    public static synchronized void setInstance(SelectionData sInstance) {
        if (ImService.sInstance == null) {
            ImService.sInstance = sInstance;
        }
    }

    /**
     * Registered with the session's context manager by login and addAuthListener. Its own status
     * field remembers the last state seen, so the login and logout work runs only on the matching
     * transition.
     */
    public ImClient.StatusListener loginListener = new ImClient.StatusListener() {
        public LoginStatus status = LoginStatus.IM_STATUS_NON_LOGIN;

        @Override
        public synchronized void onReady() {
            // Registers only the conversation listeners; the group and group-member listeners are
            // attached in onLoginDone.
            session.getMsgManager().init();
            dispatcher.registerConvListeners(session.getImModule().getConvService());
        }

        @Override
        public void onFailure(IMException e) {
            ImLog.error("IMService", "auth error:" + e.toString());
        }

        @Override
        public synchronized void onStatusChanged(LoginStatus newStatus) {
            // Trace: NON_LOGIN then LOGIN_ED runs onLoginDone; LOGIN_ED then NON_LOGIN runs
            // onLogoutDone; LOGIN_ED then LOGIN_ING only stores the new state, and a following
            // NON_LOGIN is then also only stored, because the previous state is no longer
            // LOGIN_ED.
            if (this.status != LoginStatus.IM_STATUS_LOGIN_ED
                    && newStatus == LoginStatus.IM_STATUS_LOGIN_ED) {
                this.status = newStatus;
                onLoginDone();
            } else if (this.status == LoginStatus.IM_STATUS_LOGIN_ED
                    && newStatus == LoginStatus.IM_STATUS_NON_LOGIN) {
                this.status = newStatus;
                onLogoutDone();
            } else {
                this.status = newStatus;
            }
        }

        public final void onLoginDone() {
            session.getMsgManager().init();
            dispatcher.registerConvListeners(session.getImModule().getConvService());
            dispatcher.registerGroupChangeListener(session.getImModule().getGroupService());
            dispatcher.registerGroupMemberChangeListener2(session.getImModule().getGroupService());
        }

        public final void onLogoutDone() {
            session.getMsgManager().reset();
            // Locks the outer service, the same monitor used by login, logout and addAuthListener,
            // so detaching does not interleave with them; the listener's own synchronized methods
            // lock the listener object instead.
            synchronized (ImService.this) {
                dispatcher.unregisterConvListeners(session.getImModule().getConvService());
                dispatcher.unregisterGroupChangeListener(session.getImModule().getGroupService());
                dispatcher.unregisterGroupMemberChangeListener2(session.getImModule().getGroupService());
            }
            // Session listeners and cached conversations are cleared after detaching, so nothing
            // from the previous user is left for getConversation to return.
            session.clearListeners();
            conversationCache.clear();
        }

        @Override
        public synchronized void onLogout(String uid) {
            onLogoutDone();
        }
    };

    /**
     * A null listener is ignored, but the log line is written either way; the other add and remove
     * methods follow the same pattern.
     */
    public void addGroupMemberChangeListener(ListChangeListener listener) {
        if (listener != null) {
            dispatcher.addMemberListener(listener);
        }

        ImLog.info("IMService", "addGroupMemberChangeListener()");
    }

    /**
     * pageCount must lie in 1..100 inclusive: 0 or 101 fails with -2. A null callback makes both
     * errors silent apart from the log.
     */
    public void loadConversations(String cid, int pageCount, ConversationCallback callback) {
        if (pageCount < 1 || pageCount > 100) {
            if (callback != null) {
                callback.onFailure(new IMException(-2, "count must between 1 and 100."));
            }
            return;
        }

        AIMConvService convService = convService();
        if (convService == null) {
            if (callback != null) {
                callback.onFailure(new IMException(-4, "you are not login."));
            }
            ImLog.warn("IMService", String.format("%s, you are not login.", "loadConversationsWithCid fail"));
            return;
        }
        // The proxy carries the session, cache, page size and caller's callback into the SDK's
        // asynchronous result.
        ConversationListProxy proxy = new ConversationListProxy(session, conversationCache, pageCount, callback);
        convService.listLocalConversationsWithCid(cid, pageCount, proxy);
    }

    public void hideConversation(String cid, ImCallback callback) {
        // Without a callback the hide request is not sent at all.
        if (callback == null) {
            return;
        }

        AIMConvService convService = convService();
        if (convService == null) {
            callback.onFailure(new IMException(-4, "you are not login."));
            ImLog.warn("IMService", String.format("%s, you are not login.", "hideConversation fail"));
            return;
        }
        // Tags the proxy's log output with the conversation id.
        String prefix = "hideConversation: " + cid;
        AimConvCompleteListenerProxy listener = new AimConvCompleteListenerProxy(callback);
        listener.setLogPrefix(prefix);
        convService.hide(cid, listener);
    }

    /**
     * The conversation from the local cache; null when it isn't cached.
     */
    public Conversation getConversation(String cid) {
        return conversationCache.getConversation(cid);
    }

    /**
     * Order: null callback does nothing; empty cid fails with -2; a cached conversation succeeds
     * synchronously, even when logged out; otherwise the SDK fetches it asynchronously, or the
     * call fails with -4 when there is no module.
     */
    public void getConversation(String cid, ConversationResultCallback callback) {
        if (callback == null) {
            return;
        }
        if (TextUtils.isEmpty(cid)) {
            callback.onFailure(new IMException(-2, "cid is null."));
            return;
        }

        Conversation conversation = getCachedConversation(cid);
        if (conversation != null) {
            callback.onSuccess(conversation);
            return;
        }

        AIMConvService aimConvService = convService();
        if (aimConvService != null) {
            // The fetch listener is handed the session, cache and callback and reports the SDK's
            // result.
            aimConvService.getConversation(cid, new ConversationFetchListener(session, conversationCache, callback));
        } else {
            callback.onFailure(new IMException(-4, "you are not login."));
            ImLog.warn("IMService", String.format("%s, you are not login.", "getConversation fail"));
        }
    }

    /**
     * Null or empty cid returns null with a warning instead of reaching the cache.
     */
    public Conversation getCachedConversation(String cid) {
        if (TextUtils.isEmpty(cid)) {
            ImLog.warn("IMService", "getCacheConversation fail, cid is null.");
            return null;
        }
        return conversationCache.getConversation(cid);
    }

    public void removeGroupMemberChangeListener(ListChangeListener listener) {
        if (listener != null) {
            dispatcher.removeMemberListener(listener);
        }
        ImLog.info("IMService", "removeGroupMemberChangeListener()");
    }

    public void removeGroupChangeListener(GroupListener listener) {
        if (listener != null) {
            dispatcher.removeGroupListener(listener);
        }
        ImLog.info("IMService", "removeGroupChangeListener()");
    }

    public List<Conversation> getConversations() {
        return conversationCache.getAll();
    }

    public void addConversationListener(ConvListener listener) {
        if (listener != null) {
            dispatcher.addConvListener(listener);
        }
        ImLog.info("IMService", "addConversationListener: " + listener);
    }

    public void addGroupChangeListener(GroupListener listener) {
        if (listener != null) {
            dispatcher.addGroupListener(listener);
        }
        ImLog.info("IMService", "addGroupChangeListener()");
    }

    /**
     * Creates (or gets) the single chat of the logged-in user with {@code peerUid}, tagged with
     * {@code bizType}; {@code map} becomes the conversation's extension.
     */
    public void createSingleConversation(String peerUid, String bizType, HashMap<String, String> map, final ConversationResultCallback callback) {
        // Needs a logged-in module; without one the call fails with -4, or returns silently when
        // the callback is null.
        AIMConvService aimConvService = convService();

        if (aimConvService == null) {
            if (callback != null) {
                callback.onFailure(new IMException(-4, "you are not login."));
                ImLog.warn("IMService", String.format("%s, you are not login.", "createSingleConversation fail"));
            }
            return;
        }

        AIMConvCreateSingleConvParam param = ConversationUtil.buildSingleConvParam(session, peerUid, bizType);
        // Replaces any extension the parameter builder set with the caller's map.
        param.ext = map;
        // Success wraps the SDK conversation with this session; failure keeps the SDK error and
        // logs it. The third argument is passed as null.
        aimConvService.createSingleConversation(param, new AIMConvCreateSingleConvListener() {
            @Override
            public void onSuccess(AIMConversation aimConversation) {
                callback.onSuccess(new Conversation(session, aimConversation));
            }

            @Override
            public void onFailure(DPSError dpsError) {
                callback.onFailure(new IMException(dpsError));
                ImLog.error("AIMCreateSingleConvListener", dpsError.toString());
            }
        }, null);
    }

    public void createGroupConversation(List<String> list, String title, String icon, String ownerNick, String bizType, HashMap<String, String> ext, final CreateGroupCallback callback) {

        AIMGroupService aimGroupService = groupService();
        // One check covers no module and a null or empty uid list, so a logged-out caller gets -2
        // here, not -4.
        if (aimGroupService == null || list == null || list.isEmpty()) {
            if (callback != null) {
                callback.onFailure(new IMException(-2, "create group param is invalid."));
            }
            ImLog.error("IMService", "create group param is invalid.,aimGroupService:" + aimGroupService + ",uidList:" + list);
            return;
        }

        aimGroupService.createGroupConversation(ConversationUtil.buildGroupCreateParam(session.getAppKey(), list, title, icon, ownerNick, bizType, ext), new AIMGroupCreateGroupConvListener() {
            @Override
            public void onFailure(DPSError error) {
                // Copies the SDK error's code and developer message into the exception.
                callback.onFailure(new IMException(error.code, error.developerMessage));
            }

            @Override
            public void onSuccess(AIMConversation conversation) {
                callback.onSuccess(new Conversation(session, conversation));
            }
        });
    }

    /**
     * Reads the auth handler's loginState, not loginListener's tracked status; with no
     * SelectionData the handler state is not consulted.
     */
    public LoginStatus getAuthStatus() {
        if (sInstance == null) {
            return LoginStatus.IM_STATUS_NON_LOGIN;
        }
        switch (loader.loginState) {
            case LOGIN_ED:
                return LoginStatus.IM_STATUS_LOGIN_ED;
            case LOGIN_ING:
                return LoginStatus.IM_STATUS_LOGIN_ING;
            default:
                return LoginStatus.IM_STATUS_NON_LOGIN;
        }
    }

    public boolean isLoggedIn() {
        return getAuthStatus() == LoginStatus.IM_STATUS_LOGIN_ED;
    }

    /**
     * addIfAbsent keeps each auth callback once however often it is added.
     */
    public synchronized void addAuthListener(ActionCallback listener) {
        session.getContextManager().addStatusListener(loginListener);
        loader.loginCallbacks.addIfAbsent(listener);
    }

    /**
     * Empty uid fails with -2. A uid differing from a non-empty current uid fails with -3 (current
     * "a", login "b"); the same uid or no current uid goes on to log in.
     */
    public void login(String uid, ActionCallback callback) {
        if (TextUtils.isEmpty(uid)) {
            if (callback != null) {
                callback.onFailure(new IMException(-2, "uid can not be null."));
            }
            ImLog.warn("IMService", "login error, uid can not be null.");
            return;
        }

        String lastUid = session.getCurrentUid();
        if (!TextUtils.isEmpty(lastUid) && !lastUid.equals(uid)) {
            IMException e = new IMException(-3, "login error, uid is changed, you should logout first；last uid：" + lastUid + ", current uid: " + uid);
            if (callback != null) {
                callback.onFailure(e);
            }
            ImLog.warn("IMService", e.toString());
            return;
        }

        // The status listener is registered before the login starts, so the status changes this
        // login causes reach it.
        synchronized (this) {
            session.getContextManager().addStatusListener(loginListener);
            loader.login(uid, callback);
        }
    }

    public void removeConversationListener(ConvListener listener) {
        if (listener != null) {
           dispatcher.removeConvListener(listener);
        }
        ImLog.info("IMService", "removeConversationListener: " + listener);
    }

    /**
     * Runs {@code task} with the conversation {@code cid}: at once when it is cached, otherwise
     * after the service has fetched it. Failures (empty cid, not logged in, fetch error) go to the
     * task's onFailure.
     */
    public void submit(String cid, ConversationResultCallback task) {
        getConversation(cid, task);
    }

    /** The conversations in the local cache, in no particular order. */
    public List<Conversation> getCachedConversations() {
        return getConversations();
    }

    /** The current login state; see {@link #getAuthStatus()}. */
    public LoginStatus getLoginState() {
        return getAuthStatus();
    }

    /**
     * These four methods forward to the group and group-member listener methods with the same null
     * handling.
     */
    public void addGroupListener(GroupListener listener) {
        addGroupChangeListener(listener);
    }

    public void removeGroupListener(GroupListener listener) {
        removeGroupChangeListener(listener);
    }

    public void addListChangeListener(ListChangeListener listener) {
        addGroupMemberChangeListener(listener);
    }

    public void removeListChangeListener(ListChangeListener listener) {
        removeGroupMemberChangeListener(listener);
    }

    /**
     * Creates a group chat of {@code uidList} with the given title and icon, created by
     * {@code creatorNick} and tagged with {@code bizType}.
     */
    public void createGroup(List<String> uidList, String title, String icon, String bizType, String creatorNick,
                            HashMap<String, String> ext, CreateGroupCallback callback) {
        // creatorNick and bizType swap places here to match the parameter order of
        // createGroupConversation.
        createGroupConversation(uidList, title, icon, creatorNick, bizType, ext, callback);
    }

    /** Logs the user out; the login listener then tears the conversation listeners down. */
    public void logout(ActionCallback callback) {
        synchronized (this) {
            // Holds the service lock, like login, while the handler logs out.
            loader.logout2(callback);
        }
    }

    /** The conversation service of the logged-in user; null before login (no module yet). */
    private AIMConvService convService() {
        // A null module means not logged in; callers turn the resulting null service into a -4
        // failure.
        AIMModule module = session.getImModule();
        return module == null ? null : module.getConvService();
    }

    /**
     * Same null rule as convService, for the group service; createGroupConversation reports it as
     * -2.
     */
    private AIMGroupService groupService() {
        AIMModule module = session.getImModule();
        return module == null ? null : module.getGroupService();
    }
}
