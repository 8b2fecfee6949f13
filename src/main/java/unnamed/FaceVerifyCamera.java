/*
 * Camera abstraction declaring setup through initCamera with a DeviceSetting, start and stop of
 * the camera and of a preview drawn into a SurfaceHolder, get and set access to Camera.Parameters,
 * a callback hook and an ROI rectangle. It also exposes width and height queries for preview,
 * color and depth frames, plus colorToDepth, which takes and returns a PointF.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.dtf.face.config.DeviceSetting;

public interface FaceVerifyCamera {
    int getCameraViewRotation();

    Camera getCamera();

    boolean isMirror();

    void initCamera(Context context, boolean z, boolean z2, DeviceSetting deviceSetting);

    PointF colorToDepth(PointF pointF);

    CameraParams getCameraParams();

    Camera.Parameters getCamParams();

    Rect getROI();

    void releaseCamera();

    void setCallback(MapLocationCallback mapLocationCallback);

    void setCamParams(Camera.Parameters parameters);

    void startCamera();

    void startPreview(SurfaceHolder surfaceHolder, float f, int i, int i2);

    void stopCamera();

    void stopPreview();

    int getPreviewWidth();

    int getPreviewHeight();

    int getDepthWidth();

    int getDepthHeight();

    int getColorWidth();

    int getColorHeight();
}
