package unnamed;

import com.alibaba.dingpaas.aim.AIMConvGetConvListener;
import com.alibaba.dingpaas.aim.AIMConversation;
import com.alibaba.dingpaas.base.DPSError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Answers a lookup of one conversation by id: the fetched conversation goes into the cache and to
 * the callback, an empty answer fails with -5.
 */
public class ConversationFetchListener implements AIMConvGetConvListener {
    public final ImSessionManager session;
    public final ConversationCache cache;
    public final ConversationResultCallback callback;

    public ConversationFetchListener(ImSessionManager session, ConversationCache cache, ConversationResultCallback callback) {
        this.session = session;
        this.cache = cache;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ArrayList<AIMConversation> aimConversations) {
        if (aimConversations == null || aimConversations.isEmpty() || aimConversations.get(0) == null) {
            callback.onFailure(new IMException(-5, "conversation not found."));
            return;
        }
        Conversation conversation = new Conversation(session, aimConversations.get(0));
        List<Conversation> single = Collections.singletonList(conversation);
        cache.add(single);
        callback.onSuccess(conversation);
    }

    @Override
    public void onFailure(DPSError error) {
        callback.onFailure(new IMException(error));
        ImLog.error("AIMGetConvListener", error == null ? "aim error is null." : error.toString());
    }
}
