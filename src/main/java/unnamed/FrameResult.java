/*
 * Holds a rectangle's position and size, with a validity check and a width-to-height ratio.
 */
package unnamed;

public class FrameResult {
  public int left;
  public int top;
  public int width;
  public int height;

  public boolean isValid() {
    // Valid requires nonzero left and top, positive sizes, and width at least height.
    if (left != 0 && top != 0) {
      if (width > 0 && height > 0 && width >= height) {
        return true;
      }
    }
    return false;
  }


  public float getAspectRatio(){
    if(height > 0) {
      // Multiplying by 1f forces float division, so width 3 and height 2 give 1.5, not 1.
      return width * (1f) / height;
    }
    return 0f;
  }

  @Override
  public String toString() {
    return "FrameResult{" +
            "left=" + left +
            ", top=" + top +
            ", width=" + width +
            ", height=" + height +
            '}';
  }
}
