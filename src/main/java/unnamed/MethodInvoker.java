package unnamed;

/**
 * Declares a call that runs an operation on a target with the given arguments, returning its
 * result or throwing.
 */
public interface MethodInvoker {
    Object invoke(Object target, Object... args) throws Exception;
}
