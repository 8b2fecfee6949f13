package unnamed;

/**
 * Rethrows errors that must never be swallowed, and turns checked throwables into unchecked ones.
 */
public final class Exceptions {
    private Exceptions() {
    }

    /** Rethrows VirtualMachineError and LinkageError; anything else returns. */
    public static void throwIfFatal(Throwable t) {
        if (t instanceof VirtualMachineError) {
            throw (VirtualMachineError) t;
        }
        if (t instanceof LinkageError) {
            throw (LinkageError) t;
        }
    }

    /** Throws t as is when unchecked, else wrapped in a RuntimeException; never returns. */
    public static RuntimeException propagate(Throwable t) {
        if (t instanceof Error) {
            throw (Error) t;
        }
        if (t instanceof RuntimeException) {
            throw (RuntimeException) t;
        }
        throw new RuntimeException(t);
    }
}
