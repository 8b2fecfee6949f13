/*
 * Holds camera settings as mutable static fields shared across the process, so a write from any
 * code changes the value for every reader. Defaults such as a 1280 by 1920 preview and JPEG
 * quality 100 apply until something assigns them.
 */
package unnamed;

/**
 * 相机设置
 */
public class CameraSettings {
    public static boolean isOpen = true;
    public static float zoomLevel = 0.0f;

    public static String imageSavePath = "/CameraDemo/Image/";
    public static CameraLauncher.CaptureListener cameraHandler;

    public static int quality;
    public static int bitrate;
    public static boolean flashEnabled;

    public static int previewWidth = 1280;
    public static int previewHeight = 1920;
    public static boolean enableSound = true;
    public static boolean enableWatermark;
    public static boolean autoFocus;
    public static boolean isRecording;

    public static boolean debugMode;
    public static int frameCount;
    public static String lastPhotoName = "";
    public static int jpegQuality = 100;
    public static int rotation;

}
