/*
 * Holds one IM session's state for an app key: the current user, the SDK module and DPS manager
 * set from outside, and five helper objects, each created with a reference back to this session.
 * Teardown has two levels. clearListeners detaches the SDK listeners and drops the module and
 * manager. release does that as well, then clears the group callbacks and nulls the user and all
 * helper fields. After release, the helper getters return null and getLoginState reports not
 * logged in.
 */
package unnamed;

import com.alibaba.dingpaas.aim.AIMConvService;
import com.alibaba.dingpaas.aim.AIMGroupService;
import com.alibaba.dingpaas.aim.AIMModule;
import com.alibaba.dingpaas.aim.AIMMsgService;
import com.alibaba.dingpaas.base.DPSAuthService;
import com.alibaba.dingpaas.base.DPSManager;
import com.alibaba.dingpaas.base.DPSUserId;
import com.alibaba.dingpaas.base.DPSUtService;

public class ImSessionManager {

    /**
     * Fixed for the lifetime of the session; release does not clear it.
     */
    public final String appKey;
    /**
     * Kept in step with userId by setUserId.
     */
    public String currentUid;
    public AIMModule imModule;
    public DPSUserId userId;
    public DPSManager dpsManager;
    public ImService convManager;
    public MessageRegistry msgManager;
    public ImJsBridge groupManager;
    public AudioLoader syncManager;
    public ImClient authManager;

    public ImSessionManager(String appKey) {
        this.appKey = appKey;
        // The helpers are built in the constructor, so they exist before any user, module or
        // manager is set.
        convManager = new ImService(this);
        msgManager = new MessageRegistry(this);
        groupManager = new ImJsBridge(this);
        syncManager = new AudioLoader(this);
        authManager = new ImClient(this);
    }

    public ImClient getContextManager() {
        return authManager;
    }

    public void setUserId(DPSUserId userId) {
        // userId must not be null, because its uid is read immediately.
        this.userId = userId;
        currentUid = userId.uid;
    }

    public void clearListeners() {
        // Each service is checked for null on its own, so a missing service does not stop the
        // others' listeners from being removed.
        if (this.imModule != null) {
            AIMConvService convService = this.imModule.getConvService();
            AIMMsgService msgService = this.imModule.getMsgService();
            AIMGroupService groupService = this.imModule.getGroupService();

            if (convService != null) {
                convService.removeAllConvListListener();
                convService.removeAllConvChangeListener();
            }

            if (msgService != null) {
                msgService.removeAllMsgListener();
                msgService.removeAllMsgChangeListener();
            }

            if (groupService != null) {
                groupService.removeAllGroupMemberChangeListener();
                groupService.removeAllGroupChangeListener();
            }
        }

        if (this.dpsManager != null) {
            DPSAuthService authService = this.dpsManager.getAuthService();
            DPSUtService utService = this.dpsManager.getUtService();

            if (authService != null) {
                authService.removeAllListeners();
            }

            if (utService != null) {
                utService.removeAllListeners();
            }
        }
        // From here on, getImModule, getManager and getDpsManager return null until the setters
        // are called again.
        this.imModule = null;
        this.dpsManager = null;
    }

    public MessageRegistry getMsgManager() {

        return msgManager;
    }

    public String getCurrentUid() {
        return currentUid;
    }

    public DPSUserId getUserId() {
        return userId;
    }

    public AIMModule getImModule() {
        return imModule;
    }

    public void release() {
        // SDK listeners are detached first, and then the group callbacks are cleared while
        // groupManager is still set.
        clearListeners();

        if (groupManager != null) {
            groupManager.clearCallbacks();
        }

        // appKey survives release, but nothing recreates the helpers, so their getters return null
        // from this point on.
        userId = null;
        msgManager = null;
        convManager = null;
        groupManager = null;
        syncManager = null;
        currentUid = null;
        authManager = null;
    }

    public ImService getConvManager() {
        return convManager;
    }

    /** The login state of this session's user; logged out once the session is released. */
    public LoginStatus getLoginState() {
        ImService service = convManager;
        // Reading the field once into a local means a concurrent release cannot turn it null
        // between the check and the call.
        return service == null ? LoginStatus.IM_STATUS_NON_LOGIN : service.getLoginState();
    }

    /** Same as {@link #getLoginState()}, for callers that only ask whether the account is in. */
    public LoginStatus getAccount() {
        return getLoginState();
    }

    /** The IM SDK module of the logged-in user, null while logged out. */
    public AIMModule getManager() {
        return imModule;
    }

    public ImJsBridge getGroupManager() {
        return groupManager;
    }

    public AudioLoader getSyncManager() {
        return syncManager;
    }

    public DPSManager getDpsManager() {
        return dpsManager;
    }

    public void setImModule(AIMModule imModule) {
        this.imModule = imModule;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setDpsManager(DPSManager dpsManager) {
        this.dpsManager = dpsManager;
    }
}
