package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;

/**
 * Gives the same data again from its start, so several decoders can each try it in turn.
 */
public interface DataRewinder<T> {
    /** The data, back at its start. */
    @NonNull
    T rewind() throws IOException;

    /** Lets go of what the rewinder holds; the data must not be used afterwards. */
    void release();

    /** Makes rewinders for one class of data. */
    interface Factory<T> {
        @NonNull
        DataRewinder<T> rewrap(@NonNull T data);

        @NonNull
        Class<T> getDataClass();
    }
}
