/*
 * Adapts an IM SDK conversation-page listener to the app's callback. Each received conversation is
 * wrapped with the session manager and appended to the shared cache, and the callback then
 * receives everything cached so far. Failures are wrapped in IMException for the callback, and
 * every failure is logged.
 */
package unnamed;

import com.alibaba.dingpaas.aim.AIMConvGetConvListener;
import com.alibaba.dingpaas.aim.AIMConversation;
import com.alibaba.dingpaas.base.DPSError;

import java.util.ArrayList;

public class ConversationListProxy implements AIMConvGetConvListener {
    public final ConversationCache loader;
    public final int pageSize;
    public final ConversationCallback callback;
    public final ImSessionManager client;

    public ConversationListProxy(ImSessionManager client, ConversationCache loader,
                                 int pageSize, ConversationCallback callback) {
        this.loader = loader;
        this.pageSize = pageSize;
        this.callback = callback;
        this.client = client;
    }

    @Override
    public void onFailure(DPSError e) {
        if (callback != null && e != null) {
            callback.onError(new IMException(e));
        }

        String msg = e == null ? "aim error is null." : e.toString();
        ImLog.log("AIMGetConvListenerProxy", msg);
    }

    @Override
    public void onSuccess(ArrayList<AIMConversation> aimConversations) {
        ArrayList<Conversation> loadedConv = new ArrayList<>();
        if (aimConversations != null && !aimConversations.isEmpty()) {
            for (AIMConversation conversation : aimConversations) {
                loadedConv.add(new Conversation(client, conversation));
            }
        }
        loader.add(loadedConv);
        if (callback != null) {
            // The second argument is true when the page came back full, e.g. pageSize 20 with 20
            // results. Seven results, or an empty page, give false.
            callback.onLoaded(loader.getAll(), loadedConv.size() >= pageSize);
        }
    }
}
