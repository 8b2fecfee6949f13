/*
 * Typed option named by a string key, with an optional default value and an Updater that can fold
 * the key bytes and a value into a MessageDigest. Equality and hashing use the key alone, so two
 * options with the same key but different values or updaters are equal and collide in a map or
 * set. The key's bytes are encoded on first use and cached for later digest updates.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

public final class Option<T> {
    public final T value;
    public final String key;
    public final Option.Updater<T> updater;
    public volatile byte[] keyBytes;

    @NonNull
    public static <T> Option<T> of(@NonNull String key, @NonNull T value) {
        return new Option(key, value, getEmptyUpdater());
    }

    /** An option that only lives in memory (it changes no cache key); same as {@link #of}. */
    @NonNull
    public static <T> Option<T> memory(@NonNull String key, @NonNull T defaultValue) {
        return of(key, defaultValue);
    }

    @NonNull
    public static <T> Option.Updater<T> getEmptyUpdater() {
        // One shared no-op updater serves every type through an unchecked cast, which works
        // because it never touches the value.
        return (Option.Updater<T>) EMPTY_UPDATER;
    }

    @NonNull
    public static <T> Option<T> of(@NonNull String key, @Nullable T value, @NonNull Option.Updater<T> updater) {
        return new Option(key, value, updater);
    }

    @NonNull
    public static <T> Option<T> ofKeyOnly(@NonNull String key) {
        // The value is null, so getValue returns null for options made this way.
        return new Option(key, (Object) null, getEmptyUpdater());
    }

    public Option(@NonNull String key, @Nullable T value, @NonNull Option.Updater<T> updater) {
        Preconditions2.checkNotEmpty(key);
        this.key = key;
        this.value = value;
        Preconditions2.checkNotNull(updater);
        this.updater = updater;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof Option) {
            Option<?> option = (Option) other;
            return this.key.equals(option.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.key.hashCode();
    }

    @Nullable
    public T getValue() {
        return this.value;
    }

    @NonNull
    public final byte[] getKeyBytes() {
        // Encodes the key with Key.CHARSET on the first call and keeps the array in the volatile
        // field for later calls.
        if (this.keyBytes == null) {
            this.keyBytes = this.key.getBytes(Key.CHARSET);
        }

        return this.keyBytes;
    }

    public void updateDiskCacheKey(@NonNull T value, @NonNull MessageDigest messageDigest) {
        // With the empty updater the digest is left untouched, so such an option does not change
        // the resulting key.
        this.updater.update(this.getKeyBytes(), value, messageDigest);
    }

    @Override
    public String toString() {
        return "Option{key='" + this.key + "'}";
    }

    public static final Option.Updater<Object> EMPTY_UPDATER = new Option.Updater<Object>() {
        @Override
        public void update(@NonNull byte[] keyBytes, @NonNull Object value, @NonNull MessageDigest messageDigest) {
        }
    };

    public interface Updater<T> {
        void update(@NonNull byte[] keyBytes, @NonNull T value, @NonNull MessageDigest messageDigest);
    }
}
