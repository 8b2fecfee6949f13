/*
 * Adapts the messaging SDK's previous-messages listener to the app's list callback. It wraps each
 * SDK message in an ImMessage, records each message's local id against its mid in a shared map,
 * and forwards the list. On a failure it may instead deliver the messages that arrived with the
 * error, reporting them as local. localFetchTime defaults to zero unless the caller sets it before
 * the listener fires.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.alibaba.dingpaas.aim.AIMMessage;
import com.alibaba.dingpaas.aim.AIMMsgListPreviousMsgsListener;
import com.alibaba.dingpaas.base.DPSError;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 加载会话消息列表的回调代理, 远程拉取失败时回调本地缓存数据
 */
public class LocalMsgsListenerProxy implements AIMMsgListPreviousMsgsListener {

    /**
     * This map is shared with the caller and filled with localid to mid entries as messages
     * arrive. A repeated localid overwrites the earlier entry.
     */
    public final ConcurrentHashMap<String, String> localToMid;
    public final MsgListCallback delegate;
    public ImSessionManager conversation;
    public long localFetchTime;

    public LocalMsgsListenerProxy(ImSessionManager conversation, @NonNull ConcurrentHashMap<String, String> localToMid,
                                  MsgListCallback delegate) {
        this.localToMid = localToMid;
        this.delegate = delegate;
        this.conversation = conversation;
    }

    public void setLocalFetchTime(long localFetchTime) {
        this.localFetchTime = localFetchTime;
    }

    @Override
    public void onFailure(ArrayList<ArrayList<AIMMessage>> result, DPSError error) {
        // 拉取失败时, 如果有缓存数据则回调缓存数据, 否则回调失败
        if (localFetchTime == -1 && result != null && !result.isEmpty()) {
            ArrayList<AIMMessage> messages = result.get(0);
            if (messages != null && !messages.isEmpty()) {
                onSuccess(messages, true);
                ImLog.warn("AIMLoadLocalMsgsListenerProxy", "remote fetch fail, callback cache data.");
                return;
            }
        }
        if (delegate != null) {
            delegate.onFailure(new IMException(error));
        }
        ImLog.error("AIMLoadLocalMsgsListenerProxy", error.toString());
    }

    @Override
    public void onSuccess(ArrayList<AIMMessage> result, final boolean local) {
        // A null or empty result still reaches the delegate, as an empty list.
        ArrayList<ImMessage> messages = new ArrayList<>();
        if (result != null && !result.isEmpty()) {
            for (AIMMessage msg : result) {
                messages.add(new ImMessage(conversation, msg));
                localToMid.put(msg.localid, msg.mid);
            }
        }
        if (delegate != null) {
            delegate.onSuccess(messages, local);
        }
    }

}
