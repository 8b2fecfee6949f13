package unnamed;

/**
 * A task whose body may throw any Throwable.
 */
@FunctionalInterface
public interface ThrowingRunnable {
  void run() throws Throwable;
}
