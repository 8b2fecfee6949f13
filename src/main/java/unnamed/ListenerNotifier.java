package unnamed;

/**
 * Notifies listeners of a change; each notification is carried out by a NotifyCallback.
 */
public final class ListenerNotifier {

    /**
     * Tells one listener of the change.
     */
    public interface NotifyCallback {
        void onNotify(Object listener);
    }

    private ListenerNotifier() {
    }
}
