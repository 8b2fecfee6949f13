package unnamed;

import java.util.List;

/**
 * Gets a page of the conversation list (isEnd when no more pages follow), or the error.
 */
public interface ConversationCallback {
    void onSuccess(List<Conversation> conversations, boolean isEnd);

    void onFailure(IMException error);

    /** A loaded page; hasMore when a full page came back, so more may follow. */
    default void onLoaded(List<Conversation> conversations, boolean hasMore) {
        onSuccess(conversations, !hasMore);
    }

    default void onError(IMException error) {
        onFailure(error);
    }
}
