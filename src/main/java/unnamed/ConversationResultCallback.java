/*
 * Receives the outcome of a conversation request: the Conversation or an IMException.
 */
package unnamed;

public interface ConversationResultCallback {
    void onSuccess(Conversation conversation);
    void onFailure(IMException exception);
}
