package unnamed;

/**
 * What a network task is run with, handed to NetworkTask.onExecute (may be null).
 */
public interface TaskContext {
}
