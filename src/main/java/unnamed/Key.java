/*
 * Contract for cache keys: each key writes its identity into a MessageDigest and defines equals
 * and hashCode for use as a map key.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface Key {
  Charset CHARSET = Charset.forName("UTF-8");

  void updateDiskCacheKey(@NonNull MessageDigest messageDigest);


  @Override
  boolean equals(Object o);

  @Override
  int hashCode();
}
