/*
 * Pass-through transcoder: transcode hands back its input resource, and one shared instance serves
 * every type.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 一个转码资源，它只返回传递给它的资源，而不做任何修改。
 *
 * @param <Z>类型保持不变
 */
public class IdentityTransformation<Z> implements ResourceTranscoder<Z, Z> {
    public static final IdentityTransformation<?> INSTANCE = new IdentityTransformation<Object>();

    /**
     * The unchecked cast holds at run time because transcode never builds or inspects a Z and
     * generics are erased.
     */
    @SuppressWarnings("unchecked")
    public static <Z> ResourceTranscoder<Z, Z> getInstance() {
        return (ResourceTranscoder<Z, Z>) INSTANCE;
    }

    @Nullable
    @Override
    public Resource<Z> transcode(@NonNull Resource<Z> toTranscode, @NonNull Options options) {
        return toTranscode;
    }
}
