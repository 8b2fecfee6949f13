/*
 * Cancellable generator stepped by startNext, reporting through FetcherReadyCallback onStarted,
 * then onSucceeded with source and attempted keys, or onFailed with the exception.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface DataFetcherGenerator {
    void cancel();
    boolean startNext();

    interface FetcherReadyCallback {
        void onSucceeded(
                Key sourceKey, @Nullable Object data, DataFetcher<?> fetcher, ImageSource dataSource, Key attemptedKey);

        void onFailed(Key key, Exception e, DataFetcher<?> fetcher, ImageSource dataSource);

        void onStarted();
    }
}
