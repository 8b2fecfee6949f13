package unnamed;

import androidx.annotation.NonNull;

/**
 * Guard whose checkValid throws IllegalStateException once setReleased(true) has been called;
 * create always returns the ActiveGuard implementation.
 */
public abstract class ReleaseGuard {
    public abstract void checkValid();

    public abstract void setReleased(boolean value);

    @NonNull
    public static ReleaseGuard create() {
        return new ActiveGuard();
    }

    public static class ActiveGuard extends ReleaseGuard {
        /**
         * Volatile so that a release on one thread is seen by checkValid on another;
         * setReleased(false) makes the guard valid again.
         */
        public volatile boolean released;

        @Override
        public void checkValid() {
            if (released) {
                throw new IllegalStateException("Already released");
            }
        }

        @Override
        public void setReleased(boolean value) {
            released = value;
        }
    }
}
