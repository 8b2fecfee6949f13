/*
 * Passes start events to a Glide LifecycleListener but ignores stop events, and wraps a
 * ComponentLifecycleObserver so that events from an owner reach it only when it is also a
 * TypedEventListener.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.LifecycleListener;

public class LifecycleDispatcher implements RequestLifecycle {
    @Override
    public void onStart(@NonNull LifecycleListener listener) {
        listener.onStart();
    }

    @Override
    public void onStop(@NonNull LifecycleListener listener) {
    }

    /**
     * One observer of the app-wide lifecycle registry: an owner's event reaches it where it is a
     * TypedEventListener.
     */
    public static final class ObserverWrapper {
        private final ComponentLifecycleObserver observer;

        public ObserverWrapper(ComponentLifecycleObserver observer) {
            this.observer = observer;
        }

        @SuppressWarnings("unchecked")
        public void dispatchEvent(ComponentLifecycleOwner owner, BaseModel event) {
            if (observer instanceof TypedEventListener) {
                ((TypedEventListener<BaseModel>) observer).onEvent(owner, event);
            }
        }
    }
}
