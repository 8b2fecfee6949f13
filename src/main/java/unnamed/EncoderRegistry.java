/*
 * Keeps an ordered list of class and FileVerifier pairs. getEncoder returns the first one
 * registered for the requested class or one of its supertypes, or null. Both methods lock the
 * registry.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class EncoderRegistry {
    public final List<Entry<?>> encoders = new ArrayList<>();

    @Nullable
    public synchronized <T> FileVerifier<T> getEncoder(@NonNull Class<T> cls) {
        for (Entry<?> entry : this.encoders) {
            // The first match wins, so an entry for a broad type added early shadows more specific
            // ones added later.
            if (entry.handles(cls)) {
                return (FileVerifier<T>) entry.encoder;
            }
        }
        return null;
    }

    public synchronized <T> void add(@NonNull Class<T> cls, @NonNull FileVerifier<T> fileVerifier) {
        this.encoders.add(new Entry<>(cls, fileVerifier));
    }

    public static final class Entry<T> {
        public final Class<T> model;
        public final FileVerifier<T> encoder;

        public Entry(@NonNull Class<T> cls, @NonNull FileVerifier<T> fileVerifier) {
            this.model = cls;
            this.encoder = fileVerifier;
        }

        public boolean handles(@NonNull Class<?> cls) {
            // True when the registered class is the requested class or a supertype of it; an entry
            // for CharSequence handles String.
            return this.model.isAssignableFrom(cls);
        }
    }
}
