/*
 * Holds one shared aspect ratio constant of 4 by 3.
 */
package unnamed;

import com.valdevia.ajx3.ocr.cameraview.AspectRatio;

public class CameraAspectRatios{
    public static final AspectRatio ASPECT_4_3 = AspectRatio.of(4, 3);
}
