/*
 * Passes each of six log-level calls (error, debug, warn, info, verbose, trace) to every
 * registered GlobalListener, and each level goes to a different listener callback: error to
 * onActivityCreated, debug to onActivityStarted, warn to onActivityResumed, info to
 * onActivityPaused, verbose to onActivityStopped and trace to onActivityDestroyed. A shared
 * instance comes from the nested holder, and listeners live in one list that both dispatch and
 * registration use. The Safely methods apply a change at once on the main thread, or post it to
 * UiExecutor from any other thread.
 */
package unnamed;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.utils.os.UiExecutor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CallbackDispatcher implements GlobalCallbacks {
	public static class SingletonHolder {
		/**
		 * Built when SingletonHolder is first initialised, which JVM class initialisation makes
		 * happen once. The constructor is still public, so other instances can exist.
		 */
		public static final CallbackDispatcher INSTANCE = new CallbackDispatcher();
		public static CallbackDispatcher get() {
			return INSTANCE;
		}
	}

	public static CallbackDispatcher getInstance() {
		return SingletonHolder.get();
	}

	/**
	 * Copy-on-write list, so dispatch on any thread iterates a stable snapshot; add and remove go
	 * through the main thread via the Safely methods so changes stay on one thread.
	 */
	public final List<GlobalListener> listeners;

	public CallbackDispatcher() {
		listeners =  new CopyOnWriteArrayList<GlobalListener>();
	}

	@Override
	public void error(@Nullable Class<?> clazz, String log) {
		// A null class or an empty list returns without calling any listener. A null log is still
		// passed through.
		if (clazz ==null || listeners.isEmpty()) {
			return;
		}

		for (GlobalListener listener : listeners) {
			// Null entries are skipped, so one bad slot does not stop the others.
			if (listener != null) {
				listener.onActivityCreated(clazz, log);
			}
		}
	}

	public final boolean isMainThread() {
		// Compares the main looper's thread with the calling thread.
		return Looper.getMainLooper().getThread() == Thread.currentThread();
	}

	@Override
	public void debug(@Nullable Class<?> clazz, String log) {
		if (clazz ==null || listeners.isEmpty()) {
			return;
		}

		for (GlobalListener listener : listeners) {
			if (listener != null) {
				listener.onActivityStarted(clazz, log);
			}
		}
	}

	@Override
	public void warn(@Nullable Class<?> clazz, String log) {
		if (clazz ==null || listeners.isEmpty()) {
			return;
		}

		for (GlobalListener listener : listeners) {
			if (listener != null) {
				listener.onActivityResumed(clazz, log);
			}
		}
	}

	@Override
	public void info(@Nullable Class<?> clazz, String log) {
		if (clazz ==null || listeners.isEmpty()) {
			return;
		}

		for (GlobalListener listener : listeners) {
			if (listener != null) {
				listener.onActivityPaused(clazz, log);
			}
		}
	}

	@Override
	public void verbose(@Nullable Class<?> clazz, String log) {
		if (clazz ==null || listeners.isEmpty()) {
			return;
		}

		for (GlobalListener listener : listeners) {
			if (listener != null) {
				listener.onActivityStopped(clazz, log);
			}
		}
	}

	@Override
	public void trace(@Nullable Class<?> clazz, String log) {
		if (clazz ==null || listeners.isEmpty()) {
			return;
		}

		for (GlobalListener listener : listeners) {
			if (listener != null) {
				listener.onActivityDestroyed(clazz, log);
			}
		}
	}

	public void removeListenerSafely(@NonNull final GlobalListener listener) {
		// Off the main thread the removal only runs once the posted task runs, so a dispatch made
		// just after this call can still reach the listener.
		if (isMainThread()) {
			removeListener(listener);
		} else {
			UiExecutor.post(new Runnable() {
				@Override
				public void run() {
					removeListener(listener);
				}
			});
		}
	}

	@Override
	public void addListenerSafely(@NonNull final GlobalListener listener) {
		// As with removal, a call from a background thread takes effect later, so events sent
		// before the posted task runs miss this listener.
		if (isMainThread()) {
			addListener(listener);
		} else {
			UiExecutor.post(new Runnable() {
				@Override
				public void run() {
					addListener(listener);
				}
			});
		}
	}

	public final void removeListener(@NonNull GlobalListener listener) {
		listeners.remove(listener);
	}

	public final void addListener(@NonNull GlobalListener listener) {
		// Uses equals to ignore duplicates, so one removeListener call is enough to undo any
		// number of adds.
		if (listeners.contains(listener)) {
			return;
		}
		listeners.add(listener);
	}
}
