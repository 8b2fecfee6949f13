package unnamed;

/**
 * The scheduling mode the task executors run under: 1 normal (TaskQueue's modes).
 */
public final class SchedulerConfig {
    public static volatile int mode = 1;
}
