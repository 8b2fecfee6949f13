/*
 * Callback receiving a new width and height in pixels together with a float center point.
 */
package unnamed;

public interface SizeChangeListener2 {

    void onSizeChanged(float centerX, float centerY, int width, int height);
}
