/*
 * Ordered registry of transcoders from a resource class to a target class. Lookups scan in
 * registration order and accept an entry whose source type covers the given class and whose output
 * is a subtype of the target. When the target is already assignable from the source, no entry is
 * needed. All methods lock the registry.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class TranscoderRegistry {
    public final List<Entry<?, ?>> entries = new ArrayList<>();

    public synchronized <Z, R> void register(@NonNull Class<Z> cls, @NonNull Class<R> cls2, @NonNull ResourceTranscoder<Z, R> resourceTranscoder) {
        this.entries.add(new Entry<>(cls, cls2, resourceTranscoder));
    }

    @NonNull
    public synchronized <Z, R> List<Class<R>> findTranscodeClasses(@NonNull Class<Z> cls, @NonNull Class<R> cls2) {
        List<Class<R>> arrayList = new ArrayList<>();
        // In the identity case the list holds only the target class, and entries are not scanned.
        if (cls2.isAssignableFrom(cls)) {
            arrayList.add(cls2);
        } else {
            for (Entry<?, ?> entry : this.entries) {
                if (entry.handles(cls, cls2)) {
                    // Each matching entry adds the target class again, so two matches give [R, R],
                    // and no match gives an empty list.
                    arrayList.add(cls2);
                }
            }
        }
        return arrayList;
    }

    @NonNull
    public synchronized <Z, R> ResourceTranscoder<Z, R> getTranscoder(@NonNull Class<Z> cls, @NonNull Class<R> cls2) {
        if (cls2.isAssignableFrom(cls)) {
            // The identity case returns the shared IdentityTransformation instead of a
            // registered one.
            return (ResourceTranscoder<Z, R>) (ResourceTranscoder<?, ?>) IdentityTransformation.getInstance();
        }
        // The first matching entry in registration order is returned.
        for (Entry<?, ?> next : this.entries) {
            if (next.handles(cls, cls2)) {
                return (ResourceTranscoder<Z, R>) next.transcoder;
            }
        }
        // Unlike findTranscodeClasses, a missing pairing throws instead of returning an empty
        // result.
        throw new IllegalArgumentException("No transcoder registered to transcode from " + cls + " to " + cls2);
    }

    public static final class Entry<Z, R> {
        public final Class<Z> fromClass;
        public final Class<R> toClass;
        public final ResourceTranscoder<Z, R> transcoder;

        public Entry(@NonNull Class<Z> cls, @NonNull Class<R> cls2, @NonNull ResourceTranscoder<Z, R> resourceTranscoder) {
            this.fromClass = cls;
            this.toClass = cls2;
            this.transcoder = resourceTranscoder;
        }

        public boolean handles(@NonNull Class<?> cls, @NonNull Class<?> cls2) {
            // An entry from Bitmap to BitmapDrawable handles the request (Bitmap, Drawable),
            // because Drawable is assignable from BitmapDrawable.
            return this.fromClass.isAssignableFrom(cls) && cls2.isAssignableFrom(this.toClass);
        }
    }
}
