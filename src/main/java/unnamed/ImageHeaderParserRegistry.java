package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.ArrayList;
import java.util.List;

/** Contains a list of {@link ImageHeaderParser} instances that are registered with Glide. */
public final class ImageHeaderParserRegistry {
  /**
   * Callers get this same mutable list, so changes made through getParsers are not guarded by the
   * class lock.
   */
  public final List<ImageHeaderParser> parsers = new ArrayList<>();

  @NonNull
  public synchronized List<ImageHeaderParser> getParsers() {
    return parsers;
  }

  /**
   * Parsers stay in the order they were added; duplicates are kept.
   */
  public synchronized void add(@NonNull ImageHeaderParser parser) {
    parsers.add(parser);
  }
}
