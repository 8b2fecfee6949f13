package unnamed;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * The disk cache key of a decoded and transformed resource: the source key, the request's
 * signature, the target size, the transformation (if any), the decoded class and the options.
 */
public final class ResourceCacheKey implements Key {
    public final ByteArrayPool arrayPool;
    public final Key sourceKey;
    public final Key signature;
    public final int width;
    public final int height;
    public final Transformation<?> transformation;
    public final Class<?> decodedResourceClass;
    public final Options options;

    public ResourceCacheKey(ByteArrayPool arrayPool, Key sourceKey, Key signature, int width, int height,
            Transformation<?> transformation, Class<?> decodedResourceClass, Options options) {
        this.arrayPool = arrayPool;
        this.sourceKey = sourceKey;
        this.signature = signature;
        this.width = width;
        this.height = height;
        this.transformation = transformation;
        this.decodedResourceClass = decodedResourceClass;
        this.options = options;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ResourceCacheKey)) {
            return false;
        }
        ResourceCacheKey other = (ResourceCacheKey) o;
        return width == other.width && height == other.height
                && sourceKey.equals(other.sourceKey) && signature.equals(other.signature)
                && (transformation == null ? other.transformation == null : transformation.equals(other.transformation))
                && decodedResourceClass.equals(other.decodedResourceClass) && options.equals(other.options);
    }

    @Override
    public int hashCode() {
        int result = sourceKey.hashCode();
        result = 31 * result + signature.hashCode();
        result = 31 * result + width;
        result = 31 * result + height;
        result = 31 * result + (transformation != null ? transformation.hashCode() : 0);
        result = 31 * result + decodedResourceClass.hashCode();
        return 31 * result + options.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        byte[] size = arrayPool.getExact(8, byte[].class);
        ByteBuffer.wrap(size).putInt(width).putInt(height);
        signature.updateDiskCacheKey(messageDigest);
        sourceKey.updateDiskCacheKey(messageDigest);
        messageDigest.update(size);
        if (transformation != null) {
            transformation.updateDiskCacheKey(messageDigest);
        }
        messageDigest.update(options.toString().getBytes(CHARSET));
        messageDigest.update(decodedResourceClass.getName().getBytes(CHARSET));
        arrayPool.put(size);
    }
}
