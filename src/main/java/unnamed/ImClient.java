package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The IM session's event hub: the auth handler reports the engine's events here, and the service
 * and the JS bridge hear them through their listeners.
 */
public class ImClient {

    /**
     * Follows the login: ready once the user's manager exists, and each status change.
     */
    public interface StatusListener {
        void onReady();

        void onFailure(IMException e);

        void onStatusChanged(LoginStatus status);

        /** The user {@code uid} has logged out. */
        default void onLogout(String uid) {
        }
    }

    public interface ImConnectionListener {
        void onStatusChanged(ConnectionStatus status);
    }

    public interface ImAuthListener {
        void onAuthSuccess();

        void onLoginStatusChanged(ImStatus status);

        void onUserKickOut(String from);

        void onError(IMException exception);
    }

    public final ImSessionManager session;

    private final CopyOnWriteArrayList<StatusListener> statusListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<ImConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<ImAuthListener> authListeners = new CopyOnWriteArrayList<>();

    public ImClient(ImSessionManager session) {
        this.session = session;
    }

    public void addStatusListener(StatusListener listener) {
        statusListeners.addIfAbsent(listener);
    }

    public void removeStatusListener(StatusListener listener) {
        statusListeners.remove(listener);
    }

    public void addConnectionListener(ImConnectionListener listener) {
        connectionListeners.addIfAbsent(listener);
    }

    public void removeConnectionListener(ImConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public void addAuthListener(ImAuthListener listener) {
        authListeners.addIfAbsent(listener);
    }

    public void removeAuthListener(ImAuthListener listener) {
        authListeners.remove(listener);
    }

    /**
     * The user's manager is created: the user is logged in.
     */
    public void notifyManagerCreated() {
        for (StatusListener listener : statusListeners) {
            listener.onReady();
        }
        notifyLoginStatus(LoginStatus.IM_STATUS_LOGIN_ED);
        for (ImAuthListener listener : authListeners) {
            listener.onAuthSuccess();
        }
    }

    public void onConnectionStatusChanged(ConnectionStatus status) {
        if (status == null) {
            return;
        }
        for (ImConnectionListener listener : connectionListeners) {
            listener.onStatusChanged(status);
        }
    }

    /**
     * Another device took the login: the user is logged out.
     */
    public void onKickout(String from) {
        for (ImAuthListener listener : authListeners) {
            listener.onUserKickOut(from);
        }
        notifyLoginStatus(LoginStatus.IM_STATUS_NON_LOGIN);
    }

    /**
     * The user logged out on request: the user's manager is gone.
     */
    public void notifyLogout(String uid) {
        for (StatusListener listener : statusListeners) {
            listener.onLogout(uid);
        }
        notifyLoginStatus(LoginStatus.IM_STATUS_NON_LOGIN);
    }

    public void onError(IMException exception) {
        for (StatusListener listener : statusListeners) {
            listener.onFailure(exception);
        }
        for (ImAuthListener listener : authListeners) {
            listener.onError(exception);
        }
    }

    private void notifyLoginStatus(LoginStatus status) {
        for (StatusListener listener : statusListeners) {
            listener.onStatusChanged(status);
        }
        ImStatus imStatus = new ImStatus(status);
        for (ImAuthListener listener : authListeners) {
            listener.onLoginStatusChanged(imStatus);
        }
    }
}
