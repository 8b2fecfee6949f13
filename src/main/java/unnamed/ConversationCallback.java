package unnamed;

import java.util.List;

/**
 * Gets a page of the conversation list (isEnd when no more pages follow), or the error.
 */
public interface ConversationCallback {
    void onSuccess(List<Conversation> conversations, boolean isEnd);

    void onFailure(IMException error);

    default void onLoaded(List<Conversation> conversations, boolean isEnd) {
        onSuccess(conversations, isEnd);
    }

    default void onError(IMException error) {
        onFailure(error);
    }
}
