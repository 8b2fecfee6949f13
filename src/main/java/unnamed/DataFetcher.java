package unnamed;

import androidx.annotation.NonNull;

/**
 * Loads the data of one model (a stream, a file, the model itself ...), handing it to the
 * callback when it is ready.
 *
 * @param <T> The type of the data.
 */
public interface DataFetcher<T> {

    void loadData(@NonNull Priority priority, @NonNull DataCallback<? super T> callback);

    /** Releases what the load held, once the data has been used. */
    void cleanup();

    /** Stops a load that runs; the callback may no longer be called. */
    void cancel();

    @NonNull
    Class<T> getDataClass();

    @NonNull
    ImageSource getDataSource();

    interface DataCallback<T> {

        void onDataReady(T data);

        void onLoadFailed(@NonNull Exception e);
    }
}
