/*
 * Contract for turning a source into a sized Resource: canDecode3 checks a source against options,
 * and decode produces the result or null.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public interface ResourceDecoder<T, Z> {
  boolean canDecode3(@NonNull T source, @NonNull Options options)
      throws IOException;
  @Nullable
  Resource<Z> decode(
      @NonNull T source,
      int width,
      int height,
      @NonNull Options options)
      throws IOException;
}
