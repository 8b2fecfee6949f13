/*
 * Mutable holder of camera settings: sensor size and aspect ratio are fixed at construction, and
 * the other fields start at defaults such as front facing, jpegQuality 3 and zero zoom.
 */
package unnamed;

public class CameraConfig {
	public  String autoFocusEnabled = "false";
	public int exposureLevel;

	public String flashMode;
	public String focusMode;

	public int jpegQuality = 3;
	public String facing = "front";
	public int zoomLevel = 0;
	public int rotation = 0;
	public int frameCount = 0;
	public int timeoutMs = 0;
	public int previewWidth;
	public int previewHeight;
	public final int sensorWidth;
	public final int sensorHeight;
	public final float aspectRatio;

	public CameraConfig(int sensorWidth, int sensorHeight, float aspectRatio) {
		this.sensorWidth = sensorWidth;
		this.sensorHeight = sensorHeight;
		this.aspectRatio = aspectRatio;
	}
}
