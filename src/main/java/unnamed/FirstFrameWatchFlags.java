package unnamed;

import android.os.Build;

/**
 * Whether the first-frame activity watching of RequestManagerRetriever may run: supported from
 * API 26 (hardware bitmaps), enabled unless switched off.
 */
public final class FirstFrameWatchFlags {
  public static final boolean supported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
  public static volatile boolean enabled = true;

  private FirstFrameWatchFlags() {}
}
