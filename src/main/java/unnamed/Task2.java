package unnamed;

import androidx.annotation.Nullable;

public interface Task2 {
    void cancel();
    boolean startNext();

    /**
     * Reports a task's start, its success with the data and keys, or its failure with the
     * exception.
     */
    interface Callback2 {
        void onSucceeded(
                Key sourceKey, @Nullable Object data, DataFetcher<?> fetcher, ImageSource dataSource, Key attemptedKey);

        void onFailed(Key key, Exception e, DataFetcher<?> fetcher, ImageSource dataSource);

        void onStarted();
    }
}
