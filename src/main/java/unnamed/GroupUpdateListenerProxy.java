/*
 * Adapts the AIM group-update callback to CreateGroupCallback. Success passes the session wrapped
 * in a new Conversation; failure passes IMException code -5 with the error text. Both results are
 * logged.
 */
package unnamed;

import com.alibaba.dingpaas.aim.AIMGroupUpdateListener;
import com.alibaba.dingpaas.base.DPSError;

public class GroupUpdateListenerProxy implements AIMGroupUpdateListener {

    public final CreateGroupCallback listener;
    public final ImSessionManager conversation;

    public GroupUpdateListenerProxy(ImSessionManager conversation, CreateGroupCallback listener) {
        this.listener = listener;
        this.conversation = conversation;
    }

    @Override
    public void onSuccess() {
        listener.onSuccess(new Conversation(conversation));
        ImLog.logInfo("AIMGroupUpdateListenerProxy", "OnSuccess");
    }

    @Override
    public void onFailure(DPSError dpsError) {
        // A null error is reported as an empty string, so the message still builds.
        String error = dpsError == null ? "" : dpsError.toString();
        listener.onFailure(new IMException(-5, "update group server error:" + error));
        ImLog.logError("AIMGroupUpdateListenerProxy", error);
    }

}
