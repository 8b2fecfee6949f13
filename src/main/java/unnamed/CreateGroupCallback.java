/*
 * Callback that receives either the created conversation or the IMException explaining why group
 * creation failed.
 */
package unnamed;

public interface CreateGroupCallback {
    void onSuccess(Conversation conversation);
    void onFailure(IMException exception);
}
