package unnamed;

import android.content.Context;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * A startup task that AppModuleBuilder sorts by its dependencies and runs, on the main thread or on
 * its executor. A task off the main thread waits for its dependencies to release it first.
 */
public interface IStartupTask<T> {
    T create(Context context);

    /** Async tasks run on their executor; the rest on the thread that prepares the modules. */
    default boolean callCreateOnMainThread() {
        return !isAsync();
    }

    /** A critical task off the main thread holds AppModuleBuilder.start until it is done. */
    default boolean waitOnMainThread() {
        return isCritical();
    }

    boolean isAsync();

    default boolean isEnabled() {
        return true;
    }

    default boolean isDeferred() {
        return false;
    }

    /** Whether create is meant to run only once. */
    default boolean isOnlyOnce() {
        return false;
    }

    default boolean isCritical() {
        return false;
    }

    Executor getExecutor();

    List<Class<? extends IStartupTask<?>>> dependencies();

    List<String> dependencyNames();

    int dependencyCount();

    void onDependencyDone(IStartupTask<?> startup, Object result);

    void awaitCompletion();

    void release();

    void addDispatcher(TaskController dispatcher);
}
