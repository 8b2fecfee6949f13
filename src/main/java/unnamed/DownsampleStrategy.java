package unnamed;

import android.os.Build;

/**
 * An abstract class defining factors that indicate how to scale and decode images to downsample
 * them.
 */
public abstract class DownsampleStrategy {
  /**
   * Read once when the class loads. It decides between fractional and power-of-two scaling in
   * AutoStrategy.
   */
  public static final boolean isAtLeastKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

  /**
   * See {@link AutoStrategy}.
   */
  public static final DownsampleStrategy AUTO = new AutoStrategy();
  /**
   * See {@link CenterOutside}.
   */
  public static final DownsampleStrategy CENTER_OUTSIDE = new CenterOutside();
  /**
   * See {@link FitCenter}.
   */
  public static final DownsampleStrategy FIT_CENTER = new FitCenter();
  /**
   * See {@link None}.
   */
  public static final DownsampleStrategy NONE = new None();

  /**
   * This is the same instance as CENTER_OUTSIDE, so identity checks match either name.
   */
  public static final DownsampleStrategy DEFAULT = CENTER_OUTSIDE;

  // Public API.
  @SuppressWarnings("WeakerAccess")
  public static final Option<DownsampleStrategy> OPTION =
      Option.memory(
          "com.bumptech.glide.load.resource.bitmap.Downsampler.DownsampleStrategy",
              DEFAULT);

  /**
   * Returns a scale factor that should be multiplied by width or height to scale one dimension
   * relative to the other.
   */
  public abstract float getScaleFactor(int sourceWidth, int sourceHeight, int targetWidth,
      int targetHeight);

  /**
   * Indicates whether only one dimension {height or width} or both will matter when calculating an
   * inSampleSize. If the method returns {@link Rounding#MEMORY} then either width or height can be used to
   * calculate the inSampleSize, but when using {@link Rounding#QUALITY} both dimensions need to be taken into account.
   */
  public abstract Rounding getRounding(int sourceWidth, int sourceHeight, int targetWidth,
                                       int targetHeight);

  public enum Rounding {
    /** Used when only a single dimension will be used to calculate an inSampleSize. */
    MEMORY,
    /** Used when all dimensions should be taken into account when calculating an inSampleSize. */
    QUALITY,
  }

  public static class AutoStrategy extends DownsampleStrategy {
    @Override
    public float getScaleFactor(int sourceWidth, int sourceHeight, int targetWidth,
        int targetHeight) {
      if (isAtLeastKitKat) {
        // Fractional fit inside the target. For a 1000x500 source and a 200x200 target, min(0.2,
        // 0.4) gives 0.2.
        return Math.min((float) targetWidth / sourceWidth, (float) targetHeight / sourceHeight);
      } else {
        // Integer division, rounded down to a power of two. For 1000x500 into 300x200, max(2, 3) =
        // 3, highestOneBit gives 2, and the result is 0.5. A target larger than the source gives
        // 0, which returns 1f, so there is no upscaling. A zero target dimension throws
        // ArithmeticException.
        int maxIntegerFactor = Math.max(sourceHeight / targetHeight, sourceWidth / targetWidth);
        return maxIntegerFactor == 0 ? 1f : 1f / Integer.highestOneBit(maxIntegerFactor);
      }
    }

    @Override
    public Rounding getRounding(int sourceWidth, int sourceHeight, int targetWidth,
        int targetHeight) {
      // QUALITY pairs with fractional scaling. MEMORY pairs with the power-of-two path, where one
      // dimension is enough.
      if (isAtLeastKitKat) {
        return Rounding.QUALITY;
      } else {
        return Rounding.MEMORY;
      }
    }
  }

  /** Scales like {@link AutoStrategy}, but never scales the image up. */
  public static class FitCenter extends DownsampleStrategy {
    @Override
    public float getScaleFactor(int sourceWidth, int sourceHeight, int targetWidth,
        int targetHeight) {
      // Caps AUTO at 1. For a 100x100 source and a 400x400 target, AUTO gives 4 and this returns
      // 1.
      return Math.min(1f, AUTO.getScaleFactor(sourceWidth, sourceHeight, targetWidth, targetHeight));
    }

    @Override
    public Rounding getRounding(int sourceWidth, int sourceHeight, int targetWidth,
        int targetHeight) {
      float scaleFactor = getScaleFactor(sourceWidth, sourceHeight, targetWidth, targetHeight);
      // An unscaled image always uses QUALITY. Otherwise the choice follows AUTO and the platform.
      return scaleFactor == 1f
          ? Rounding.QUALITY
          : AUTO.getRounding(sourceWidth, sourceHeight, targetWidth, targetHeight);
    }
  }

  /** Fills the given dimensions completely, cropping as necessary. */
  public static class CenterOutside extends DownsampleStrategy {

    @Override
    public float getScaleFactor(int sourceWidth, int sourceHeight, int targetWidth,
        int targetHeight) {
      // Max makes both sides reach at least the target. For a 1000x500 source and a 200x200 target
      // the factor is 0.4, giving 400x200, and the width is cropped.
      return Math.max(
          (float) targetWidth / sourceWidth,
          (float) targetHeight / sourceHeight);
    }

    @Override
    public Rounding getRounding(int sourceWidth, int sourceHeight, int targetWidth,
        int targetHeight) {
      return Rounding.QUALITY;
    }
  }

  /** Does not scale the image ever. */
  public static class None extends DownsampleStrategy {

    @Override
    public float getScaleFactor(int sourceWidth, int sourceHeight, int targetWidth,
        int targetHeight) {
      // The source size is kept whatever the target is.
      return 1f;
    }

    @Override
    public Rounding getRounding(int sourceWidth, int sourceHeight, int targetWidth,
        int targetHeight) {
      return Rounding.QUALITY;
    }
  }
}
