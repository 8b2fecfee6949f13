package unnamed;

/**
 * Shared do-nothing callbacks for the reactive classes.
 */
public final class Tasks {
    /** A runnable that does nothing (a sentinel task). */
    public static final Runnable NO_OP = new Runnable() {
        @Override
        public void run() {
        }

        @Override
        public String toString() {
            return "NO_OP";
        }
    };

    /** A completion callback that does nothing. */
    public static final ThrowingRunnable EMPTY_ACTION = new ThrowingRunnable() {
        @Override
        public void run() {
        }

        @Override
        public String toString() {
            return "EMPTY_ACTION";
        }
    };

    private static final ThrowingConsumer2<Object> EMPTY_CONSUMER = value -> {
    };

    private Tasks() {
    }

    @SuppressWarnings("unchecked")
    public static <T> ThrowingConsumer2<T> emptyConsumer() {
        return (ThrowingConsumer2<T>) EMPTY_CONSUMER;
    }
}
