package unnamed;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

/** A Key that adds nothing to the cache key. */
public final class EmptySignature implements Key {
  /**
   * Shared singleton; contributing nothing to the digest means it never changes a cache key.
   */
  public static final EmptySignature INSTANCE = new EmptySignature();

  @NonNull
  public static EmptySignature getInstance() {
    return INSTANCE;
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // Do nothing.
  }

  @Override
  public String toString() {
    return "EmptySignature";
  }
}
