package unnamed;

/**
 * Who recalled an IM message, by the IM SDK's code (kept as given); -1 when it is not known.
 */
public final class RecallType {
    public static final RecallType RECALL_TYPE_UNKNOWN = new RecallType(-1);

    private final int value;

    private RecallType(int value) {
        this.value = value;
    }

    public static RecallType fromValue(int value) {
        return value == RECALL_TYPE_UNKNOWN.value ? RECALL_TYPE_UNKNOWN : new RecallType(value);
    }

    public int getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RecallType && ((RecallType) o).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }
}
