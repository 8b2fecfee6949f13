package unnamed;

/**
 * Maps the IM engine's connection status values to ConnectionStatus.
 */
public final class ImStatusMapper {

    private ImStatusMapper() {
    }

    /**
     * Null for a value that no status has.
     */
    public static ConnectionStatus fromValue(int value) {
        for (ConnectionStatus status : ConnectionStatus.values()) {
            if (status.getValue() == value) {
                return status;
            }
        }
        return null;
    }
}
