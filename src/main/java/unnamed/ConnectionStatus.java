package unnamed;

/**
 * The IM engine's connection status, by the engine's value (see ImStatusMapper), with the name
 * that the pages get.
 */
public enum ConnectionStatus {
    AUTHED(0, "authed"),
    UNCONNECTED(1, "unconnected"),
    CONNECTING(2, "connecting"),
    CONNECTED(3, "connected"),
    AUTHING(4, "authing");

    private final int value;

    private final String name;

    ConnectionStatus(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
