/*
 * Lets global, replaceable hooks intercept scheduler creation, scheduler decoration and scheduled
 * runnables, falling back to the value unchanged when a hook is null. The hooks sit in volatile
 * static fields, so a hook set on one thread is seen by later calls on any thread. Every hook call
 * goes through applyHook, which hands any throwable to Exceptions.propagate; lazy, hook and
 * onSchedule are short entry points onto the same paths.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class SchedulerHooks {
    public static volatile ThrowingFunction<Scheduler, Scheduler> schedulerHook;
    public static volatile ThrowingFunction<Callable<Scheduler>, Scheduler> callableSchedulerHook;
    public static volatile ThrowingFunction<Runnable, Runnable> scheduleHook;

    public static Scheduler createScheduler(Callable<Scheduler> callable) {
        Objects.requireNonNull(callable, "scheduler == null");
        // The volatile field is read once into a local so the null check and the call use the same
        // hook even if another thread swaps it in between.
        ThrowingFunction<Callable<Scheduler>, Scheduler> callableSchedulerHook2 = callableSchedulerHook;
        if (callableSchedulerHook2 == null) {
            return invokeCallable(callable);
        }
        return invokeCallableHook(callableSchedulerHook2, callable);
    }

    public static Scheduler invokeCallable(Callable<Scheduler> callable) {
        try {
            Scheduler scheduler = callable.call();
            // A null result is turned into an exception here, so it passes through the catch below
            // like any other failure of the callable.
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
            return scheduler;
        } catch (Throwable th) {
            Exceptions.propagate(th);
            // If propagate returns normally, throw null raises a NullPointerException, so the
            // method never falls through without a result.
            throw null;
        }
    }

    public static Scheduler invokeCallableHook(ThrowingFunction<Callable<Scheduler>, Scheduler> throwingFunction, Callable<Scheduler> callable) {
        Scheduler scheduler = applyHook(throwingFunction, callable);
        // The hook's result is checked as well, since a hook may return null where the callable
        // path would have rejected it.
        Objects.requireNonNull(scheduler, "Scheduler Callable returned null");
        return scheduler;
    }

    public static Scheduler decorateScheduler(Scheduler scheduler) {
        Objects.requireNonNull(scheduler, "scheduler == null");
        ThrowingFunction<Scheduler, Scheduler> throwingFunction = schedulerHook;
        if (throwingFunction == null) {
            return scheduler;
        }
        return (Scheduler) applyHook(throwingFunction, scheduler);
    }

    public static <T, R> R applyHook(ThrowingFunction<T, R> function, T t) {
        try {
            return function.apply(t);
        } catch (Throwable th) {
            Exceptions.propagate(th);
            throw null;
        }
    }

    /** Builds the scheduler from the callable, through callableSchedulerHook when one is set. */
    public static Scheduler lazy(Callable<Scheduler> callable) {
        return createScheduler(callable);
    }

    /** The scheduler as schedulerHook decorates it, or itself when no hook is set. */
    public static Scheduler hook(Scheduler scheduler) {
        return decorateScheduler(scheduler);
    }

    /** The runnable to schedule, as scheduleHook decorates it, or itself when no hook is set. */
    public static Runnable onSchedule(Runnable run) {
        Objects.requireNonNull(run, "run is null");
        ThrowingFunction<Runnable, Runnable> hook = scheduleHook;
        return hook == null ? run : applyHook(hook, run);
    }

    /** An error that no one can take any more goes to the current thread's uncaught handler. */
    public static void onError(Throwable error) {
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
        if (handler != null) {
            handler.uncaughtException(thread, error);
        }
    }
}
