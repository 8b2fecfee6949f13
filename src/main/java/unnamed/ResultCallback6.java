package unnamed;

public interface ResultCallback6 {
    /**
     * Exactly one of these two callbacks is expected per request.
     */
    void onSuccess(Conversation conversation);
    void onFailure(IMException exception);
}
